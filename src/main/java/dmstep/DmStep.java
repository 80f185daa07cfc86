package dmstep;

import app.crash.CrashLogger;

/**
 * Steps of the firmware update agent's device-management session. The session engine is not part
 * of this build, so a step only records that it was asked for.
 */
public enum DmStep {
    DMINIT_RESUME;

    public void execute() {
        CrashLogger.logInfo("dm step " + this);
    }
}

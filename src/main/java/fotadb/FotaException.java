package fotadb;

import app.crash.CrashLogger;

/** A failure reading or writing the update agent's tables. */
public final class FotaException extends Exception {
    public void report() {
        CrashLogger.logError("FotaException : " + getMessage());
    }
}

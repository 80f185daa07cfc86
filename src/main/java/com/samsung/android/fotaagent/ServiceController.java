package com.samsung.android.fotaagent;

import app.crash.CrashLogger;

/**
 * The firmware update agent's background service, which a resumed device-management session
 * needs running. The agent's session engine is not part of this build, so starting it only marks
 * it as running.
 */
public final class ServiceController {
    public static final ServiceController INSTANCE = new ServiceController();
    private boolean running;

    public synchronized boolean isServiceRunning() {
        return running;
    }

    public synchronized void startService() {
        CrashLogger.logInfo("update agent service start");
        running = true;
    }
}

package app.fota;

import logging.AppLog;

/**
 * The update request that the provider is serving now. It ends with a result code: 2 the
 * earbuds took the firmware, 3 the transfer failed, 1 the earbuds went away.
 */
public final class FotaSession {
    public static final FotaSession INSTANCE = new FotaSession();
    public static final FotaSession current = INSTANCE;
    public static int lastResult;

    private Object request;

    public Object getRequest() {
        return request;
    }

    /** Ends the current request with result; nothing happens when none is open. */
    public static void finish(int result) {
        synchronized (INSTANCE) {
            if (INSTANCE.request == null) {
                return;
            }
            AppLog.debug("Pearl_FotaSession", "finish() : " + result);
            lastResult = result;
            INSTANCE.request = null;
        }
    }
}

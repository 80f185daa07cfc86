/*
 * A watchdog thread that sleeps 7 seconds and then, under its own lock, runs onTimeout unless
 * cancelled is set. An interrupt during the sleep ends it without running the action.
 */
package pearl;

import android.util.Log;

import androidx.activity.b_2;

import logging.AppLog;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import text.StringUtils;

public final class TimeoutThread extends Thread {
    public final Runnable onTimeout;
    public final String tag;
    public final long timeoutMillis;
    /**
     * The owner sets this flag, under this thread's lock, to suppress onTimeout.
     */
    public boolean cancelled;

    public TimeoutThread(b_2 action) {
        timeoutMillis = 7000L;
        this.onTimeout = action;
        // The hex hash code tags each log line, which tells apart the watchdogs of consecutive
        // attempts.
        String hexString = Integer.toHexString(this.hashCode());
        AppHelper.checkNotNullParam(hexString, "toHexString(...)");
        this.tag = hexString;
    }

    public final String formatMessage(String message) {
        return StringUtils.concat(ErrorLog.appendToString(new StringBuilder("["), tag, "] "), message);

    }

    @Override
    public final void run() {
        AppLog.debug("Pearl_TimeoutThread", formatMessage("run()"));
        try {
            Thread.sleep(timeoutMillis);
            // The check and the action run under the same lock the owner uses to set cancelled. A
            // cancel therefore either lands before the check or waits until the action has
            // finished.
            synchronized (this) {
                if (!cancelled) {
                    Log.e("Pearl_TimeoutThread", formatMessage("timeout()"));
                    this.onTimeout.run();
                } else {
                    Log.w("Pearl_TimeoutThread", formatMessage("run() : cancelled"));
                }
            }
        } catch (InterruptedException unused) {
            Log.w("Pearl_TimeoutThread", formatMessage("run() : Interrupted"));
        }
        AppLog.debug("Pearl_TimeoutThread", formatMessage("run()_end"));
    }
}

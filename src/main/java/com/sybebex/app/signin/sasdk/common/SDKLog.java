/*
 * Passes sign-in log calls straight to android.util.Log with the caller's tag; the three-argument
 * e also logs the throwable's stack trace.
 */
package com.sybebex.app.signin.sasdk.common;

import android.util.Log;

/** The sign-in code's log, through android.util.Log. */
public final class SDKLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}

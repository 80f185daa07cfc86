package com.samsung.android.sdk.mobileservice.util;

import android.util.Log;

/**
 * Stand-in for the vendor mobile-service SDK's log helper (not served by any registry): b() writes
 * a line through android.util.Log, d() gives an object's text for a log line.
 */
public final class SdkLog {
    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String d(Object o) {
        return String.valueOf(o);
    }
}

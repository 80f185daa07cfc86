package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.util.Log;

/**
 * The settings search's log, through android.util.Log. The "w" forms (iw, dw, ew) log at the
 * same level as i, d and e.
 */
public final class SearchLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void dw(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void iw(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void ew(String tag, String msg) {
        Log.e(tag, msg);
    }
}

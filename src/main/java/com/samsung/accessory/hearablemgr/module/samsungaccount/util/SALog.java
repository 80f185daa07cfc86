/*
 * Sends every log line of the account module to one fixed Android log tag. Each message is
 * prefixed with its own tag in square brackets, or, for the one-argument error call, with the
 * calling file and line number read from the current stack trace. Debug output is written only on
 * eng builds.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.os.Build;
import android.util.Log;

/**
 * Log class for limiting and bracketing filename/line number.
 */

public final class SALog {
    /**
     * True only when Build.TYPE equals "eng", ignoring case; d() logs nothing otherwise.
     */
    public static final boolean ENG_BINARY = "eng".equalsIgnoreCase(Build.TYPE);

    public static void d(String tag, String msg) {
        if (ENG_BINARY) {
            Log.d("Pearl_SamsungAccount(B)", bracket(tag) + msg);
        }
    }

    public static void i(String msg) {
        Log.i("Pearl_SamsungAccount(B)", msg);
    }

    public static void i(String tag, String msg) {
        Log.i("Pearl_SamsungAccount(B)", bracket(tag) + msg);
    }

    public static void w(String tag, String msg) {
        Log.w("Pearl_SamsungAccount(B)", bracket(tag) + msg);
    }

    public static void e(String msg) {
        Log.e("Pearl_SamsungAccount(B)", getFileLine() + msg);
    }

    public static void e(String tag, String msg) {
        Log.e("Pearl_SamsungAccount(B)", bracket(tag) + msg);
    }

    /**
     * Stack index 5 fits only the call chain e(String) -> getFileLine() ->
     * getFileName()/getLineNumber(); calling these at another depth reports a different frame.
     */
    public static String getFileName() {
        return Thread.currentThread().getStackTrace()[5].getFileName();
    }

    public static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    public static String getFileLine() {
        return bracket(getFileName() + ":" + getLineNumber());
    }

    public static String bracket(String msg) {
        return "[" + msg + "] ";
    }
}

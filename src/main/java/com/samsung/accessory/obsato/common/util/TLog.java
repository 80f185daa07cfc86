/*
 * Logs through android.util.Log with a tag taken from the calling class and a message prefixed by
 * the calling method, both found from the current thread's stack trace. An optional static prefix
 * is prepended to every tag. On devices matching the manufacturer and API check, debug and verbose
 * output is written at info level instead.
 */
package com.samsung.accessory.obsato.common.util;

import android.os.Build;
import android.util.Log;

public class TLog {
    /**
     * Null means no prefix; the value is shared by every caller in the process.
     */
    public static String sTag_ = null;
    public static void setTag_(String tag) {
        sTag_ = tag;
    }

    public static void w(Throwable t) {
        androidLog("w", toExceptionMsg(t), 0);
    }

    public static void d() {
        androidLog("d", "", 0);
    }

    public static void d(final String message) {
        androidLog("d", message, 0);
    }

    /**
     * Tag and method name come from the stack frame at index 4 + stackLevel, so a larger
     * stackLevel names a caller further up the chain; for example prefix "App_" and caller class
     * com.x.Foo in method bar give tag "App_Foo" and message "bar() : hello".
     */
    public static void androidLog(String tMethod, String message, int stackLevel) {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();

        String tTag = "?";
        String methodName = "?";
        // With a shorter stack both parts stay "?".
        if (stacks.length > 3 + 1 + stackLevel) {
            tTag = toSimpleName(stacks[3+1 + stackLevel].getClassName());
            methodName = stacks[3+1 + stackLevel].getMethodName();
        }
        String tag = (sTag_ != null)? sTag_ + tTag : tTag;
        String msg = toMethodMsg(message, methodName);

        androidLog(tMethod, tag, msg);
    }

    /**
     * A null tMethod throws from the switch; any string other than e, w, i or v is logged as
     * debug.
     */
    public static void androidLog(String tMethod, String tag, String msg) {
        switch (tMethod) {
            case "e":
                Log.e(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
            case "i":
                Log.i(tag, msg);
                break;
            case "v":
                // Evaluated on every verbose or debug call, reading Build fields each time.
                if (isSamsungROSOrHigher()) {
                    Log.i(tag, msg);
                } else {
                    Log.v(tag, msg);
                }
                break;
            case "d":
            default:
                if (isSamsungROSOrHigher()) {
                    Log.i(tag, msg);
                } else {
                    Log.d(tag, msg);
                }
                break;
        }
    }

    /**
     * Without a dot, lastIndexOf gives -1 and the whole name is returned; a null name throws
     * inside the try and yields "unknown".
     */
    public static String toSimpleName(String className) {
        try {
            return className.substring(className.lastIndexOf(".") + 1);
        } catch (Throwable t) {
            return "unknown";
        }
    }

    /**
     * Appends the throwable's toString, so a null throwable gives "Exception : null".
     */
    public static String toExceptionMsg(Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append("Exception : ").append(t);
        return sb.toString();
    }

    /**
     * Example: method "onCreate" and message "start" give "onCreate() : start"; the no-argument d
     * passes an empty message, leaving only "onCreate() : ".
     */
    public static String toMethodMsg(String message, String methodName) {
        StringBuilder sb = new StringBuilder();
        sb.append(methodName).append("() : ").append(message);
        return sb.toString();
    }

    // True on Samsung devices running Android 11 (API 30) or later
    public static boolean isSamsungROSOrHigher() {
        String MANUFACTURER_SAMSUNG = "SAMSUNG";
        int VERSION_CODES_TARGET = Build.VERSION_CODES.R;
        return MANUFACTURER_SAMSUNG.equalsIgnoreCase(Build.MANUFACTURER) && (Build.VERSION.SDK_INT >= VERSION_CODES_TARGET);
    }
}

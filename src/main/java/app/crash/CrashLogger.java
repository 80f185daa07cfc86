/*
 * Each public method picks a Log level (v, d, i, w or e) and prefixes the message with where(),
 * which finds the caller on the current stack. Several names share one level; for example, d,
 * debug, logDebug, log and trace all go to Log.d.
 */
package app.crash;

import android.util.Log;

/**
 * The firmware-update code's log: each message goes to android.util.Log under TAG, after the
 * calling class and method, e.g. "FotaStateTask.run() : wrong behavior".
 */
public final class CrashLogger {
    public static final String TAG = "Pearl_FotaUtil";

    public static void verbose(String msg) {
        Log.v(TAG, where() + msg);
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, where() + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, where() + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, where() + msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, where() + msg);
    }

    public static void log(String msg) {
        Log.d(TAG, where() + msg);
    }

    public static void trace(String msg) {
        Log.d(TAG, where() + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, where() + msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, where() + msg);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, where() + msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, where() + msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, where() + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, where() + msg);
    }

    public static void error(Throwable t) {
        // The throwable's toString goes into the text, and the throwable is also passed to Log so
        // its stack trace is printed.
        Log.e(TAG, where() + t, t);
    }

    public static void logError(String msg) {
        Log.e(TAG, where() + msg);
    }

    /** The first stack frame after this class's own frames is the caller. */
    private static String where() {
        // The stack starts with the Thread.getStackTrace frame, then where itself. The flag turns
        // on at this class's first frame, and the next frame of another class, skipping Thread, is
        // the caller. Example: Thread.getStackTrace, CrashLogger.where, CrashLogger.info,
        // FotaStateTask.run gives "FotaStateTask.run() : ".
        boolean inLogger = false;
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String name = e.getClassName();
            if (name.equals(CrashLogger.class.getName())) {
                inLogger = true;
            } else if (inLogger && !name.equals(Thread.class.getName())) {
                // Keeps only the simple class name; a nested class keeps its $ part, as in
                // Outer$Inner.
                return name.substring(name.lastIndexOf('.') + 1) + "." + e.getMethodName() + "() : ";
            }
        }
        // If no caller frame is found, the prefix is empty and the message is logged alone.
        return "";
    }
}

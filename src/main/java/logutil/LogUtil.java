package logutil;

import android.util.Log;

/**
 * Log calls of the form (message, value, tag): the value is appended to the message and the line
 * goes to android.util.Log under the tag. The builders start a StringBuilder that the caller
 * finishes.
 */
public final class LogUtil {
    public static void log(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void debug(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logInt(String msg, int value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithInt(String msg, int value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logIntValue(String msg, int value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logBoolean(String msg, boolean value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithFlag(String msg, boolean value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logResult(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithTag(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithLevel(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logException(String msg, Throwable t, String tag) {
        Log.e(tag, msg + t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** For example ("a=", 1, ", b=") gives a builder holding "a=1, b=". */
    public static StringBuilder builder(String first, Object value, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    public static StringBuilder concat(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder build(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder buildMessageBuilder(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder concatWithInts(String a, int b, String c, int d, String e) {
        return concat(a, b, c, d, e);
    }

    /** The stored name of an analytics log type: "dvc" for device logs (type 1), "app" for the rest. */
    public static String typeName(int type) {
        return type == 1 ? "dvc" : "app";
    }
}

/*
 * Every log method builds its line as msg + value by plain string concatenation, so a null value
 * prints as "null", and hands it with the caller's tag to android.util.Log at debug, warn or error
 * level. Only log(String) and report use the fixed tag Pearl_ErrorLog. The builders either start a
 * new StringBuilder or append to one the caller passes in, and keep no state between calls.
 */
package app.logging;

import android.util.Log;

/**
 * Log calls of the form (message, value, tag), where the value is appended to the message and the
 * line goes to android.util.Log under the tag, and the small string builders the log lines and
 * texts are made with.
 */
public final class ErrorLog {
    public static void log(String msg) {
        Log.d("Pearl_ErrorLog", msg);
    }

    public static void log(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithValue(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logString(String msg, String value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logBoolean(String msg, boolean value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logFlag(String msg, boolean value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logConcat(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWithTag(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logMessage(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void print(String msg, Object value, String tag) {
        Log.d(tag, msg + value);
    }

    public static void logWarn(String msg, Object value, String tag) {
        // Warn level; w below writes the same line at the same level.
        Log.w(tag, msg + value);
    }

    public static void w(String msg, Object value, String tag) {
        Log.w(tag, msg + value);
    }

    public static void logError(String msg, Object value, String tag) {
        // Error level, as are error, logException and logWithThrowable.
        Log.e(tag, msg + value);
    }

    public static void error(String msg, Object value, String tag) {
        Log.e(tag, msg + value);
    }

    public static void logException(String msg, Throwable t, String tag) {
        // The throwable is joined through its toString, so only its class and message reach the
        // log, never its stack trace.
        Log.e(tag, msg + t);
    }

    public static void logWithThrowable(String msg, Throwable t, String tag) {
        Log.e(tag, msg + t);
    }

    /** Logs a value the code cannot go on with; the caller throws next. */
    public static void report(Object value) {
        // Error level under the fixed tag with a "report : " prefix; this method itself returns
        // normally.
        Log.e("Pearl_ErrorLog", "report : " + value);
    }

    // The builders. For example join("", 3, "+") gives "3+".

    public static String concat(String a, Object b, String c) {
        // Each part goes through string conversion, so concat("id=", 5, ";") gives "id=5;", and a
        // null b gives "null".
        return a + b + c;
    }

    public static String concat(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }

    public static String join(String a, Object b, String c) {
        return a + b + c;
    }

    public static String buildMessage(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }

    public static StringBuilder concat(CharSequence a, String b) {
        // Copies a into a new builder, so the caller's sequence is left unchanged and later
        // appends go only to the returned builder.
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder append(CharSequence a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder appendWithSeparator(CharSequence a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder appendSeparated(CharSequence a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder appendToBuilder(CharSequence a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder startWith(CharSequence a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder startWithNumber(String a, Object b, String c) {
        // Gives a builder already holding a, b and c; ("v", 2, ".") gives one holding "v2.".
        // appendTail or finish can then complete it.
        return new StringBuilder(a).append(b).append(c);
    }

    public static String appendToString(StringBuilder sb, Object b, String c) {
        // Appends to the caller's own builder, so that builder keeps the added text after the
        // call.
        return sb.append(b).append(c).toString();
    }

    public static String appendTail(StringBuilder sb, Object b, String c) {
        return sb.append(b).append(c).toString();
    }

    public static String buildCode(StringBuilder sb, Object b, String c) {
        return sb.append(b).append(c).toString();
    }

    public static String finish(StringBuilder sb, Object b, char c) {
        // The tail is a single char, so it is appended as a character and not as its numeric code.
        return sb.append(b).append(c).toString();
    }
}

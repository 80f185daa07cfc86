/*
 * Static helpers for concatenation, StringBuilder appends ending in a resource string or a debug
 * log, null-tolerant comparisons, URL encoding, the calibration code table and broadcasts by
 * action name. Many methods are aliases forwarding to one implementation, so changing that one
 * changes them all.
 */
package text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.List;

/** String building, comparing and the one-line broadcasts the app sends by action name. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(Object first, Object second) {
        // String.valueOf and + turn a null into the text "null", so concat(null, 5) gives "null5"
        // rather than throwing.
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String appendWithSeparator(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendFour(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return appendAll(sb, a, b, c, d);
    }

    /** Appends the string resource to the builder and returns the whole text. */
    public static String appendString(Context context, int resId, StringBuilder sb) {
        sb.append(context.getString(resId));
        // The caller's builder keeps the appended text, so reusing it afterwards starts from the
        // resource string at its end.
        return sb.toString();
    }

    public static String appendResString(Context context, int resId, StringBuilder sb) {
        return appendString(context, resId, sb);
    }

    public static String appendResourceString(Context context, int resId, StringBuilder sb) {
        return appendString(context, resId, sb);
    }

    /** Appends the value to the message and logs it under the tag. */
    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        // The builder is changed in place and logged whole, e.g. "count=" with 3 logs "count=3".
        Log.d(tag, sb.toString());
    }

    public static void logWithInt(StringBuilder sb, int value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void logWithValue(StringBuilder sb, Object value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static boolean contains(String text, String part) {
        // A null text gives false; a null part still throws from String.contains.
        return text != null && text.contains(part);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        // Two nulls are equal; a null and a non-null are not.
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // Compares only the first prefix.length() characters; a prefix longer than text gives
        // false.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static Object get(List<?> list, int index) {
        return list.get(index);
    }

    /** Percent-encodes a URL, keeping its delimiters. */
    public static String encode(String url) {
        // Characters in the kept set, % among them, stay as they are, so existing escapes are not
        // encoded twice.
        return Uri.encode(url, ":/?&=#%");
    }

    public static String describe(int code) {
        return code == 0 ? "null" : String.valueOf(code);
    }

    /** The codes of the calibration steps, 1 to 9. */
    public static int[] valuesTable() {
        return util.ArrayFactory.ordinals(9);
    }

    public static void broadcast(String action, Context context) {
        // The intent names only the action, with no package or component; each alias below sends
        // exactly this.
        context.sendBroadcast(new Intent(action));
    }

    public static void broadcastAction(String action, Context context) {
        broadcast(action, context);
    }

    public static void sendBroadcast(String action, Context context) {
        broadcast(action, context);
    }

    public static void sendBroadcastAction(String action, Context context) {
        broadcast(action, context);
    }

    public static void sendBroadcastWithContext(String action, Context context) {
        broadcast(action, context);
    }

    /**
     * Like the others this goes through context.sendBroadcast, not a local broadcast.
     */
    public static void sendLocalBroadcast(String action, Context context) {
        broadcast(action, context);
    }
}

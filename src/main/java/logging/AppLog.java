package logging;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * The app's log calls, written through android.util.Log. The calls with a tag use it as given
 * (the callers already start it with "Pearl_"); the calls without one log under tagPrefix plus the
 * calling class's simple name, with the calling method's name before the message.
 */
public final class AppLog {
    /** Set by Application.onCreate. */
    public static String tagPrefix = "";

    /** The analytics log mode; 2 and above send without a device id. */
    public static int mode;

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDetail(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.d(callerTag(), callerMethod() + "() : " + msg);
    }

    /** Logs the name of the calling method. */
    public static void trace() {
        Log.d(callerTag(), callerMethod() + "()");
    }

    public static void traceMessage(String msg) {
        Log.d(callerTag(), callerMethod() + "() : " + msg);
    }

    public static void logError(Throwable t) {
        Log.e(callerTag(), callerMethod() + "() : Exception : " + t, t);
    }

    public static void error(Throwable t) {
        logError(t);
    }

    public static void logException(Throwable t) {
        logError(t);
    }

    public static void logThrowable(Throwable t) {
        logError(t);
    }

    public static void printError(Throwable t) {
        logError(t);
    }

    /** Logs that the agreed privacy notice version was stored. */
    public static void logPrivacyUpdate() {
        Log.i(callerTag(), callerMethod() + "() : privacy notice version updated");
    }

    /**
     * The OK button of a routine's action setting screen: hands the chosen value ("intent_params")
     * and its text ("label_params") back to the routine and closes the screen.
     */
    public static void logClick(Activity activity, String label, String value) {
        Log.i(callerTag(), "label : " + label + ", value : " + value);
        Intent result = new Intent();
        result.putExtra("intent_params", value);
        result.putExtra("label_params", label);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /** android.util.Log writes each line at once: there is nothing buffered to write out. */
    public static void flush() {
    }

    /** Called when a new connection is ready; android.util.Log keeps no state to start again. */
    public static void resetLog() {
    }

    public static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    // The caller is the first frame after AppLog's own frames.
    private static StackTraceElement caller() {
        boolean seenAppLog = false;
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            String name = e.getClassName();
            boolean ours = name.equals(AppLog.class.getName());
            if (seenAppLog && !ours) {
                return e;
            }
            seenAppLog |= ours;
        }
        return new StackTraceElement("?", "?", null, -1);
    }

    private static String callerTag() {
        String name = caller().getClassName();
        return tagPrefix + name.substring(name.lastIndexOf('.') + 1);
    }

    private static String callerMethod() {
        return caller().getMethodName();
    }

    /**
     * The touch-and-hold options as a routine reads and sets them: option codes of both sides and
     * the apps of the "other" (7) options.
     */
    public static org.json.JSONObject createTouchpadOptionParam(String packageNameLeft, String packageNameRight, int left, int right) {
        org.json.JSONObject param = new org.json.JSONObject();
        try {
            param.put("touch_option_left", left);
            param.put("touch_option_right", right);
            param.put("package_name_left", packageNameLeft);
            param.put("package_name_right", packageNameRight);
        } catch (org.json.JSONException e) {
            Log.e("Pearl_RoutineActionProvider", e.toString());
        }
        return param;
    }

    /** The software update screen's "use Wi-Fi" request shows while the phone is not on Wi-Fi. */
    public static boolean shouldShowWifiRequest() {
        return !network.NetworkUtil.isWifiConnected(appcontext.AppContextHolder.appContext);
    }
}

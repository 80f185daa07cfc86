package braladex.android.util;

import android.os.Build;

/**
 * Samsung BralaDex Class
 * Wrapper around android.util.Log; on Samsung devices running API 30 or higher,
 * verbose and debug messages are logged at info level.
 */
public class Log {
    /**
     * When the device check holds, verbose messages are sent at info priority instead. The
     * underlying Log call's return value is passed through.
     */
    public static int v(String tag, String msg) {
        if (isSamsungROSOrHigher())
            return android.util.Log.i(tag, msg);

        return android.util.Log.v(tag, msg);
    }

    public static int d(String tag, String msg) {
        if (isSamsungROSOrHigher())
            return android.util.Log.i(tag, msg);

        return android.util.Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable e) {
        return android.util.Log.w(tag, msg, e);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    /**
     * True only when Build.MANUFACTURER matches "SAMSUNG" ignoring case and SDK_INT is at least
     * 30. It is checked on every call, so it always reflects the running device.
     */
    public static boolean isSamsungROSOrHigher() {
        return ("SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT >= 30);
    }
}

package helpers;

import android.content.Context;

/** Small helpers: whether a context is there to work with; a file name with its suffix. */
public final class Helpers {
    public static boolean isContextReady(Context context) {
        return context != null;
    }

    public static String withSuffix(String suffix, String name) {
        return name.concat(suffix);
    }
}

package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own. Application.onCreate
 * sets all three names to the application; they are the same object.
 */
public final class AppContextHolder {
    public static Context context;
    public static Context appContext;
    public static Context instance;

    public static void set(Context application) {
        context = application;
        appContext = application;
        instance = application;
    }
}

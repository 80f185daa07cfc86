package keyevents;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

/** Unhandled key events for views, on every API level. */
public final class ViewKeyCompat {
    /** The views that were told of an unhandled key. */
    public static final WeakHashMap<View, Boolean> viewRegistry = new WeakHashMap<>();

    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        if (view == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        return viewRegistry.containsKey(view) && view.dispatchKeyEvent(event);
    }
}

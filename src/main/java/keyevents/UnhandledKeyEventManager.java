package keyevents;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Before API 28: per root view, the last key event dispatched and, per key code, the view that
 * took the key down, so its key up goes to the same view.
 */
public final class UnhandledKeyEventManager {
    public static final ArrayList<WeakReference<View>> viewsWithListeners = new ArrayList<>();
    public WeakReference<KeyEvent> lastDispatchedEvent;
    public SparseArray<WeakReference<View>> capturedKeys;

    public static void onUnhandledKeyEvent(View view) {
        ViewKeyCompat.viewRegistry.put(view, Boolean.TRUE);
    }
}

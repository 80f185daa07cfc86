package keyevents;

import android.view.View;

/** Whether a view is attached to a window. */
public final class ViewAttachCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}

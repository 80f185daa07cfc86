package androidx.glance.appwidget.protobuf;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * One of the app's merged helpers (not part of the glance library, despite the package): an
 * object whose kind v picks its role, and the permission check the wallpaper colour reader makes.
 */
public class g_2 {
    public final int v;

    public g_2(int v) {
        this.v = v;
    }

    /** Whether the app holds the permission. */
    public static boolean g(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}

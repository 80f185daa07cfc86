/*
 * Static wrappers over ContextCompat for colours, colour state lists, drawables, self permission
 * checks and receiver registration. Several methods are aliases that only call another method
 * here. Four public fields refer to one shared lock object.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Context helpers that work the same on every Android version (ContextCompat): colours, drawables,
 * permission checks and receivers registered with their export flag (2 exported, 4 not exported).
 */
public final class NotificationDefaults {
    /** The shared lock object of the compat helpers. */
    public static final Object lock = new Object();
    /**
     * LOCK, DEFAULT and defaultValue hold the same object as lock, so synchronizing on any of them
     * excludes code synchronized on the others.
     */
    public static final Object LOCK = lock;
    public static final Object DEFAULT = lock;
    public static final Object defaultValue = lock;

    private NotificationDefaults() {
    }

    public static int getColor(Context context, int id) {
        // ContextCompat.getColor resolves the colour against the context's theme.
        return ContextCompat.getColor(context, id);
    }

    /**
     * getColorCompat, load, registerReceiver$default, registerReceiverCompat and register only
     * delegate, so each behaves exactly like the method it calls.
     */
    public static int getColorCompat(Context context, int id) {
        return getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable load(Context context, int id) {
        return getDrawable(context, id);
    }

    public static int checkPermission(Context context, String permission) {
        // The answer is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app's own
        // process.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, int flags) {
        // The scheduler argument is null, so onReceive runs on the main thread. flags must carry
        // exactly one of the export flags, or ContextCompat throws IllegalArgumentException. The
        // return is the current sticky intent matching filter, or null.
        return ContextCompat.registerReceiver(context, receiver, filter, broadcastPermission, null, flags);
    }

    public static Intent registerReceiver$default(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, int flags) {
        return registerReceiver(context, receiver, filter, broadcastPermission, flags);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, int flags) {
        return registerReceiver(context, receiver, filter, broadcastPermission, flags);
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, int flags) {
        return registerReceiver(context, receiver, filter, broadcastPermission, flags);
    }
}

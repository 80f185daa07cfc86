/*
 * Keeps at most one snackbar on screen through a static reference shared by all callers. Each show
 * dismisses the previous snackbar if it is still shown, then builds a new one on the activity's
 * decor view. Any failure is logged and not rethrown.
 */
package com.samsung.accessory.obsato.common.ui;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

import braladex.android.util.Log;

public class SingleSnackbar {
    public static String TAG = "Pearl_SingleSnackbar";
    /**
     * The last snackbar created by show, shared across all activities.
     */
    public static Snackbar sSnackbar;

    public static void show(Activity activity, int resId) {
        show(activity, activity.getString(resId));
    }

    public static void show(Activity activity, String message) {
        show(activity, message, Snackbar.LENGTH_SHORT);
    }

    public static void show(Activity activity, String message, int duration) {
        try {
            if (sSnackbar != null && sSnackbar.isShown()) {
                sSnackbar.dismiss();
            }

            sSnackbar = Snackbar.make(activity.getWindow().getDecorView(), message, duration);
            sSnackbar.show();

        } catch (Throwable e) {
            Log.e(TAG, "show() : Exception : " + e);
        }
    }
}

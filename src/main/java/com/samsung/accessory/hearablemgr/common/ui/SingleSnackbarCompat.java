package com.samsung.accessory.hearablemgr.common.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.samsung.accessory.obsato.common.ui.SingleSnackbar;

/**
 * SingleSnackbar for callers that may hold only a Context: an activity gets the snackbar, any
 * other context (the application, from a search row's controller) a short toast.
 */
public class SingleSnackbarCompat extends SingleSnackbar {

    public static void show(Context context, int resId) {
        if (context instanceof Activity) {
            show((Activity) context, resId);
        } else {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}

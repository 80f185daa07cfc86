package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.pearlmgr.R;

/**
 * A title and a message with one OK button that closes it (the personal-information notes of the
 * China terms page and the personal-information screen).
 */
public class SimpleDialog {
    public final Dialog mDialog;

    public SimpleDialog(Activity activity, String title, String message) {
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}

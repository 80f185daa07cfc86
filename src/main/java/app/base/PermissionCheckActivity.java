/*
 * Gives each activity a PermissionCheckImpl, created in onCreate, that is started on every resume.
 * Its open dialog is dismissed on pause, and runtime permission results are forwarded to it.
 * onResume, onPause and onRequestPermissionsResult all pass the field through checkNotNullNpe, so
 * they rely on onCreate having run first.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import app.listeners.AppHelper;

import logging.AppLog;

public abstract class PermissionCheckActivity extends OrientationActivity {
    /**
     * Null until onCreate assigns it, once per activity instance.
     */
    public PermissionCheckImpl permissionCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Pearl_PermissionCheckActivity", "onCreate");
        permissionCheck = new PermissionCheckImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Pearl_PermissionCheckActivity", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        PermissionCheckImpl check = permissionCheck;
        AppHelper.checkNotNullNpe(check);

        AppLog.logInfo("Pearl_PermissionCheckImpl", "dismissDialog()");

        Dialog dialog = check.dialog;
        // The dialog field can be null, so dismiss is called only when one is set.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppHelper.checkParamNotNull(permissions, "permissions");
        AppHelper.checkParamNotNull(grantResults, "grantResults");

        AppLog.logInfo("Pearl_PermissionCheckActivity", "onRequestPermissionsResult()");

        PermissionCheckImpl check = permissionCheck;
        AppHelper.checkNotNullNpe(check);
        check.handlePermissionResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Pearl_PermissionCheckActivity", "onResume");

        PermissionCheckImpl check = permissionCheck;
        AppHelper.checkNotNullNpe(check);
        check.start();
    }
}

/*
 * Runs the runtime permission flow for one activity. getRequiredPermissions lists what is needed,
 * getDeniedPermissions keeps those not yet granted, and checkPermission requests them under
 * REQUEST_CODE. The activity must pass its own onRequestPermissionsResult call on to this object.
 * The result clears the requesting flag and acts on the first refusal only. The requesting flag
 * and the dialog field stop a second request from starting while one is pending or the settings
 * dialog is up.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permission check of a screen: asks for the permissions the app needs, and when one
 * is refused for good offers the app's settings page; without the permissions the screen closes
 * unless auto finish is off.
 */
public class PermissionCheckImpl {
    public static final String TAG = "Pearl_PermissionCheckImpl";
    public static final int REQUEST_CODE = 1;

    public final Activity context;
    public Dialog dialog;
    public boolean autoFinish = true;
    public boolean requesting;

    public PermissionCheckImpl(Activity activity) {
        this.context = activity;
    }

    /**
     * On API levels below 31 this list is empty, so getDeniedPermissions is empty,
     * isAllPermissionGranted is true and checkPermission returns without asking.
     */
    public String[] getRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return permissions.toArray(new String[0]);
    }

    public List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (this.context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public boolean isAllPermissionGranted() {
        return getDeniedPermissions().isEmpty();
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /** Asks for the missing permissions, unless a request or the settings dialog is open. */
    public void checkPermission() {
        List<String> denied = getDeniedPermissions();
        Log.i(TAG, "checkPermission() : denied=" + denied);
        if (denied.isEmpty() || this.requesting || (this.dialog != null && this.dialog.isShowing())) {
            return;
        }
        // Stays true until a result with REQUEST_CODE reaches handlePermissionResult; until then
        // every checkPermission call returns early.
        this.requesting = true;
        this.context.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    public void start() {
        checkPermission();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored, and requesting stays set.
        if (requestCode == REQUEST_CODE) {
            handlePermissionResult(permissions, grantResults);
        }
    }

    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        // Cleared first, even when grantResults is empty (a request the user dismissed), so the
        // next checkPermission can ask again.
        this.requesting = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "handlePermissionResult() : denied " + permissions[i]);
                // After a "don't ask again" refusal this returns false, so only the settings page
                // can grant it. A plain refusal returns true, and the screen closes if autoFinish
                // is set. Example: grantResults {GRANTED, DENIED} reaches index 1, acts on it,
                // then returns.
                if (!this.context.shouldShowRequestPermissionRationale(permissions[i])) {
                    showSettingsDialog();
                } else if (this.autoFinish) {
                    this.context.finish();
                }
                return;
            }
        }
    }

    /** The permissions were refused for good: only the app's settings page can grant them. */
    public void showSettingsDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.context)
                .setTitle(R.string.required_permissions)
                .setMessage(this.context.getString(R.string.you_can_also_check_the_required_permissions, "", ""))
                .setPositiveButton(R.string.menu_settings, (dialogInterface, which) -> this.context.startActivity(
                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.context.getPackageName()))))
                .setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> {
                    if (this.autoFinish) {
                        this.context.finish();
                    }
                })
                .setCancelable(false)
                .create();
        // Kept so that checkPermission sees the dialog is showing and does not request again while
        // it is open.
        this.dialog = alertDialog;
        alertDialog.show();
    }
}

/*
 * Click listener for the settings screen that, depending on the selector passed at construction,
 * either opens the search screen or runs the Samsung account flow. The account flow branches on
 * whether the phone is a Samsung device, whether a network is available and whether the user is
 * signed in. It ends in the account settings screen, the sign-in launcher, a no-network toast or a
 * bottom-anchored account dialog.
 */
package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import util.CommonUtil;
import app.util2.AccountDialogListener;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import app.listeners2.DialogClickListener;
import app.drawer.DrawerNames;
import res.StringRes;
import util.AppUtils;

import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selector: 0 opens search, any other value runs the account flow.
     */
    public final int i;
    public final SettingsActivity listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.i) {
            case 0:
                SettingsActivity settingsActivity = this.listener;
                Intent intent = new Intent(settingsActivity, SearchResultActivity.class);
                // Started for a result with request code 77, so the settings activity's result
                // callback receives the search outcome under that code.
                settingsActivity.startActivityForResult(intent, 77);
                return;
            default:
                SettingsActivity settingsActivity2 = this.listener;
                // On Samsung devices the account is handled by separate screens: signed-in users
                // get account settings, others the sign-in launcher; a missing handler activity is
                // only logged.
                if (AppUtils.isSamsungDevice()) {
                    try {
                        SALog.d("Pearl_SettingsActivity", "performClickActionForSamsungDevices");
                        if (CommonUtil.isSamsungSignedIn(settingsActivity2)) {
                            settingsActivity2.startActivity(CommonUtil.buildSamsungAccountSettingsIntent());
                            return;
                        } else {
                            SaPublicInterface.launchSaSignIn(false, settingsActivity2.activityResultLauncher);
                            return;
                        }
                    } catch (ActivityNotFoundException e) {
                        SALog.e("Pearl_SettingsActivity", "Cannot find activity to handle this action");
                        return;
                    }
                } else if (AppUtils.getNetworkType() == -1) {
                    SALog.d("Pearl_SettingsActivity", "No network available");
                    Toast.makeText(settingsActivity2, settingsActivity2.getString(StringRes.sa_network_error_text), 1).show();
                    return;
                } else if (CommonUtil.isSamsungSignedIn(settingsActivity2)) {
                    SALog.d("SaUiUtils", "showProfileClickPopUp");
                    // Signed in on another device: build a dialog offering remove, cancel and
                    // manage for the account.
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(settingsActivity2);
                    AlertParams alertParams = alertDialogBuilder.params;
                    alertParams.title = settingsActivity2.getString(StringRes.samsung_account);
                    String loginId = CommonUtil.getLoginId(settingsActivity2);
                    String string = settingsActivity2.getString(StringRes.device_name);
                    try {
                        // Prefer the Bluetooth alias over the default device name when one is set.
                        String blueToothAliasName = DrawerNames.getDrawerName(AppUtils.getDeviceAddress());
                        if (!TextUtils.isEmpty(blueToothAliasName)) {
                            string = blueToothAliasName;
                        }
                    } catch (Throwable th) {
                        SALog.e("SaCommonUtils", "getBlueToothAliasName failed: " + th.getMessage());
                    }
                    // The message is filled with the login id and the device name, which keeps the
                    // default string when the alias lookup is empty or throws.
                    alertParams.message = settingsActivity2.getString(StringRes.manage_samsung_account_text, loginId, string);
                    // AccountDialogListener selector 0 handles the remove button and 1 the neutral
                    // manage button.
                    alertDialogBuilder.setPositiveButton(settingsActivity2.getString(StringRes.mobile_networks_remove_profile_btn_text), new AccountDialogListener(settingsActivity2, 0));
                    alertDialogBuilder.setNegativeButton(settingsActivity2.getString(StringRes.cancel_dialog_button), new DialogClickListener(9));
                    String manageText = settingsActivity2.getString(StringRes.manage_button);
                    AccountDialogListener manageListener = new AccountDialogListener(settingsActivity2, 1);
                    alertParams.neutralButtonText = manageText;
                    alertParams.neutralButtonListener = manageListener;
                    Dialog dialog = alertDialogBuilder.create();
                    dialog.show();
                    // The window is read after show(), and requireNonNull throws if it is absent.
                    // Gravity 80 is BOTTOM, and the layout is MATCH_PARENT wide by WRAP_CONTENT
                    // high.
                    Window dialogWindow = dialog.getWindow();
                    Objects.requireNonNull(dialogWindow);
                    dialogWindow.setGravity(80);
                    dialog.getWindow().setLayout(-1, -2);
                    return;
                } else {
                    SaPublicInterface.launchSaSignIn(false, settingsActivity2.activityResultLauncher);
                    return;
                }
        }
    }

    public SettingsClickListener(SettingsActivity t, int i) {
        this.i = i;
        this.listener = t;
    }
}

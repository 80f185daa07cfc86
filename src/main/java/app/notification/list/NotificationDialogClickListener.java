/*
 * Button handler for the notification screen's dialogs, chosen by type. Type 0 closes the limit
 * dialog. Type 1 closes the access dialog and opens a system settings page. Any other type closes
 * the access dialog, first turning the main switch off if notification access is still missing.
 */
package app.notification.list;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.notification.NotificationUtil;
import app.receiver.AlertDialogWrapper;

public final class NotificationDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final NewNotificationActivity activity;

    public NotificationDialogClickListener(NewNotificationActivity notificationActivity, int i) {
        this.type = i;
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        NewNotificationActivity notificationActivity = this.activity;
        switch (i2) {
            case 0:
                int staticValue = NewNotificationActivity.staticValue;
                AlertDialogWrapper limitDialog = notificationActivity.limitDialog;
                // Assumes the limit dialog is set. NotificationCheckedListener assigns it when it
                // builds the dialog that carries this button.
                limitDialog.dismissDialog();
                return;
            case 1:
                int staticValue2 = NewNotificationActivity.staticValue;
                Dialog dialog = notificationActivity.accessDialog;
                // The dialog is dismissed before leaving for settings, and the reference is
                // cleared only when the dialog was showing.
                if (dialog != null && dialog.isShowing()) {
                    AlertDialogWrapper accessDialog = notificationActivity.accessDialog;
                    accessDialog.dismissDialog();
                    notificationActivity.accessDialog = null;
                }
                Intent intent = new Intent();
                try {
                    // API level 17 opens the accessibility settings; every other level opens the
                    // notification listener settings.
                    if (Build.VERSION.SDK_INT == 17) {
                        intent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                    } else {
                        intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    }
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(268435456);
                    notificationActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int staticValue3 = NewNotificationActivity.staticValue;
                if (!NotificationUtil.hasNotificationAccess()) {
                    notificationActivity.setMainSwitchChecked(false);
                }
                // Unlike type 1, this dismisses without a null check, so the access dialog must
                // exist when this button is pressed.
                AlertDialogWrapper accessDialog2 = notificationActivity.accessDialog;
                accessDialog2.dismissDialog();
                notificationActivity.accessDialog = null;
                return;
        }
    }
}

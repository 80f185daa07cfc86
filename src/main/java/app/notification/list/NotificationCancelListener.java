/*
 * Handles cancelling the notification access dialog. If notification access is still missing, the
 * activity's main switch is turned off. The activity's dialog reference is cleared either way, so
 * later checks do not see a dialog that is gone.
 */
package app.notification.list;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.notification.NotificationUtil;

public final class NotificationCancelListener implements DialogInterface.OnCancelListener {
    public final NewNotificationActivity activity;

    public NotificationCancelListener(NewNotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int staticValue = NewNotificationActivity.staticValue;
        NewNotificationActivity notificationActivity = this.activity;
        if (!NotificationUtil.hasNotificationAccess()) {
            notificationActivity.setMainSwitchChecked(false);
        }
        notificationActivity.accessDialog = null;
    }
}

/*
 * Checked-change handler for two controls on the notification screen, chosen by type. Type 0 is
 * the ignore switch: it stores the inverted state as the current device's ignore preference. While
 * notifications are limited, an attempt to turn it off is reverted and a limit dialog is shown
 * instead. Any other type is select all: it sets every app row except the incoming call entry to
 * the new state, stores an on/off preference for each package and redraws the list. That branch
 * does nothing while the activity's updatingSelection flag is set, which NotificationListUpdater
 * raises while it syncs the checkbox itself.
 */
package app.notification.list;

import android.app.Dialog;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.notification.NotificationConstants;
import app.notification.NotificationItem;
import app.notification.NotificationUtil;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertDialogWrapper;
import app.receiver.AlertParams;
import text.StringUtils;
import res.StringRes;
import util.ArrayFactory;
import util.CommonUtil;

import java.util.ArrayList;

public final class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final NewNotificationActivity activity;

    public NotificationCheckedListener(NewNotificationActivity notificationActivity, int i) {
        this.type = i;
        this.activity = notificationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.type;
        NewNotificationActivity notificationActivity = this.activity;
        switch (i) {
            case 0:
                int staticValue = NewNotificationActivity.staticValue;
                // The save path runs when notifications are not limited or when the switch was
                // turned on. Only turning it off while limited is refused.
                if (!NotificationUtil.isNotificationLimited() || isChecked) {
                    ErrorLog.log("onClickIgnoreEnable", isChecked, "Pearl_NotificationActivity");
                    // The stored flag is the inverse of the switch: checked true stores false
                    // under the ignore key.
                    AppHelper.putBooleanForCurrentDevice("preference_notification.ignore", isChecked ^ true);
                    d_2.a1("6650", "660", null, isChecked ? "a" : "b");
                    d_2.q1("6678", "1");
                } else {
                    // Turning off is refused while notifications are limited.
                    SwitchCompat switchCompat = notificationActivity.ignoreSwitch;
                    // Setting the switch back to true fires this listener again with isChecked
                    // true, and that call takes the save path.
                    switchCompat.setChecked(true);
                    Dialog dialog = notificationActivity.limitDialog;
                    // A limit dialog that is already showing is dismissed first, so this path
                    // leaves only one open. Its reference is then replaced by the new dialog.
                    if (dialog != null && dialog.isShowing()) {
                        AlertDialogWrapper limitDialog = notificationActivity.limitDialog;
                        limitDialog.dismissDialog();
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(notificationActivity);
                    String string = notificationActivity.getResources().getString(StringRes.limit_notification_dialog);
                    AlertParams params = builder.params;
                    params.title = string;
                    params.message = notificationActivity.getResources().getString(StringRes.limit_notification_dialog_desc);
                    // The OK button uses NotificationDialogClickListener type 0, which dismisses
                    // this limit dialog.
                    builder.setPositiveButton(notificationActivity.getResources().getString(StringRes.ok), new NotificationDialogClickListener(notificationActivity, 0));
                    notificationActivity.limitDialog = builder.show();
                }
                d_2.a1("6601", "660", null, null);
                return;
            default:
                int staticValue2 = NewNotificationActivity.staticValue;
                Log.i("Pearl_NotificationActivity", "onResume()::select all click." + compoundButton.getTag());
                d_2.a1("event6670", "660", null, null);
                // Skipped while updatingSelection is true, so when code sets the checkbox, every
                // app's state is not rewritten.
                if (!notificationActivity.updatingSelection) {
                    ArrayList appList = notificationActivity.appList;
                    int size = appList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        NotificationItem item = (NotificationItem) StringUtils.get(notificationActivity.appList, i2);
                        String tag = NotificationConstants.TAG;
                        String str = item.packageName;
                        // The incoming call entry keeps both its checked state and its stored
                        // preference.
                        if (!AppHelper.equalsNullSafe(str, "incoming call")) {
                            ((NotificationItem) StringUtils.get(notificationActivity.appList, i2)).checked = isChecked;
                            // The key is built from vn_enable_ and the package name and is stored
                            // under the current device key.
                            AppHelper.putPreference(ArrayFactory.concat("vn_enable_", str), isChecked ? "on" : "off", CommonUtil.getCurrentDeviceKey(), false);
                        }
                    }
                    RecyclerView.Adapter adapter = notificationActivity.appListAdapter;
                    // The whole list is redrawn because any number of rows may have changed.
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}

/*
 * Click handler for three controls on the notification screen, chosen by type. Type 0 hides the
 * search panel, type 1 flips the ignore switch, and any other value flips the select-all checkbox
 * through the activity. Type 1 sets the switch to the opposite of its current state, so a click
 * anywhere on the panel acts as a toggle and fires the switch's checked listener.
 */
package app.notification.list;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final int type;
    public final NewNotificationActivity activity;

    public NotificationClickListener(NewNotificationActivity notificationActivity, int i) {
        this.type = i;
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        NewNotificationActivity notificationActivity = this.activity;
        switch (i) {
            case 0:
                int staticValue = NewNotificationActivity.staticValue;
                Log.i("Pearl_NotificationActivity", "OnSearchClickListener()");
                View view2 = notificationActivity.searchPanel;
                // 8 is GONE.
                view2.setVisibility(8);
                d_2.a1(Event.SEARCH_APP, "660", null, null);
                return;
            case 1:
                int staticValue2 = NewNotificationActivity.staticValue;
                Log.i("Pearl_NotificationActivity", "mIgnoreEnablePanel.onClick");
                SwitchCompat switchCompat = notificationActivity.ignoreSwitch;
                boolean isChecked = switchCompat.isChecked();
                SwitchCompat switchCompat2 = notificationActivity.ignoreSwitch;
                switchCompat2.setChecked(!isChecked);
                return;
            default:
                int staticValue3 = NewNotificationActivity.staticValue;
                d_2.a1("event6670", "660", null, null);
                CompoundButton selectAllCheckBox = notificationActivity.selectAllCheckBox;
                notificationActivity.setSelectAllChecked(!selectAllCheckBox.isChecked());
                return;
        }
    }
}

/*
 * Flips one notification row's checked flag when its switch changes. The adapter's notification
 * list is looked up by the holder's current position, and the item is updated before the title
 * count and the row are refreshed. Changes for packages that NotificationUtil accepts are then
 * passed to d_2.q1.
 */
package app.notification.list;

import android.widget.CompoundButton;

import com.bumptech.glide.d_2;

import logutil.LogUtil;
import app.notification.NotificationItem;
import app.notification.NotificationUtil;

import java.util.ArrayList;

public final class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationListAdapter adapter;
    public final NotificationViewHolder holder;

    public AppCheckedChangeListener(NotificationViewHolder notificationViewHolder, NotificationListAdapter notificationListAdapter) {
        this.holder = notificationViewHolder;
        this.adapter = notificationListAdapter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String str;
        NotificationItem notificationItem;
        NotificationViewHolder notificationViewHolder = this.holder;
        NotificationListAdapter notificationListAdapter = this.adapter;
        // The position is read on each change rather than stored, so the listener stays correct
        // after rows are inserted or removed above this holder.
        int position = notificationViewHolder.getItemPosition();
        LogUtil.debug("list clicked.", position, "Pearl_NotificationListAdapter");
        // An out-of-range position (for example on an empty list) logs the stack trace and
        // returns, leaving the item, the title count and the row untouched.
        try {
            ArrayList<NotificationItem> arrayList = notificationListAdapter.notifications;
            notificationItem = arrayList.get(position);
            str = notificationItem.packageName;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The flag is set before updateTitleCount2 runs, so the count sees the new state.
            notificationItem.checked = isChecked;
            NotificationListUpdater notificationListUpdater = notificationListAdapter.listener;
            if (notificationListUpdater != null) {
                notificationListUpdater.updateTitleCount2(position);
            }
            notificationListAdapter.updateRow(position, notificationViewHolder.selfRef);
            if (NotificationUtil.isValidPackage(str)) {
                // The message is the new state as "1" or "0", a space, then the package name, such
                // as "1 " followed by the package.
                d_2.q1("6672", (isChecked ? "1" : "0") + " " + str);
            }
        } catch (IndexOutOfBoundsException e2) {
            e2.printStackTrace();
        }
    }
}

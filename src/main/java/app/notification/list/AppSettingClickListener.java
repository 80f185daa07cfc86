/*
 * Opens the per-app notification detail screen for the row that was tapped. The package name of
 * the item at the holder's current position is sent to the detail activity, which is started from
 * the adapter listener's activity so that a result can come back.
 */
package app.notification.list;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import logging.AppLog;
import app.notification.NotificationItem;
import app.listeners2.OnSingleClickListener;

import java.util.ArrayList;

public final class AppSettingClickListener extends OnSingleClickListener {
    public final NotificationListAdapter adapter;
    public final NotificationViewHolder holder;

    public AppSettingClickListener(NotificationViewHolder notificationViewHolder, NotificationListAdapter notificationListAdapter) {
        this.adapter = notificationListAdapter;
        this.holder = notificationViewHolder;
    }

    @Override // app.listeners2.OnSingleClickListener
    public final void onSingleClick(View view) {
        NotificationItem notificationItem;
        NotificationListUpdater notificationListUpdater = this.adapter.listener;
        ArrayList<NotificationItem> arrayList = this.adapter.notifications;
        NotificationViewHolder notificationViewHolder = this.holder;
        // The holder's position must be within the adapter's list, because this get is not wrapped
        // in a catch.
        notificationItem = arrayList.get(notificationViewHolder.getItemPosition());
        AppLog.log("Pearl_NotificationActivity", "onClickAppSettingDetail()");
        Intent intent = new Intent(notificationListUpdater.activity, NotificationDetailActivity.class);
        // The detail screen reads the package under the "appPackageName" key.
        intent.putExtra("appPackageName", notificationItem.packageName);
        // The result is delivered to that activity's onActivityResult, tagged with request code
        // 123.
        notificationListUpdater.activity.startActivityForResult(intent, 123);
    }
}

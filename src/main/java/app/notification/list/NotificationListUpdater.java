/*
 * Callbacks from the notification app list back into the activity. dismissDialogs ends a
 * retrieval: it clears the retrieving flag, posts a runnable to the UI thread, closes the retrieve
 * dialog and clears the NotificationCache listener. updateTitleCount2 syncs after one row changes.
 * It recomputes whether every checkable app is checked, sets the select-all checkbox to match
 * while updatingSelection is raised, and stores that row's on/off state.
 */
package app.notification.list;

import android.app.Dialog;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import app.listeners.DelayedActionRunnable;
import app.notification.NotificationCache;
import app.notification.NotificationConstants;
import app.notification.NotificationItem;
import app.notification.NotificationUtil;
import logging.AppLog;

import java.util.ArrayList;

public final class NotificationListUpdater {
    public final NewNotificationActivity activity;

    public NotificationListUpdater(NewNotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    public void dismissDialogs() {
        NewNotificationActivity notificationActivity = this.activity;
        // A finishing or destroyed activity is left alone, so no UI work runs on it and the cache
        // listener stays set.
        if (!notificationActivity.isFinishing() && !notificationActivity.isDestroyed()) {
            notificationActivity.retrieving = false;
            notificationActivity.runOnUiThread(new DelayedActionRunnable(5, notificationActivity));
            Dialog dialog = notificationActivity.retrieveDialog;
            if (dialog != null && dialog.isShowing()) {
                Log.i("Pearl_NotificationActivity", "retrieveDialog = isShowing() && not null -> dismiss");
                Dialog dialog2 = notificationActivity.retrieveDialog;
                dialog2.dismiss();
            }
            NotificationCache cache = NotificationCache.getInstance(notificationActivity.context);
            cache.listener = null;
        }
    }

    public void updateTitleCount2(int i) {
        AppLog.info("Pearl_NotificationActivity", "updateTitleCount(mNotificationTitle)");
        NewNotificationActivity notificationActivity = this.activity;
        ArrayList appList = notificationActivity.appList;
        // i must be a valid index into appList, or get throws.
        NotificationItem item = (NotificationItem) appList.get(i);
        boolean checked = item.checked;
        String str = item.packageName;
        Log.i("Pearl_NotificationActivity", "refreshSelectAllCheckBox()  " + str + " " + checked);
        item.checked = item.checked;
        // The flag is raised only around setSelectAllChecked, so the select-all listener ignores
        // this change and does not rewrite every app.
        notificationActivity.updatingSelection = true;
        NotificationAppAdapter adapter = notificationActivity.appListAdapter;
        int checkCount = adapter.getCheckedCount();
        Log.i("Pearl_NotificationActivity", "checkCount: " + checkCount + " mCountAppCanCheck: " + notificationActivity.countAppCanCheck);
        // For example, 4 checked out of 4 checkable apps checks the box, while 3 out of 4 clears
        // it.
        notificationActivity.setSelectAllChecked(checkCount == notificationActivity.countAppCanCheck);
        String tag = NotificationConstants.TAG;
        // Stored after the checkbox update, from the row's current checked value.
        NotificationUtil.setAppState(str, item.checked ? "on" : "off");
        notificationActivity.updatingSelection = false;
    }
}

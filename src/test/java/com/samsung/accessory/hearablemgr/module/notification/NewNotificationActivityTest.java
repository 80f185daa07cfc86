/*
 * Opens the notification screen and drives it through its views: a row found by its title, the
 * row's checkbox and body, and the dialog shown when access is missing. The checks cover what
 * NotificationUtil reports and which activity starts next.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;
import com.samsung.accessory.pearlmgr.R;

import app.notification.NotificationConstants;
import app.notification.NotificationUtil;
import res.IdRes;

/**
 * Read notifications aloud: the app list; an app's switch stores whether it is read; its row opens its
 * details; without notification access the screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewNotificationActivityTest {

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void appSwitchStoresTheChoiceAndTheRowOpensDetails() {
        NewNotificationActivity activity = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        // The missed-call row is found by its title among the list's attached children.
        View row = row(activity.findViewById(R.id.allow_recyclerview), "Missed call");
        // The check compares against the state read before the click, so it holds whichever way
        // the switch started.
        boolean before = NotificationUtil.isAppNotificationEnabled(NotificationConstants.MISSED_CALL_PACKAGENAME);

        row.findViewById(IdRes.noti_listview_cb).performClick();
        assertNotEquals(before, NotificationUtil.isAppNotificationEnabled(NotificationConstants.MISSED_CALL_PACKAGENAME));

        row.findViewById(IdRes.notifiation_list).performClick();
        assertEquals(NotificationDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNotificationAccessTheScreenAsksForIt() {
        NewNotificationActivity activity = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        // No notification access is granted in this test, so setup leaves the access dialog as the
        // latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clears anything started during setup, so the next read is the settings screen.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the click posted to the main looper before checking what started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Searches only the rows the RecyclerView has attached, comparing each title with
     * contentEquals; if no row matches, it throws an AssertionError that names the title.
     */
    static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(IdRes.textview1);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }
}

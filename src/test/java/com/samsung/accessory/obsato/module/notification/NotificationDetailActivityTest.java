/*
 * Drives the read-aloud detail screen for one app package, which the activity takes from the
 * "appPackageName" extra. It checks the stored settings through NotificationUtil and the visible
 * state through view ids. The detail settings stay hidden until the allow row is clicked. The
 * "incoming call" package also has a repeat row whose choices open in the activity's tooltip list.
 */
package com.samsung.accessory.obsato.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notification.NotificationUtil;
import res.IdRes;
import res.StringRes;

/**
 * An app's read-aloud details: allowing it shows the read-out choice, which is stored; the incoming
 * call's repeat row lists its choices, and the one picked shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailActivityTest {

    @After
    public void forgetLogManager() {
        // The log manager is a static singleton; clearing it keeps the next test from reusing one
        // tied to this test's Application.
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void allowingTheAppAndPickingSummaryAreStored() {
        Intent intent = new Intent().putExtra("appPackageName", "com.example.chat");
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        // Before the app is allowed, the read-out choices are GONE rather than merely disabled.
        assertEquals(View.GONE, activity.findViewById(IdRes.detail_settings_layout).getVisibility());

        activity.findViewById(IdRes.allow_notification_layout).performClick();
        assertTrue(NotificationUtil.isNotificationAllowed("com.example.chat"));
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.detail_settings_layout).getVisibility());

        // The first sub-row stores "summary" as the read-out type and checks its radio button, so
        // storage and display are both asserted.
        activity.findViewById(IdRes.detail_settings_sub_layout1).performClick();
        assertEquals("summary", NotificationUtil.getReadOutType("com.example.chat"));
        assertTrue(((RadioButton) activity.findViewById(IdRes.read_out_notification_radio1)).isChecked());
    }

    @Test
    public void repeatChoiceIsPickedFromItsList() {
        Intent intent = new Intent().putExtra("appPackageName", "incoming call");
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        activity.findViewById(IdRes.allow_notification_layout).performClick();
        activity.findViewById(IdRes.repeat_settings_layout).performClick();
        ListView list = activity.tooltip.listView;
        // The adapter builds position 1 without a recycled view, and that row must read "do not
        // repeat".
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(activity.getString(StringRes.do_not_repeat), ((TextView) row.findViewById(IdRes.text_view)).getText().toString());
        // The item click at position 1 (id 1) must copy the picked label into the repeat row's
        // subtext.
        list.performItemClick(row, 1, 1);
        assertEquals(activity.getString(StringRes.do_not_repeat), activity.repeatSettingsSubtext.getText().toString());
    }
}

/*
 * Drives the device dashboard with the connected-earbuds fixture. It opens the dashboard from the
 * home screen, sends it an update badge broadcast, and adds a registry row for a watch, then
 * checks what the dashboard shows or broadcasts. The shared idle helper pumps the main looper with
 * real pauses, so replies posted from other threads land before the assertions. texts flattens
 * every TextView's text under a view, so a name can be searched for without knowing the layout.
 */
package com.samsung.accessory.obsato.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

import registry.DeviceRegistryContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's Devices button opens the dashboard, which lists the registered earbuds; their row goes back to home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DeviceDashboardActivityTest {
    /**
     * Twenty rounds of idle with a 50 ms sleep each take about one second in all; tasks that other
     * threads post during a sleep are run by the next round.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth first: a TextView adds its own text and a newline, then a ViewGroup adds each child's
     * texts in order; a view that is neither adds nothing.
     */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void devicesButtonOpensDashboardListingTheEarbuds() throws Exception {
        ConnectedEarbuds.connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Drops the activities home started while setting up, so the next started activity is the
        // one the Devices button opened.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.fab_button_layout).performClick();

        // Robolectric does not launch the started activity itself, so the intent recorded by
        // home's shadow is used to build the dashboard.
        Activity dashboard = Robolectric.buildActivity(DeviceDashboardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains(EarbudsLink.NAME));
        // The earbuds are the device home shows: their row closes the dashboard.
        dashboard.findViewById(R.id.item_device_layout).performClick();
        assertTrue(dashboard.isFinishing());
    }

    /** The update agent's badge reaches the host's dashboard row, and the earbuds' row shows its update button by it. */
    @Test
    public void updateBadgeShowsTheUpdateButton() throws Exception {
        ConnectedEarbuds.connect();
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // The badge is set to 1 and then to 0, each time on a newly built dashboard, so the second
        // check shows that a zero badge hides the button again.
        assertEquals(View.VISIBLE, updateButtonAfterBadge(1));
        assertEquals(View.GONE, updateButtonAfterBadge(0));
    }

    /** The host's connected watch shows in the dashboard, whose row asks the watch's plug-in for its battery at most every 3 s. */
    @Test
    public void reopeningTheDashboardAsksTheWatchBatteryOnce() throws Exception {
        ConnectedEarbuds.connect();
        Application app = RuntimeEnvironment.getApplication();
        ContentValues watch = new ContentValues();
        watch.put("package_name", "com.samsung.android.watch.plugin");
        watch.put("device_name", "Watch");
        watch.put("bt_id", "00:aa:bb:cc:dd:ee");
        watch.put("connected", 2);
        // The watch reaches the dashboard through this row in the device registry content
        // provider.
        app.getContentResolver().insert(DeviceRegistryContract.CONTENT_URI, watch);
        idle();
        Robolectric.buildActivity(DeviceDashboardActivity.class).setup();
        idle();
        // The second dashboard opens right after the first, inside the 3 s window named above, so
        // its battery request is expected to be held back.
        Robolectric.buildActivity(DeviceDashboardActivity.class).setup();
        idle();
        int requests = 0;
        // Counts only plug-in request broadcasts addressed to the watch plug-in's package; any
        // other broadcast the app sent is skipped.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST".equals(sent.getAction()) && "com.samsung.android.watch.plugin".equals(sent.getPackage())) {
                requests++;
            }
        }
        assertEquals(1, requests);
    }

    static int updateButtonAfterBadge(int count) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The action is the fixed prefix followed by this app's package name, so the badge count
        // is meant for this app; the count travels in the badge_count extra.
        app.sendBroadcast(new Intent("com.sec.android.fotaprovider.FOTA_BADGECOUNT_" + app.getPackageName()).putExtra("badge_count", count));
        idle();
        Activity dashboard = Robolectric.buildActivity(DeviceDashboardActivity.class).setup().get();
        idle();
        // findViewById returns the first matching view in the tree, here the update button of the
        // earbuds' row.
        return dashboard.findViewById(R.id.item_device_update_button_layout).getVisibility();
    }
}

/*
 * Builds home with the earbuds connected and a watch row inserted into the dashboard content
 * provider, so the device pager has two pages. One test moves to the watch's page and reports the
 * scroll as settled, which starts an activity in the watch's package carrying its device id. The
 * other test broadcasts that the watch is connected again and checks that both pages and the
 * indicator remain.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.dashboard.DashboardProviderInfo;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's device pager: swiping to another connected device's page hands over to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ViewIndicatorTest {
    /**
     * The watch's device id, used in the provider row, in the broadcast and in the expected
     * hand-over extra.
     */
    static final String WATCH = "00:AA:BB:CC:DD:EE";

    @Test
    public void swipingToTheWatchHandsOverToIt() throws Exception {
        HomeActivity home = homeWithTheWatch();
        assertEquals(View.VISIBLE, home.indicatorFrame.getVisibility());
        assertEquals(0, home.mViewPager2.getCurrentItem());

        shadowOf(home).clearNextStartedActivities();
        // Moves without smooth scrolling, then delivers the idle scroll state by hand, as a
        // finished swipe would.
        home.mViewPager2.setCurrentItem(1, false);
        home.mViewIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE);
        Intent handOver = shadowOf(home).getNextStartedActivity();
        assertEquals(WATCH, handOver.getStringExtra("deviceid"));
        // The hand-over is addressed to the watch plugin's package, the package_name from its
        // provider row.
        assertEquals("com.samsung.android.watch.plugin", handOver.getPackage());
    }

    /** The host reports the watch connected again (e.g. after its own reconnect): its page stays. */
    @Test
    public void theWatchReportedConnectedAgainKeepsItsPage() throws Exception {
        HomeActivity home = homeWithTheWatch();

        // Status 2 is the same connection_status the watch row was inserted with.
        home.sendBroadcast(new Intent("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED")
                .putExtra("device_id", WATCH).putExtra("connection_status", 2));
        ConnectedEarbuds.idle();
        assertEquals(2, home.mViewPagerAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.indicatorFrame.getVisibility());
    }

    /** Home with the earbuds and, on the host's dashboard, a watch, connected, paired after them. */
    private static HomeActivity homeWithTheWatch() throws Exception {
        ConnectedEarbuds.connect();
        ContentValues watch = new ContentValues();
        watch.put("package_name", "com.samsung.android.watch.plugin");
        watch.put("device_name", "Watch");
        watch.put("device_id", WATCH);
        watch.put("connection_status", 2);
        watch.put("image", new byte[] {1});
        // paring_time is a minute ahead of now, so the watch counts as paired after the earbuds.
        watch.put("paring_time", System.currentTimeMillis() + 60000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DashboardProviderInfo.DASHBOARD_URI, watch);
        // The earbuds' colour, saved once their extended status has been read.
        Preferences.putInt("home_activity.last_device_color", 330);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectedEarbuds.idle();
        // Two pages: one for the earbuds and one for the watch.
        assertEquals(2, home.mViewPagerAdapter.getItemCount());
        return home;
    }
}

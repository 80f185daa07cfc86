package com.samsung.accessory.hearablemgr.module.home.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home screen's device pager: swiping to another connected device's page hands over to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ViewIndicatorTest {
    static final String WATCH = "00:AA:BB:CC:DD:EE";

    /** The host's device dashboard: these earbuds and a watch, both connected, the watch paired later. */
    public static class HostDashboard extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"package_name", "device_name", "alias_name", "device_id", "last_launch",
                    "connection_status", "battery_info", "fota_update_available", "image", "paring_time"});
            cursor.addRow(new Object[] {"com.samsung.accessory.pearlmgr", EarbudsLink.NAME, "Earbuds", EarbudsLink.ADDRESS, 1, 2, 80, 0, new byte[] {1}, 1L});
            cursor.addRow(new Object[] {"com.samsung.android.watch.plugin", "Watch", "Watch", WATCH, 0, 2, 50, 0, new byte[] {1}, 2L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void swipingToTheWatchHandsOverToIt() throws Exception {
        Robolectric.buildContentProvider(HostDashboard.class).create("com.samsung.android.wearable.deviceinfocontentprovider.provider");
        ConnectedEarbuds.connect();
        // The earbuds' colour, saved once their extended status has been read.
        Preferences.putInt("home_activity.last_device_color", 330);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectedEarbuds.idle();
        assertEquals(2, home.mViewPagerAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.indicatorFrame.getVisibility());
        assertEquals(0, home.mViewPager2.getCurrentItem());

        shadowOf(home).clearNextStartedActivities();
        home.mViewPager2.setCurrentItem(1, false);
        home.mViewIndicator.onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE);
        Intent handOver = shadowOf(home).getNextStartedActivity();
        assertEquals(WATCH, handOver.getStringExtra("deviceid"));
        assertEquals("com.samsung.android.watch.plugin", handOver.getPackage());
    }
}

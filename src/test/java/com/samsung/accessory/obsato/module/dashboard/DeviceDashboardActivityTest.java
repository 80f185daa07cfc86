package com.samsung.accessory.obsato.module.dashboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.BluetoothCacheReset;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's device bar opens the dashboard, which lists the registered earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DeviceDashboardActivityTest {
    /** The host wearable manager's device registry (another app's provider): one row, these earbuds. */
    public static class HostRegistry extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"package_name", "device_name", "device_fixed_name", "bt_id", "last_launch", "connected"});
            cursor.addRow(new Object[] {"com.samsung.accessory.pearlmgr", EarbudsLink.NAME, "Earbuds", EarbudsLink.ADDRESS, 1, 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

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
    public void deviceBarOpensDashboardListingTheEarbuds() throws Exception {
        // One process per phone, one per test here: the log manager of an earlier test's
        // Application is not registered with this one.
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(HostRegistry.class).create("com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        BluetoothCacheReset.resetAll();
        UhmFwUtil.setLastLaunchDeviceId(EarbudsLink.ADDRESS);
        EarbudsLink.pair(app);
        EarbudsLink.connectAudio(app);
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.fab_button_layout).performClick();

        Activity dashboard = Robolectric.buildActivity(DeviceDashboardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains(EarbudsLink.NAME));
    }
}

package com.samsung.accessory.obsato.module.home.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.BluetoothCacheReset;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home screen's devices: its title follows the earbuds' name, its bar lists the host's other connected devices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DeviceBarTest {
    static final String WATCH = "00:AA:BB:CC:DD:EE";

    /** The host wearable manager's device registry: these earbuds, and a watch it has connected. */
    public static class HostRegistry extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"package_name", "device_name", "device_fixed_name", "bt_id", "last_launch", "connected"});
            cursor.addRow(new Object[] {"com.samsung.accessory.pearlmgr", EarbudsLink.NAME, "Earbuds", EarbudsLink.ADDRESS, 1, 2});
            cursor.addRow(new Object[] {"com.samsung.android.watch.plugin", "Watch", "Watch", WATCH, 0, 2});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void titleFollowsTheEarbudsNameAndTheBarSwitchesToAnotherDevice() throws Exception {
        Robolectric.buildContentProvider(HostRegistry.class).create("com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider");
        BluetoothCacheReset.resetAll();
        ConnectedEarbuds.connect();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectedEarbuds.idle();
        TextView title = home.findViewById(R.id.text_app_name_large);
        // Renamed in the phone's Bluetooth settings.
        shadowOf(EarbudsLink.device(home)).setAlias("Kitchen buds");
        home.sendBroadcast(new Intent(BluetoothDevice.ACTION_ALIAS_CHANGED));
        ConnectedEarbuds.idle();
        assertEquals("Kitchen buds", title.getText().toString());

        RecyclerView bar = home.findViewById(R.id.recycler_view_mutiple_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());
        assertEquals(1, bar.getAdapter().getItemCount());
        View watch = bar.getChildAt(0);
        assertEquals("Watch", ((TextView) watch.findViewById(R.id.text_title)).getText().toString());
        shadowOf(home).clearNextStartedActivities();
        watch.performClick();
        assertEquals(WATCH, shadowOf(home).getNextStartedActivity().getStringExtra("deviceid"));
    }
}

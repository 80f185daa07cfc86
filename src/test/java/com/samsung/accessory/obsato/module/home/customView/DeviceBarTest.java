/*
 * Checks the home screen's devices with the earbuds connected through the EarbudsLink shadow and a
 * watch added to the device registry. The steps run in this order: seed the connected devices,
 * build the activity, rename the earbuds and send the alias broadcast, then lay out the bar and
 * tap its row. ConnectedEarbuds.idle() is called after each setup step and before each assertion.
 */
package com.samsung.accessory.obsato.module.home.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The home screen's devices: its title follows the earbuds' name, its bar lists the host's other connected devices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DeviceBarTest {
    static final String WATCH = "00:AA:BB:CC:DD:EE";

    @Test
    public void titleFollowsTheEarbudsNameAndTheBarSwitchesToAnotherDevice() throws Exception {
        ConnectedEarbuds.connect();
        // The host has connected a watch too.
        ContentValues watch = new ContentValues();
        watch.put("package_name", "com.samsung.android.watch.plugin");
        watch.put("device_name", "Watch");
        watch.put("bt_id", WATCH);
        watch.put("connected", 2);
        // The watch row goes into the registry's content provider before HomeActivity is built, so
        // the bar can list it when it first loads.
        RuntimeEnvironment.getApplication().getContentResolver().insert(DeviceRegistryContract.CONTENT_URI, watch);
        ConnectedEarbuds.idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ConnectedEarbuds.idle();
        TextView title = home.findViewById(R.id.text_app_name_large);
        // Renamed in the phone's Bluetooth settings.
        shadowOf(EarbudsLink.device(home)).setAlias("Kitchen buds");
        // Setting the alias on the shadow changes nothing on screen by itself. The screen re-reads
        // the name only after this broadcast.
        home.sendBroadcast(new Intent(BluetoothDevice.ACTION_ALIAS_CHANGED));
        ConnectedEarbuds.idle();
        assertEquals("Kitchen buds", title.getText().toString());

        RecyclerView bar = home.findViewById(R.id.recycler_view_mutiple_bar);
        // Under Robolectric the RecyclerView has no real window pass, so it is measured and laid
        // out by hand. Its width is exactly 1080 and its height at most 400. Without this layout
        // the bar has no child views, and getChildAt(0) would return null.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());
        // The count is 1 because the bar holds only the watch; the earbuds shown in the title are
        // not listed.
        assertEquals(1, bar.getAdapter().getItemCount());
        View watchRow = bar.getChildAt(0);
        assertEquals("Watch", ((TextView) watchRow.findViewById(R.id.text_title)).getText().toString());
        // Any activity queued earlier is dropped, so the next started activity is the one this
        // click opens.
        shadowOf(home).clearNextStartedActivities();
        watchRow.performClick();
        // The started intent's "deviceid" extra must equal the bt_id stored in the watch's
        // registry row.
        assertEquals(WATCH, shadowOf(home).getNextStartedActivity().getStringExtra("deviceid"));
    }
}

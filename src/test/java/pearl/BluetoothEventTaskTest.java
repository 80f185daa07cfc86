/*
 * Connects the earbuds, completes setup, then removes the device from both the headset and A2DP
 * proxies and broadcasts each profile's drop from connected to disconnected. The link is stepped
 * until the core service reports disconnected, then audio is reconnected and the link stepped
 * until the service reports connected to the same address. Each wait stops after 40 steps or as
 * soon as the state changes.
 */
package pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The earbuds' audio links drop and come back: the serial link goes with them and is opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class BluetoothEventTaskTest {
    @Test
    public void audioLinksBackReopenTheSerialLink() throws Exception {
        ConnectedEarbuds.connect();
        // The first run's last page marks the setup done.
        Robolectric.buildActivity(YouAreAllSetActivity.class).setup();
        // The core service is taken once and its state read after each step.
        CoreService core = Application.getCoreService();
        assertTrue(core.isConnected());

        android.app.Application app = RuntimeEnvironment.getApplication();
        BluetoothDevice device = EarbudsLink.device(app);
        // Removing the device from both proxies makes either profile report it gone, in line with
        // the broadcasts that follow.
        shadowOf((BluetoothHeadset) Application.bluetoothManager.headsetProxy).removeDevice(device);
        shadowOf((BluetoothA2dp) Application.bluetoothManager.a2dpProxy).removeDevice(device);
        // Both profiles go down; each broadcast carries the device with previous state connected
        // and new state disconnected.
        for (String action : new String[] {BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED}) {
            app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTED)
                    .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        }
        for (int i = 0; i < 40 && core.isConnected(); i++) {
            ConnectedEarbuds.idle();
        }
        assertFalse(core.isConnected());

        // Audio coming back on the same device is the only trigger here for the serial link to
        // open again; the address check confirms it is the same earbuds.
        EarbudsLink.connectAudio(app);
        for (int i = 0; i < 40 && !core.isConnected(); i++) {
            ConnectedEarbuds.idle();
        }
        assertTrue(core.isConnected());
        assertEquals(EarbudsLink.ADDRESS, core.getDevice().getAddress());
    }
}

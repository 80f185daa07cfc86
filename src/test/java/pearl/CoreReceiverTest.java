/*
 * Pairs the earbuds, marks setup done for the current device and brings audio up, then waits up to
 * 100 link steps for the core service to report its extended status ready. It then takes the
 * device off the headset proxy, lists it as disconnected on A2DP, and broadcasts both drops; the
 * serial link must be closed within another 100 steps.
 */
package pearl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import app.listeners.AppHelper;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The phone's audio links to the set-up earbuds coming up open the serial link; both going down close it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class CoreReceiverTest {
    @Before
    public void newProcess() {
        // One log manager per process; clearing it lets this test's application create its own.
        BudsLogManager.instance = null;
    }

    @Test
    public void audioLinksDriveTheSerialLink() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        // Setup is marked done for the current device before audio connects, so the earbuds count
        // as set up when their audio link comes up.
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", Boolean.TRUE);
        EarbudsLink.idle();
        EarbudsLink.connectAudio(app);
        // Waiting for the extended status, not just a connection, lets the connection finish
        // before it is torn down.
        for (int i = 0; i < 100 && !Application.getCoreService().isExtendedStatusReady(); i++) {
            EarbudsLink.idle();
        }
        assertTrue(Application.getCoreService().isConnected());
        app.bluetooth3.BluetoothManager manager = Application.bluetoothManager;
        BluetoothDevice device = EarbudsLink.device(app);
        shadowOf((BluetoothHeadset) manager.headsetProxy).removeDevice(device);
        // Headset loses the device while A2DP keeps it in the disconnected state, so both profiles
        // report it down.
        shadowOf((BluetoothA2dp) manager.a2dpProxy).addDevice(device, BluetoothProfile.STATE_DISCONNECTED);
        for (String action : new String[] {BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED}) {
            app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTED)
                    .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        }
        // The link is stepped until the core service reports the serial link closed, at most 100
        // times.
        for (int i = 0; i < 100 && Application.getCoreService().isConnected(); i++) {
            EarbudsLink.idle();
        }
        assertFalse(Application.getCoreService().isConnected());
    }
}

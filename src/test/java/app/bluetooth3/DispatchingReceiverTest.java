/*
 * Connects simulated earbuds through the EarbudsLink shadow and broadcasts Bluetooth going off. It
 * then pumps EarbudsLink.idle until the core service reports it is disconnected, for at most 100
 * rounds. Finally it checks that the serial link is closed and the Bluetooth manager is no longer
 * ready.
 */
package app.bluetooth3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pearl.BudsLogManager;

/** The phone's Bluetooth going off stops the Bluetooth manager, which closes the earbuds' serial link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DispatchingReceiverTest {
    @Before
    public void newProcess() {
        // Clearing the BudsLogManager singleton lets each test build a fresh instance, as a new
        // process would.
        BudsLogManager.instance = null;
    }

    @Test
    public void bluetoothOffClosesTheSerialLink() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EarbudsLink.connect(app);
        assertTrue(Application.getCoreService().isConnected());
        // The extras describe the move from TURNING_OFF to OFF that the receiver reacts to.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_OFF)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // The loop is bounded, so a link that never closes fails the assertion below instead of
        // hanging the test.
        for (int i = 0; i < 100 && Application.getCoreService().isConnected(); i++) {
            EarbudsLink.idle();
        }
        assertFalse(Application.getCoreService().isConnected());
        assertFalse(Application.bluetoothManager.isReady());
    }
}

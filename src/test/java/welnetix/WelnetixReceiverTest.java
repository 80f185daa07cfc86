/*
 * These tests check how the earbuds' voice wake-up setting follows the wake-up engine package and
 * the Bluetooth bond state. In the first test, removing AomManager.AGENT_PACKAGE and broadcasting
 * ACTION_PACKAGE_REMOVED must send a one-byte 0 to the earbuds. In the second, once the setup
 * wizard is marked done, a bond change from bonding to bonded must set AomManager.welnetixState
 * true, and bonded to none must set it false. Each test calls ConnectedEarbuds.idle() before
 * asserting, and the log manager singleton is cleared after each test.
 */
package welnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listeners.AppHelper;

/** Voice wake-up follows the wake-up engine and the pairing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class WelnetixReceiverTest {

    @After
    public void forgetLogManager() {
        // Clears the per-process singleton so the next test's Application builds its own.
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void removingTheEngineTurnsTheEarbudsWakeUpOff() throws Exception {
        EarbudsLink.installAssistant(RuntimeEnvironment.getApplication());
        Earbuds earbuds = ConnectedEarbuds.connect();

        // The package is deleted before the broadcast, so the package manager already lacks it
        // when the broadcast is handled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(AomManager.AGENT_PACKAGE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + AomManager.AGENT_PACKAGE)));
        ConnectedEarbuds.idle();

        // The earbuds must receive a single 0 byte for that message within 2000.
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -105, 2000));
    }

    @Test
    public void bondingTheEarbudsAfterSetupTurnsTheEngineOnAndUnpairingOff() throws Exception {
        ConnectedEarbuds.connect();
        // Set before any bond broadcast; the bonding test expects the engine state to change only
        // after setup is done.
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);
        AomManager registry = Application.getAomManager();

        RuntimeEnvironment.getApplication().sendBroadcast(bond(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING));
        ConnectedEarbuds.idle();
        // After the change from bonding to bonded, the state must be on.
        assertTrue(registry.welnetixState);

        RuntimeEnvironment.getApplication().sendBroadcast(bond(BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED));
        ConnectedEarbuds.idle();
        // After the change from bonded to none, the state must be off again.
        assertFalse(registry.welnetixState);
    }

    /**
     * Builds the bond-state broadcast for the device EarbudsLink.device returns, with the new and
     * the previous bond state as extras.
     */
    static Intent bond(int state, int previous) {
        return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, EarbudsLink.device(RuntimeEnvironment.getApplication()))
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
    }
}

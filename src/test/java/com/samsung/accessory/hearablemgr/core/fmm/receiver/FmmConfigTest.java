/*
 * Tests the plug-in's side of the find app's protocol with simulated earbuds already connected.
 * Requests are broadcast to FmmRequestReceiver under the find app's permission, with an operation
 * and the earbuds' address as uid. Answers are broadcasts to the find app's package carrying a
 * JSON result, which reply picks out by operation. The tests cover reading and writing the
 * earbuds' finding setup, the removal notice sent when the phone loses the bond, and the refusal
 * of a request that names another address.
 */
package com.samsung.accessory.hearablemgr.core.fmm.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find app asks the connected earbuds for their offline-finding setup: the earbuds' answer is relayed to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FmmConfigTest {
    @Test
    public void getDeviceInfoRelaysTheEarbudsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Connects the simulated earbuds whose serial and finding support the reply is expected to
        // carry.
        ConnectedEarbuds.connect();
        Intent request = new Intent().setClassName(app, FmmRequestReceiver.class.getName())
                .putExtra("operation", "GET_DEVICE_INFO").putExtra("uid", EarbudsLink.ADDRESS);
        // The second argument is a receiver permission, so the broadcast reaches only receivers
        // that hold it.
        app.sendBroadcast(request, "com.sec.android.permission.DSMLAWMO");
        String result = reply(app, "GET_DEVICE_INFO");
        assertTrue(result, result.contains("\"uid\":\"" + EarbudsLink.ADDRESS + "\"") && result.contains("\"result_code\":0")
                && result.contains("\"sn\":\"R00LEFT0001\"") && result.contains("\"findingSupport\":\"Y\""));
    }

    /** The find app's new setup (its token) goes to the earbuds, and their result goes back to the find app. */
    @Test
    public void setDeviceInfoIsStoredOnTheEarbuds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earbuds earbuds = ConnectedEarbuds.connect();
        // The left bud's finding setup; its token is the value looked for on the earbuds
        // afterwards.
        String left = "{\"sn\":\"R00LEFT0001\",\"fmmToken\":\"TOKEN1\",\"findingSupport\":\"Y\",\"e2e\":\"N\",\"secretKey\":\"\",\"iv\":\"\",\"maxN\":1,\"region\":0}";
        // The setup is nested under detail, then left, then fmmConfig in the data extra.
        app.sendBroadcast(new Intent().setClassName(app, FmmRequestReceiver.class.getName())
                .putExtra("operation", "SET_DEVICE_INFO").putExtra("uid", EarbudsLink.ADDRESS)
                .putExtra("data", "{\"detail\":{\"left\":{\"fmmConfig\":" + left + "}}}"), "com.sec.android.permission.DSMLAWMO");
        String result = reply(app, "SET_DEVICE_INFO");
        // Reads what the simulated earbuds stored for the SET_FMM_CONFIG command, to check that
        // the token made it through.
        assertTrue(new String(earbuds.settings.get(Earbuds.SET_FMM_CONFIG)).contains("TOKEN1"));
        assertTrue(result, result.contains("\"result_code\":0"));
    }

    /** The earbuds unpaired from the phone: the find app is told to remove them. */
    @Test
    public void unpairingTellsTheFindAppToRemoveThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        // A bond change from bonded to none for the connected earbuds' device, as the system
        // broadcasts on unpairing.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, EarbudsLink.device(app))
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
        String result = reply(app, "REMOVE");
        assertTrue(result, result.contains("\"uid\":\"" + EarbudsLink.ADDRESS + "\""));
    }

    /** A request for other earbuds than the connected ones is refused with result code 5. */
    @Test
    public void requestForOtherEarbudsIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        // The uid names an address other than that of the connected earbuds.
        app.sendBroadcast(new Intent().setClassName(app, FmmRequestReceiver.class.getName())
                .putExtra("operation", "RING").putExtra("uid", "66:77:88:99:AA:BB"), "com.sec.android.permission.DSMLAWMO");
        String result = reply(app, "RING");
        assertTrue(result, result.contains("\"operation\":\"RING\"") && result.contains("\"result_code\":5"));
    }

    /** The plug-in's answer to the find app for that operation, once it has been sent. */
    static String reply(Application app, String operation) throws InterruptedException {
        // Polls at most 40 rounds. Each round lets the simulated earbuds and the looper run, then
        // scans every broadcast sent so far for one to the find app's package whose result names
        // the operation.
        for (int i = 0; i < 40; i++) {
            ConnectedEarbuds.idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                String result = sent.getStringExtra("result");
                if ("com.samsung.android.fmm".equals(sent.getPackage()) && result.contains("\"operation\":\"" + operation + "\"")) {
                    return result;
                }
            }
        }
        // Without a match, this result fails each caller's contains checks and is printed as the
        // failure message.
        return "";
    }
}

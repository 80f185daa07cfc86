package com.samsung.accessory.obsato.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import app.listeners.AppHelper;

import com.samsung.accessory.obsato.EarbudsLink;

import pearl.BudsLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wearable host asks this app to connect or disconnect the earbuds by address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ExternalRequestReceiverTest {
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static int headsetState(Application app) {
        return com.samsung.accessory.obsato.Application.bluetoothManager.getHeadsetProxy().getConnectionState(EarbudsLink.device(app));
    }

    static int a2dpState(Application app) {
        return com.samsung.accessory.obsato.Application.bluetoothManager.getA2dpState(EarbudsLink.device(app));
    }

    static void request(Application app, String action, String address) throws InterruptedException {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.dashboard.action." + action)
                .setPackage(app.getPackageName()).putExtra("device_address", address));
        idle();
    }

    @Test
    public void hostConnectsAndDisconnectsTheEarbuds() throws Exception {
        // One process per phone, one per test here: the log manager of an earlier test's
        // Application is not registered with this one.
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);
        idle();

        // The address of a device the phone is not paired with is refused; the earbuds stay disconnected.
        request(app, "CONNECT_REQUEST", "00:11:22:33:44:66");
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, headsetState(app));
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, a2dpState(app));
        assertFalse(com.samsung.accessory.obsato.Application.getCoreService().isConnected());

        request(app, "CONNECT_REQUEST", EarbudsLink.ADDRESS);
        assertEquals(BluetoothProfile.STATE_CONNECTED, headsetState(app));
        assertEquals(BluetoothProfile.STATE_CONNECTED, a2dpState(app));
        // The serial link comes up and the earbuds' status is read.
        for (int i = 0; i < 10 && !com.samsung.accessory.obsato.Application.getCoreService().isExtendedStatusReady(); i++) {
            idle();
        }
        assertTrue(com.samsung.accessory.obsato.Application.getCoreService().isExtendedStatusReady());

        request(app, "DISCONNECT_REQUEST", EarbudsLink.ADDRESS);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, headsetState(app));
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, a2dpState(app));
        assertFalse(com.samsung.accessory.obsato.Application.getCoreService().isConnected());
    }
}

package com.samsung.accessory.obsato.module.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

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

    @Test
    public void hostConnectsAndDisconnectsTheEarbuds() throws Exception {
        // One process per phone, one per test here: the log manager of an earlier test's
        // Application is not registered with this one.
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        idle();

        app.sendBroadcast(new Intent("com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST")
                .setPackage(app.getPackageName()).putExtra("device_address", EarbudsLink.ADDRESS));
        idle();
        assertEquals(BluetoothProfile.STATE_CONNECTED, headsetState(app));

        app.sendBroadcast(new Intent("com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST")
                .setPackage(app.getPackageName()).putExtra("device_address", EarbudsLink.ADDRESS));
        idle();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, headsetState(app));
    }
}

/*
 * Checks that a battery-level request broadcast to this app is answered with a response broadcast
 * addressed to the host package. The test connects the earbuds and calls request twice: once with
 * the connected address, expecting success and a JSON body, and once with another address,
 * expecting failure and no data. request sends the request and drains the main looper through
 * idle. It then scans only the broadcasts recorded after its own send.
 */
package com.samsung.accessory.obsato.core.plugininterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host asks the plug-in for the earbuds' battery levels (ACTION_PLUGIN_REQUEST) and gets them back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class PluginInterfaceReceiverTest {
    /**
     * The request names this package as its sender, and request accepts a response only when it is
     * addressed to this package.
     */
    private static final String HOST = "com.samsung.android.app.watchmanager";

    @Test
    public void batteryRequestIsAnsweredWithTheLevelsTheEarbudsReported() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();

        Intent reply = request(app, EarbudsLink.ADDRESS);
        assertEquals("success", reply.getStringExtra("result"));
        assertEquals("{\"leftBatteryLevel\":80,\"rightBatteryLevel\":70}", reply.getStringExtra("data"));

        // A device other than the connected earbuds gets a failure and no data.
        reply = request(app, "00:11:22:33:44:66");
        assertEquals("failure", reply.getStringExtra("result"));
        assertNull(reply.getStringExtra("data"));
    }

    private static Intent request(Application app, String address) throws Exception {
        // Counting the recorded broadcasts first lets the scan skip the request itself and any
        // earlier reply, so the second call cannot pick up the first call's success.
        int before = shadowOf(app).getBroadcastIntents().size();
        app.sendBroadcast(new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST").setPackage(app.getPackageName())
                .putExtra("device_address", address).putExtra("request_action", "action_battery_level")
                .putExtra("request_package_name", HOST));
        // The receiver runs on the main looper, so no reply exists until this drain.
        idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent.subList(before, sent.size())) {
            if ("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE".equals(intent.getAction()) && HOST.equals(intent.getPackage())) {
                return intent;
            }
        }
        // Reached when no matching response followed this request, so the test fails here rather
        // than with a null intent later.
        throw new AssertionError("no reply to the host");
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper is drained, work running off it gets up to 50 ms to finish before
        // the broadcasts are read.
        Thread.sleep(50);
    }
}

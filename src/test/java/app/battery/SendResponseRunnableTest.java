/*
 * Runs SendResponseRunnable directly on the test thread, then reads the broadcasts Robolectric
 * recorded for the application. One test checks that a single reply goes to the asking package and
 * carries the request action, the device type, the data and the result. The other checks that a
 * reply with a null address is never broadcast.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The plug-in interface's reply to the host (ACTION_PLUGIN_RESPONSE). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendResponseRunnableTest {
    private static final String HOST = "com.samsung.android.app.watchmanager";

    @Test
    public void replyGoesToTheAskingPackageWithTheBatteryData() {
        Application app = RuntimeEnvironment.getApplication();
        // The arguments are, in order: result, data, asking package, device address, request
        // action and context.
        new SendResponseRunnable("success", "{\"leftBatteryLevel\":80}", HOST, "00:11:22:33:44:55", "action_battery_level", app).run();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent reply = sent.get(0);
        assertEquals("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE", reply.getAction());
        // Setting the reply's package limits delivery to the host that asked.
        assertEquals(HOST, reply.getPackage());
        assertEquals("action_battery_level", reply.getStringExtra("request_action"));
        // "earbud" is not passed in; the runnable adds it to every reply.
        assertEquals("earbud", reply.getStringExtra("device_type"));
        assertEquals("{\"leftBatteryLevel\":80}", reply.getStringExtra("data"));
        assertEquals("success", reply.getStringExtra("result"));
    }

    @Test
    public void replyWithoutAnAddressIsNotSent() {
        Application app = RuntimeEnvironment.getApplication();
        // A failure reply with null data and a null address.
        new SendResponseRunnable("failure", null, HOST, null, "action_disconnect", app).run();

        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }
}

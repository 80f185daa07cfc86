/*
 * These tests drive the app's shop-demo broadcast interface under Robolectric. Each test sends a
 * request broadcast carrying package_name and, for property requests, a request_id, then calls
 * EarbudsLink.idle() before checking anything. Two things are checked: the bytes the connected
 * earbuds received, and the reply broadcasts that ThirdPartyAppSupportTest.lastBroadcast picks
 * out. The secure setting "shopdemo" set to 1 is the switch the first two tests turn on; the third
 * leaves it unset and expects a refusal.
 */
package pearl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pearl.ThirdPartyAppSupportTest.lastBroadcast;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shop's demo app sets and reads the earbuds' sound properties on a phone in shop demo mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class RetailExperienceAppSupportTest {
    /**
     * The package_name every request carries; the replies must be addressed to this package
     * through Intent.getPackage.
     */
    static final String DEMO = "com.example.retaildemo";

    @Before
    public void newProcess() {
        // Clears the static field so the log manager of the previous test's Application is not
        // carried into this one.
        BudsLogManager.instance = null;
    }

    @Test
    public void demoAppSetsNoiseCancelingOnTheEarbuds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the phone as in shop demo mode; without this the property requests are refused, as
        // the last test shows.
        Settings.Secure.putInt(app.getContentResolver(), "shopdemo", 1);
        Earbuds earbuds = EarbudsLink.connect(app);
        app.sendBroadcast(new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY")
                .putExtra("package_name", DEMO).putExtra("request_id", 5).putExtra("noise_canceling", 2));
        // Every assertion below runs only after idle() returns, so the broadcast's handling must
        // be finished by then.
        EarbudsLink.idle();
        // Waits up to 2000 for that message and expects a single byte equal to the requested
        // noise_canceling value 2.
        assertArrayEquals(new byte[] {2}, earbuds.await((byte) 120, 2000));
        Intent reply = lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_RETAIL_SET_PROPERTY_RESPONSE");
        assertEquals(DEMO, reply.getPackage());
        assertEquals(5, reply.getIntExtra("request_id", 0));
        // Success is told by the absence of an error extra, not by a flag.
        assertFalse(reply.hasExtra("error"));
    }

    @Test
    public void demoAppLearnsTheEarbudsAreConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "shopdemo", 1);
        EarbudsLink.connect(app);
        app.sendBroadcast(new Intent("com.samsung.accessory.pearlmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION").putExtra("package_name", DEMO));
        EarbudsLink.idle();
        // The action differs from the request's, so a non-null result here can only be the app's
        // own answer.
        Intent connection = lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_SEND_DEVICE_CONNECTION");
        assertEquals(DEMO, connection.getPackage());
        assertTrue(connection.getBooleanExtra("connection", false));
        // Only the presence of wearing_left is checked, not its value, since the connected
        // earbuds' wearing state is not set by the test.
        assertTrue(lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_SEND_STATUS_WEARING").hasExtra("wearing_left"));
    }

    @Test
    public void outsideShopDemoPropertiesAreRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No shopdemo setting and no connected earbuds: the request itself must be refused.
        app.sendBroadcast(new Intent("com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY").putExtra("package_name", DEMO).putExtra("request_id", 9));
        EarbudsLink.idle();
        Intent reply = lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_RETAIL_GET_PROPERTY_RESPONSE");
        assertEquals(9, reply.getIntExtra("request_id", 0));
        assertEquals("Not shop demo", reply.getStringExtra("error"));
        // A refused request carries the error but no property value.
        assertFalse(reply.hasExtra("noise_canceling"));
    }
}

/*
 * These tests exercise the broadcast interface that companion apps use to read the earbuds' state
 * and set noise controls. Unlike the shop-demo replies, these replies reuse the request's action,
 * so lastBroadcast may return either the reply or, when none was sent, the request itself. A
 * request Intent has no target package, which is why the getPackage checks prove a reply was sent.
 * Each test calls EarbudsLink.idle() before asserting.
 */
package pearl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Companion apps ask the earbuds' state and set noise controls by broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ThirdPartyAppSupportTest {
    static final String COMPANION = "com.galaxy.wearable.buds";

    /** The log manager is one per process; each test starts a new Application. */
    @Before
    public void newProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void companionSetsNoiseCancelingOnTheEarbuds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Earbuds earbuds = EarbudsLink.connect(app);
        app.sendBroadcast(new Intent("com.samsung.accessory.pearlmgr.ACTION_SET_ANC_STATUS")
                .putExtra("package_name", COMPANION).putExtra("request_id", 7).putExtra("noise_canceling", 1));
        EarbudsLink.idle();
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) 120, 2000));
        // This action is the same as the request's, so this may be the request; the getPackage
        // check that follows rules that out.
        Intent reply = lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_SET_ANC_STATUS");
        assertEquals(COMPANION, reply.getPackage());
        assertEquals(7, reply.getIntExtra("request_id", 0));
        // The request also carries noise_canceling 1, so this check passes only together with the
        // getPackage check above.
        assertEquals(1, reply.getIntExtra("noise_canceling", -1));
    }

    @Test
    public void batteryBeforeTheEarbudsAreReadyIsAnError() throws Exception {
        // No EarbudsLink.connect here, so the battery request arrives before any earbuds are
        // ready.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.accessory.pearlmgr.ACTION_BATTERY_INFORMATION")
                .putExtra("package_name", COMPANION).putExtra("request_id", 3));
        EarbudsLink.idle();
        Intent reply = lastBroadcast(app, "com.samsung.accessory.pearlmgr.ACTION_BATTERY_INFORMATION");
        assertEquals(COMPANION, reply.getPackage());
        assertEquals(3, reply.getIntExtra("request_id", 0));
        assertEquals("Not ready", reply.getStringExtra("error"));
    }

    @Test
    public void anotherPackageGetsNoAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent("com.samsung.accessory.pearlmgr.ACTION_BATTERY_INFORMATION").putExtra("package_name", "com.example.other");
        app.sendBroadcast(request);
        EarbudsLink.idle();
        // This holds when the request itself is still the last broadcast of its action, so it is
        // met when the app sends no reply.
        assertEquals("com.example.other", lastBroadcast(app, request.getAction()).getStringExtra("package_name"));
    }

    /** The last broadcast of this action: the reply, or the request itself when none came. */
    static Intent lastBroadcast(Application app, String action) {
        // Stays null when no broadcast of the action was sent, so callers then fail with a
        // NullPointerException.
        Intent last = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // getBroadcastIntents lists broadcasts in send order; overwriting on each match leaves
            // the last one.
            last = action.equals(sent.getAction()) ? sent : last;
        }
        return last;
    }
}

package pearl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The issue tracker asks for the earbuds' logs: a log session is opened on the earbuds and closed again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class LogRequestReceiverTest {

    @After
    public void forgetLogManager() {
        BudsLogManager.instance = null;
    }

    @Test
    public void issueTrackerRequestRunsALogSessionOnTheEarbuds() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.samsung.android.issuetracker.budslogrequest"));
        DeviceLogManager manager = Application.getCoreService().getDeviceLogManager();
        // Without moving the clock, so no answer times out.
        for (int i = 0; i < 40 && (i == 0 || manager.logPending); i++) {
            EarbudsLink.idle();
        }

        int open = earbuds.received.indexOf(Earbuds.LOG_SESSION_OPEN);
        assertTrue(open >= 0 && earbuds.received.indexOf(Earbuds.LOG_SESSION_CLOSE) > open);
        assertFalse(manager.logPending);
        // The logs go out once the earbuds disconnect.
        assertTrue(manager.sendOnDisconnect);
        earbuds.disconnect();
        for (int i = 0; i < 20 && manager.sendOnDisconnect; i++) {
            ConnectedEarbuds.idle();
        }
        assertFalse(manager.sendOnDisconnect);
    }
}

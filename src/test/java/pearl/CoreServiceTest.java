/*
 * Registers a receiver for two of the core service's actions, connects the earbuds through the
 * shadowed link and has them drop the serial link at once, then steps the link until the service
 * reports disconnected. The receiver keeps the last dotted part of each action in order of
 * arrival, so the check expects the status ready broadcast before the disconnected one.
 */
package pearl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.EarbudsLink;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class CoreServiceTest {
    /**
     * The earbuds drop the serial link: the screens' receivers (registered under the one spelling
     * of the CoreService actions) hear that they are disconnected.
     */
    /** The log manager is one per process; each test starts a new Application. */
    @Before
    public void newProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void earbudsDroppingTheLinkIsBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps only the text after the last dot, e.g. ACTION_DEVICE_DISCONNECTED.
                heard.add(intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
            }
        }, filter, Context.RECEIVER_EXPORTED);
        // disconnect() follows the connection at once; the status ready broadcast is still
        // expected first.
        EarbudsLink.connect(app).disconnect();
        for (int i = 0; i < 100 && Application.getCoreService().isConnected(); i++) {
            EarbudsLink.idle();
        }
        // One more step after the loop lets the disconnected broadcast reach the receiver before
        // the list is checked.
        EarbudsLink.idle();
        assertFalse(Application.getCoreService().isConnected());
        assertEquals(List.of("ACTION_DEVICE_EXTENDED_STATUS_READY", "ACTION_DEVICE_DISCONNECTED"), heard);
    }
}

/*
 * Calls each voice-command action directly with a Bundle of parameters and a callback, then checks
 * two things. The first is the message the connected earbuds receive, read with await on a message
 * id with a 2000 ms limit. The second is the JSON result the callback stores in reply. reply keeps
 * only the latest result, so each assertion on it has to follow the action it checks.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import earbuds.Earbuds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Voice commands change the earbuds' equalizer, noise controls and touch controls, and say how it went. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class WelnetixCommandsTest {
    String reply;
    /**
     * Stores each result string; every action in these tests reports through this one callback.
     */
    final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onComplete(String result) {
            reply = result;
        }
    };

    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void equalizerCommandGoesToTheEarbuds() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        new WelnetixChangeEqualizerMode().executeAction(params("equalizerMode", "Dynamic"), callback);
        // Dynamic is expected as the single byte 3 in the message with id -122, and the reply
        // echoes the mode by name.
        assertArrayEquals(new byte[] {3}, earbuds.await((byte) -122, 2000));
        assertEquals("{\"result\":\"success\",\"equalizerMode\":\"Dynamic\"}", reply);

        // Asking for the mode already in effect is answered with failure and already_set.
        new WelnetixChangeEqualizerMode().executeAction(params("equalizerMode", "Dynamic"), callback);
        assertEquals("{\"result\":\"failure\",\"more_info\":\"already_set\"}", reply);
    }

    @Test
    public void noiseAndTouchCommandsGoToTheEarbuds() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        new WelnetixTurnOnFeature().executeAction(params("galaxyBudsFeatureName", "AmbientSound"), callback);
        assertArrayEquals(new byte[] {2}, earbuds.await((byte) 120, 2000));
        assertEquals("{\"result\":\"success\",\"galaxyBudsFeatureName\":\"AmbientSound\"}", reply);

        // Clears the earlier messages so that await on id 120 returns the turn-off byte 0, not the
        // turn-on byte 2 still in the list; the clear is done under the earbuds' lock.
        synchronized (earbuds) {
            earbuds.received.clear();
        }
        new WelnetixTurnOffFeature().executeAction(params("galaxyBudsFeatureName", "AmbientSound"), callback);
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) 120, 2000));

        new WelnetixUnLockTouchpad().executeAction(callback);
        // Unlock takes no parameters; only the first byte of its payload is checked.
        assertEquals(1, earbuds.await((byte) -112, 2000)[0]);
    }

    /**
     * The actions read their parameters as a HashMap of single-element lists, stored as a
     * Serializable under "params".
     */
    static Bundle params(String key, String value) {
        HashMap<String, List<String>> params = new HashMap<>();
        params.put(key, Collections.singletonList(value));
        Bundle extra = new Bundle();
        extra.putSerializable("params", params);
        return extra;
    }
}

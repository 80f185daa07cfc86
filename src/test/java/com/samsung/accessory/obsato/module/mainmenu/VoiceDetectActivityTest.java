/*
 * Checks that flipping the voice detect switch sends message 122 to the connected earbuds, with
 * the payload being the single byte 1.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Voice detect (conversation mode): the switch sends it on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class VoiceDetectActivityTest {
    @Test
    public void switchOnSendsConversationMode() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        VoiceDetectActivity activity = Robolectric.buildActivity(VoiceDetectActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // assertArrayEquals compares the whole payload, so any extra byte after the 1 would fail
        // the test.
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) 122, 2000));
    }
}

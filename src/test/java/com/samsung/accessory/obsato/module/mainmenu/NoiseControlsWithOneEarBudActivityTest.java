/*
 * Taps the one-earbud noise control switch once on a freshly connected link and checks the frame
 * the earbuds receive.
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

/** Noise control with one earbud: the switch sends the new value to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NoiseControlsWithOneEarBudActivityTest {
    @Test
    public void switchOnAllowsNoiseControlWithOneEarbud() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        NoiseControlsWithOneEarBudActivity activity = Robolectric.buildActivity(NoiseControlsWithOneEarBudActivity.class).setup().get();
        activity.mSwitchBar.performClick();
        ConnectedEarbuds.idle();
        // The frame under opcode 111 carries 1 for on, the reverse of the status byte at offset
        // 19, where the earbuds report 0 for on.
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) 111, 2000));
    }
}

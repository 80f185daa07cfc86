/*
 * Connects the simulated earbuds, taps the seamless connection switch once and checks both the
 * frame sent and the app's stored setting.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Seamless earbud connection: the earbuds take the byte inverted (0 = on). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SeamlessConnectionActivityTest {
    @Test
    public void switchOnSendsSeamlessConnectionInverted() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SeamlessConnectionActivity activity = Robolectric.buildActivity(SeamlessConnectionActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // The tap turns the switch on, yet opcode -81 carries 0, while autoSwitchOn below is true:
        // the app's flag and the byte sent hold opposite values.
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) -81, 2000));
        // This is read after idle, so the flag must already be set once the click's queued work
        // has run.
        assertTrue(Application.coreService.deviceSettings.autoSwitchOn);
    }
}

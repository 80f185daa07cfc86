/*
 * Turns on the in-ear detection switch. It checks the byte sent to the earbuds and the negated
 * flag kept in the device settings.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In-ear detection: the earbuds take the byte inverted (0 = on). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class InEarDetectionActivityTest {
    @Test
    public void switchOnSendsInEarDetectionInverted() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        InEarDetectionActivity activity = Robolectric.buildActivity(InEarDetectionActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // Turning detection on sends the single byte 0 under message id 110, the opposite of the
        // switch state.
        assertArrayEquals(new byte[] {0}, earbuds.await((byte) 110, 2000));
        // The setting is stored as inEarOff, so "on" is kept as false.
        assertFalse(Application.coreService.deviceSettings.inEarOff);
    }
}

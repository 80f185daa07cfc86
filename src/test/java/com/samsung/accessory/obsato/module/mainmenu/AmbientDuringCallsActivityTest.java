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

/** Ambient sound during calls: the switch turns the side tone on in the earbuds and stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class AmbientDuringCallsActivityTest {
    @Test
    public void switchOnSendsAmbientDuringCalls() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        AmbientDuringCallsActivity activity = Robolectric.buildActivity(AmbientDuringCallsActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // await waits up to 2000 ms for a message with id -117. The whole payload must be exactly
        // the single byte 1.
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -117, 2000));
        assertTrue(Application.coreService.deviceSettings.sideToneOn);
    }
}

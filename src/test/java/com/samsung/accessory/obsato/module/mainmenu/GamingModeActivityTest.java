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

/** Gaming mode (from Labs): the low-latency switch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class GamingModeActivityTest {
    @Test
    public void switchOnSendsGamingMode() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        GamingModeActivity activity = Robolectric.buildActivity(GamingModeActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -123, 2000));
        assertTrue(Application.coreService.deviceSettings.gamingMode);
    }
}

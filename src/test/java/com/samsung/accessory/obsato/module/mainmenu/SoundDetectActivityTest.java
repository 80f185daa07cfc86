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

/** Sound detect: the switch goes out with the three alerts (siren, car horn, fire alarm), all off here. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SoundDetectActivityTest {
    @Test
    public void switchOnSendsSoundDetectWithItsAlerts() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SoundDetectActivity activity = Robolectric.buildActivity(SoundDetectActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        assertArrayEquals(new byte[] {1, 0, 0, 0}, earbuds.await((byte) 100, 2000));
        assertTrue(Application.coreService.deviceSettings.soundDetectEnabled);
    }
}

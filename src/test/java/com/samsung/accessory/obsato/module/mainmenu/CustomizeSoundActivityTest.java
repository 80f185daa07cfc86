/*
 * Turns on the customize-ambient switch and checks that one click sends two messages to the
 * earbuds. It also checks that the setting is stored in the core service.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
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

/**
 * Customize ambient sound: turning it on switches the earbuds to ambient sound and sends the
 * customized ambient settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class CustomizeSoundActivityTest {
    @Test
    public void switchOnTurnsAmbientSoundOnAndSendsItsSettings() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        CustomizeSoundActivity activity = Robolectric.buildActivity(CustomizeSoundActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // Only the first byte of each payload is checked: message id 120 must start with 2, and
        // message id -126 must start with 1.
        assertEquals(2, earbuds.await((byte) 120, 2000)[0]);
        assertEquals(1, earbuds.await((byte) -126, 2000)[0]);
        // The stored flag is checked after both messages have been seen.
        assertTrue(Application.coreService.deviceSettings.customizeAmbientOn);
    }
}

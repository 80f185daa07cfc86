package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.device.DeviceSettings;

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
 * Extra-high ambient volume: on sends it to the earbuds and raises both ambient levels to 4; off
 * restores the saved levels, capped at 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class EnhancementAmbientVolumeActivityTest {
    @Test
    public void onRaisesTheAmbientLevelsAndOffRestoresThem() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        DeviceSettings settings = Application.coreService.deviceSettings;
        settings.customizeAmbientVolumeLeft = 2;
        settings.customizeAmbientVolumeRight = 3;
        EnhancementAmbientVolumeActivity activity = Robolectric.buildActivity(EnhancementAmbientVolumeActivity.class).setup().get();
        activity.ambientSwitch.setChecked(true);
        ConnectedEarbuds.idle();
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -106, 2000));
        assertEquals(4, settings.customizeAmbientVolumeLeft);
        assertEquals(4, settings.customizeAmbientVolumeRight);

        activity.ambientSwitch.setChecked(false);
        ConnectedEarbuds.idle();
        assertArrayEquals(new byte[] {0}, earbuds.settings.get((byte) -106));
        assertEquals(2, settings.customizeAmbientVolumeLeft);
        assertEquals(1, settings.customizeAmbientVolumeRight);
    }
}

/*
 * Turns extra-high ambient volume on and then off on a screen built fresh each time, and checks
 * the byte sent to the earbuds and the ambient levels in the core service's settings. The test
 * starts from earbuds reporting the feature off with set levels, and ends with the earbuds
 * reporting it on while the switch follows. The feature flag is added to the shared FeatureManager
 * and is removed in a finally block, so a failure does not leave it on for other tests.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.device.DeviceSettings;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Extra-high ambient volume: on sends it to the earbuds and raises both ambient levels to 4 (the
 * customize screen's bars then reach 4); off restores the saved levels, capped at 2. The switch
 * shows what the earbuds report, and the user's choice stays after the next status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class EnhancementAmbientVolumeActivityTest {
    @Test
    public void onRaisesTheAmbientLevelsAndOffRestoresThem() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        // Without this feature the screen does not offer the extra-high level.
        FeatureManager.getInstance().features.add(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
        try {
            // off, left 2 and right 3
            ConnectedEarbuds.report(earbuds, 30, 0x23);
            // The same settings object is read after each change, so the assertions see the
            // updates in place.
            DeviceSettings settings = Application.coreService.deviceSettings;
            EnhancementAmbientVolumeActivity activity = open();
            assertFalse(activity.ambientSwitch.isChecked());
            activity.ambientSwitch.setChecked(true);
            // Lets the change reach the earbuds and the settings before they are read.
            ConnectedEarbuds.idle();
            // The on value, a single byte 1, must reach the earbuds within 2000 ms.
            assertArrayEquals(new byte[] {1}, earbuds.await((byte) -106, 2000));
            assertEquals(4, settings.customizeAmbientVolumeLeft);
            assertEquals(4, settings.customizeAmbientVolumeRight);

            // A status from the earbuds makes the next screen show the switch as on.
            ConnectedEarbuds.status(earbuds);
            activity = open();
            assertTrue(activity.ambientSwitch.isChecked());
            // The customize sound screen's left bar now reaches 4.
            assertEquals(4, Robolectric.buildActivity(CustomizeSoundActivity.class).setup().get().leftSeekBar.getMax());
            activity.ambientSwitch.setChecked(false);
            ConnectedEarbuds.idle();
            // Read from the values the earbuds hold rather than awaited, since the byte has been
            // sent by the idle above.
            assertArrayEquals(new byte[] {0}, earbuds.settings.get((byte) -106));
            // After off, the levels are left 2 and right 1, not the 4 set by on.
            assertEquals(2, settings.customizeAmbientVolumeLeft);
            assertEquals(1, settings.customizeAmbientVolumeRight);

            // the earbuds report it on
            ConnectedEarbuds.report(earbuds, 44, 1);
            // A switch built after this report follows the earbuds even though the user last
            // turned it off.
            assertTrue(open().ambientSwitch.isChecked());
        } finally {
            FeatureManager.getInstance().features.remove(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
        }
    }

    /**
     * Each call builds and sets up a new screen, so its switch starts from the current settings.
     */
    private static EnhancementAmbientVolumeActivity open() {
        return Robolectric.buildActivity(EnhancementAmbientVolumeActivity.class).setup().get();
    }
}

/*
 * Connects the simulated earbuds, builds the reminder screen and taps its switch once, then reads
 * which activity was started and whether the switch stayed checked.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Neck stretch reminder: turning it on before the neck is calibrated opens the calibration and
 * leaves the reminder off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NeckStretchReminderActivityTest {
    @Test
    public void switchOnWithoutCalibrationOpensCalibration() throws Exception {
        ConnectedEarbuds.connect();
        NeckStretchReminderActivity activity = Robolectric.buildActivity(NeckStretchReminderActivity.class).setup().get();
        activity.switchBar.performClick();
        // idle lets the work the click queued run before the started intent and the switch state
        // are read.
        ConnectedEarbuds.idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeckCalibrationActivity.class.getName(), opened.getComponent().getClassName());
        // The switch only turns on once calibration hands back a result, as the calibration test
        // shows through receiveResult.
        assertFalse(activity.switchBar.isChecked());
    }
}

/*
 * Connects the simulated earbuds and drives the sound detect screen. One test taps the main switch
 * on a fresh link. The other injects a status with some alerts on, reads the alert switches, turns
 * one alert on and opens the screen again after a further status. Alert rows are reached by index
 * as children of the option layout, each holding a switch_cb. The SOUND_DETECT flag goes into the
 * shared FeatureManager for the second test and comes out in finally.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sound detect: the switch goes out with the three alerts (siren, car horn, fire alarm); the screen
 * shows what the earbuds report, and an alert the user turns on stays after the next status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SoundDetectActivityTest {
    @Test
    public void switchOnSendsSoundDetectWithItsAlerts() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SoundDetectActivity activity = Robolectric.buildActivity(SoundDetectActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // Opcode 100 carries the switch byte, then the three alert bytes; on a fresh link every
        // alert is 0.
        assertArrayEquals(new byte[] {1, 0, 0, 0}, earbuds.await((byte) 100, 2000));
        assertTrue(Application.coreService.deviceSettings.soundDetectOn);
    }

    @Test
    public void showsTheReportedAlertsAndKeepsTheOneTurnedOn() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        FeatureManager.getInstance().features.add(Feature.SOUND_DETECT);
        try {
            // on, siren and fire alarm
            ConnectedEarbuds.report(earbuds, 41, 1, 42, 0x05);
            // The status follows the report and comes before the screen is built, the same order
            // used before the screen is opened again at the end.
            ConnectedEarbuds.status(earbuds);
            SoundDetectActivity activity = Robolectric.buildActivity(SoundDetectActivity.class).setup().get();
            assertTrue(activity.switchBar.isChecked());
            // 0x05 sets bits 0 and 2, so alert 0 (siren) and alert 2 (fire alarm) are on and alert
            // 1 (car horn) is off.
            assertTrue(alert(activity, 0).isChecked());
            assertFalse(alert(activity, 1).isChecked());
            // Clearing before the tap keeps await from returning a frame sent while the screen
            // opened.
            earbuds.received.clear();
            ((ViewGroup) activity.findViewById(R.id.layout_sound_detect_option)).getChildAt(1).performClick();
            ConnectedEarbuds.idle();
            // Turning the car horn on gives 1, 1, 1, 1: the switch and all three alerts are on,
            // since siren and fire alarm were already on from the report.
            assertArrayEquals(new byte[] {1, 1, 1, 1}, earbuds.await((byte) 100, 2000));
            // Another status comes before the screen is opened again, so the check shows the car
            // horn stays on after it.
            ConnectedEarbuds.status(earbuds);
            assertTrue(alert(Robolectric.buildActivity(SoundDetectActivity.class).setup().get(), 1).isChecked());
        } finally {
            FeatureManager.getInstance().features.remove(Feature.SOUND_DETECT);
        }
    }

    private static CompoundButton alert(SoundDetectActivity activity, int index) {
        // Returns the switch_cb in the row at index: 0 is the siren, 1 the car horn and 2 the fire
        // alarm, matching the bits checked above.
        return ((ViewGroup) activity.findViewById(R.id.layout_sound_detect_option)).getChildAt(index).findViewById(R.id.switch_cb);
    }
}

/*
 * Checks that turning spatial audio on, either from the screen's switch or from a gyro calibration
 * result, reaches the earbuds that ConnectedEarbuds.connect() links in through the EarbudsLink
 * shadow. Each test connects first and then builds the activity through Robolectric's full
 * lifecycle, so the screen starts with a connection. After acting, it runs ConnectedEarbuds.idle()
 * so the queued send is carried out, and only then waits for message 124.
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

/** Spatial audio: the switch bar sends spatial audio to the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class SpatialAudioActivityTest {
    @Test
    public void switchOnSendsSpatialAudio() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SpatialAudioActivity activity = Robolectric.buildActivity(SpatialAudioActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // The first byte of what await returns for message 124 must be 1, and the shared
        // deviceSettings must now record spatial audio as on.
        assertEquals(1, earbuds.await((byte) 124, 2000)[0]);
        assertTrue(Application.coreService.deviceSettings.spatialAudioOn);
    }

    /** A gyro calibration that finished (RESULT_OK) turns spatial audio on, switch included. */
    @Test
    public void finishedGyroCalibrationTurnsSpatialAudioOn() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        SpatialAudioActivity activity = Robolectric.buildActivity(SpatialAudioActivity.class).setup().get();
        // The request code and result are fed in directly, as if the calibration screen had
        // finished with RESULT_OK.
        activity.onActivityResult(GyroCalibrationActivity.REQUEST_CODE, android.app.Activity.RESULT_OK, null);
        ConnectedEarbuds.idle();
        assertEquals(1, earbuds.await((byte) 124, 2000)[0]);
        assertTrue(activity.switchBar.isChecked());
    }
}

/*
 * Opens gyro calibration with the earbuds connected and presses start. It then checks that
 * calibration does not begin and that back cancels the screen.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Gyro calibration: it starts only with both earbuds in the case; back leaves it uncalibrated. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class GyroCalibrationActivityTest {
    /** A tap in an earlier test may have left every single-click listener blocked. */
    @Before
    public void unblockClicks() {
        // clickBlocked is static and shared by every single-click listener in the JVM, so it is
        // cleared before the start button is clicked.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void startWithTheEarbudsWornAsksForTheCaseAndBackCancels() throws Exception {
        ConnectedEarbuds.connect();
        GyroCalibrationActivity activity = Robolectric.buildActivity(GyroCalibrationActivity.class).setup().get();
        activity.startButton.performClick();
        ConnectedEarbuds.idle();
        // The earbuds are connected but not in the case, so start only shows a toast asking for
        // both earbuds in the case.
        assertEquals(activity.getString(R.string.put_both_earbuds_in_the_case_to_start), ShadowToast.getTextOfLatestToast());
        // The description frame is still visible, which shows the screen did not move on to
        // calibrating.
        assertEquals(View.VISIBLE, activity.descriptionFrame.getVisibility());
        activity.onBackPressed();
        ConnectedEarbuds.idle();
        // Back finishes the activity with RESULT_CANCELED and no calibration result.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

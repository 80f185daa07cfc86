package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.calibration.NeckCalibrationStep;
import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Neck calibration, opened by the stretch reminder: front, then neck motion. The library finds
 * how the earbuds sit from the front angles and the nod the earbuds stream, tells the earbuds and
 * keeps the angles; the reminder then turns on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NeckCalibrationActivityTest {
    /** A tap in an earlier test may have left every single-click listener blocked. */
    @Before
    public void unblockClicks() {
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void frontThenNeckMotionFindsTheEarbudsYaw() throws Exception {
        // The chime the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Earbuds earbuds = ConnectedEarbuds.connect();
        NeckStretchReminderActivity reminder = Robolectric.buildActivity(NeckStretchReminderActivity.class).setup().get();
        reminder.switchBar.performClick();
        Intent opened = shadowOf(reminder).getNextStartedActivityForResult().intent;
        NeckCalibrationActivity activity = Robolectric.buildActivity(NeckCalibrationActivity.class, opened).setup().get();
        activity.startButton.performClick();
        // Half-second steps, as the screen's guide runs (its timeouts are 30 s away); the clock
        // waits while the earbuds stream the nod in real time.
        for (int i = 0; i < 120 && ((NeckCalibrationStep) activity.calibrationRunner).step != 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            if (earbuds.nodStream != null) {
                earbuds.nodStream.join(10000);
            }
        }
        assertEquals(5, ((NeckCalibrationStep) activity.calibrationRunner).step);
        activity.startButton.performClick();
        ConnectedEarbuds.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The angles the earbuds got last (roll, pitch, yaw in hundredths of a degree): the yaw
        // found from the nod, within the library's half-degree steps.
        byte[] angles = lastRequest(earbuds, 7);
        float yaw = ByteBuffer.wrap(angles, 9, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat() / 100;
        assertEquals(Math.toDegrees(earbuds.yaw), yaw, 1);
        String device = Preferences.getLastLaunchDeviceId();
        assertEquals(earbuds.roll, Preferences.getFloat("preference_neck_stretch_value0", 0f, device), 0.01);
        assertEquals(-earbuds.pitch, Preferences.getFloat("preference_neck_stretch_value1", 0f, device), 0.01);
        assertEquals(earbuds.yaw, Preferences.getFloat("preference_neck_stretch_value2", 0f, device), 0.02);
        // Back on the reminder, which turns on and hands the earbuds the angles to watch.
        shadowOf(reminder).receiveResult(opened, shadowOf(activity).getResultCode(), null);
        ConnectedEarbuds.idle();
        assertTrue(reminder.switchBar.isChecked());
        lastRequest(earbuds, 1);
    }

    /** Waits until the last sensor request the earbuds got is of the type; returns it. */
    public static byte[] lastRequest(Earbuds earbuds, int type) throws InterruptedException {
        for (int i = 0; i < 20 && earbuds.settings.get(Earbuds.SENSOR_REQUEST)[0] != type; i++) {
            ConnectedEarbuds.idle();
        }
        byte[] request = earbuds.settings.get(Earbuds.SENSOR_REQUEST);
        assertEquals(type, request[0]);
        return request;
    }
}

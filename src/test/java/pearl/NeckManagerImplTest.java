/*
 * Sets up connected earbuds with three stored neck angles for the current device, turns the
 * stretch reminder on from its screen and waits for the earbuds' sensor request. The fake earbuds
 * then send posture warnings and placement states, and the main looper is stepped until the
 * notification count reaches the expected value. One test checks that the notification appears
 * with its title and goes away on a placement change; the other places the earbuds first and
 * checks that nothing is posted and that the warning's release is acknowledged with payload 10.
 */
package pearl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivityTest;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchReminderActivity;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Posture monitor: with the neck calibrated and the reminder on, the earbuds' posture warning
 * posts the stretch notification while both are worn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NeckManagerImplTest {
    Earbuds earbuds;
    ShadowNotificationManager notifications;

    /** The earbuds connected, a calibration stored, and the reminder turned on on its screen. */
    void reminderOn() throws Exception {
        earbuds = ConnectedEarbuds.connect();
        String device = Preferences.getLastLaunchDeviceId();
        // All three values are set and none is zero, so a calibration exists for the device.
        Preferences.putFloat("preference_neck_stretch_value0", 0.1f, device);
        Preferences.putFloat("preference_neck_stretch_value1", -0.2f, device);
        Preferences.putFloat("preference_neck_stretch_value2", -0.5f, device);
        NeckStretchReminderActivity activity = Robolectric.buildActivity(NeckStretchReminderActivity.class).setup().get();
        // Clicking the switch turns the reminder on, which sends a sensor request to the earbuds.
        activity.switchBar.performClick();
        // The first byte of that request must be 1; 2000 is the limit passed to the wait.
        assertEquals(1, earbuds.await(Earbuds.SENSOR_REQUEST, 2000)[0]);
        notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /** Runs the main looper until the notification count is n (the library answers on its thread). */
    void awaitNotifications(int n) throws Exception {
        for (int i = 0; i < 50 && notifications.size() != n; i++) {
            ConnectedEarbuds.idle();
        }
        assertEquals(n, notifications.size());
    }

    @Test
    public void warningPostsTheNotificationUntilAnEarbudIsTakenOut() throws Exception {
        reminderOn();
        // Bending to 0.7 makes the fake earbuds send a posture warning.
        earbuds.bendNeck(0.7f);
        awaitNotifications(1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.neck_earbuds_noti_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        // The library acknowledged the warning.
        assertArrayEquals(new byte[] {9}, NeckCalibrationActivityTest.lastRequest(earbuds, 9));
        // After this placement the notification must be removed.
        earbuds.place(0x21);
        awaitNotifications(0);
    }

    @Test
    public void warningWithOneEarbudOutPostsNothingAndTheReleaseIsAcknowledged() throws Exception {
        reminderOn();
        // The placement comes first and the looper is idled, so the app knows it before the
        // warning arrives.
        earbuds.place(0x21);
        ConnectedEarbuds.idle();
        earbuds.bendNeck(0.7f);
        // Going back to 0 releases the warning; the library answers it with payload 10.
        earbuds.bendNeck(0f);
        assertArrayEquals(new byte[] {10}, NeckCalibrationActivityTest.lastRequest(earbuds, 10));
        // The warning came while the earbuds were placed this way, so nothing was posted.
        assertEquals(0, notifications.size());
    }
}

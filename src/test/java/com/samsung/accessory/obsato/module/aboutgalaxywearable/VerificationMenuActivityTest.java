/*
 * Opens the verification menu with the earbuds connected, clicks its device-info row and builds
 * the device info screen from the intent that click produced. Pressing that screen's request
 * button must put a message of the given type on the earbuds within 2000 ms. The idle helper runs
 * the main looper's pending tasks, then sleeps 50 ms so work on other threads can go ahead.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import res.IdRes;

/** The verification menu: its device-info row opens the device info screen, whose button asks the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class VerificationMenuActivityTest {

    /** The log manager outlives the test's Application; the next one's end unregisters its own. */
    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void deviceInfoRequestReachesTheEarbuds() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        VerificationMenuActivity menu = Robolectric.buildActivity(VerificationMenuActivity.class).setup().get();
        // Uses the row's id from IdRes rather than from R.
        menu.findViewById(IdRes.layout_debug).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(VerificationDeviceInfoActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the started intent, so the info screen gets whatever extras the menu put in
        // it.
        VerificationDeviceInfoActivity info = Robolectric.buildActivity(VerificationDeviceInfoActivity.class, opened).setup().get();
        info.requestButton.performClick();
        // Only checks that a message of this type arrived in time, not what it contains.
        assertNotNull(EarbudsLink.earbuds.await((byte) -120, 2000));
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}

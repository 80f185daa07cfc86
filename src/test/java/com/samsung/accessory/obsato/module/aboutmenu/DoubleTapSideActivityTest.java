/*
 * Turns the double-tap switch on with the earbuds connected, waits for the earbuds to receive the
 * value and then builds a second screen to check that the switch is shown on. The idle helper runs
 * the main looper, then sleeps 50 ms so other threads can go ahead.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Double-tap the earbud edge: the switch is sent to the earbuds and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class DoubleTapSideActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void switchIsSentToTheEarbudsAndKept() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        DoubleTapSideActivity activity = Robolectric.buildActivity(DoubleTapSideActivity.class).setup().get();
        // Clicks the switch bar, not a switch inside it, as a user's tap on the row would.
        activity.findViewById(R.id.switch_bar).performClick();
        idle();
        // A single byte 1 must reach the earbuds within 2000 ms for this message type.
        assertArrayEquals(new byte[] {1}, EarbudsLink.earbuds.await((byte) -107, 2000));
        // A new screen has to read the value back from the stored settings rather than from the
        // first screen's view.
        DoubleTapSideActivity again = Robolectric.buildActivity(DoubleTapSideActivity.class).setup().get();
        assertTrue(again.doubleTapSwitchBar.b());
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}

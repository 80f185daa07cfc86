/*
 * Checks that tapping the double tap row on the touch controls screen sends the touch options
 * frame to the earbuds. The earbuds are paired through ConnectedEarbuds with the EarbudsLink
 * shadow. idle drains the main looper and then gives other threads time to send.
 */
package com.samsung.accessory.obsato.module.touchcontrols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** Touch controls: a gesture turned on or off on the screen reaches the earbuds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class TouchControlsActivityTest {
    @Before
    public void freshProcess() {
        // The log manager of an earlier test's process is registered with that test's Application.
        BudsLogManager.instance = null;
    }

    @Test
    public void doubleTapRowSendsTheTouchOptionsToTheEarbuds() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ConnectedEarbuds.connect();
        TouchControlsActivity activity = Robolectric.buildActivity(TouchControlsActivity.class).setup().get();
        // The row toggles the setting, so the expected value is the opposite of what the screen
        // holds before the click.
        boolean doubleTap = !activity.settings.doubleTapOn;
        activity.findViewById(R.id.visible_layout_double_tap).performClick();
        idle();
        // await waits up to 2000 ms and may return null when no frame with this opcode arrives,
        // which is why assertNotNull comes first.
        byte[] options = EarbudsLink.earbuds.await((byte) -112, 2000);
        assertNotNull(options);
        // Byte 2 of the touch options frame carries the double tap flag: 1 when on, 0 when off.
        assertEquals(doubleTap ? 1 : 0, options[2]);
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}

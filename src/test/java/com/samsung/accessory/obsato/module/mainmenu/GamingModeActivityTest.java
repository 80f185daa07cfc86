/*
 * Covers the low-latency gaming switch from two sides: its own screen, and the Labs switch
 * starting from a state reported by the earbuds. After each Labs click, the same state must show
 * in a new Labs screen, a new gaming-mode screen and the routine provider's current parameter.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.bixbyroutine.RoutineActionProviderTest;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** Gaming mode (from Labs): the low-latency switch, shown alike in Labs, its own screen and the routines. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class GamingModeActivityTest {
    @Test
    public void switchOnSendsGamingMode() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        GamingModeActivity activity = Robolectric.buildActivity(GamingModeActivity.class).setup().get();
        activity.switchBar.performClick();
        ConnectedEarbuds.idle();
        // Turning the switch on sends the single byte 1 under message id -123 and sets
        // deviceSettings.gamingMode.
        assertArrayEquals(new byte[] {1}, earbuds.await((byte) -123, 2000));
        assertTrue(Application.coreService.deviceSettings.gamingMode);
    }

    @Test
    public void reportAndLabsSwitchShowAlikeInLabsGamingModeAndTheRoutines() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        // Gaming mode is offered on the maker's own phones.
        String manufacturer = Build.MANUFACTURER;
        ShadowBuild.setManufacturer("samsung");
        // gaming mode on
        ConnectedEarbuds.report(earbuds, 8, 1);
        // Trace: the earbuds report the mode as on, so in the first pass (on=false) the Labs
        // switch starts checked, and the click sends 0. In the second pass (on=true) it starts
        // unchecked, and the click sends 1.
        for (boolean on : new boolean[] {false, true}) {
            LabsActivity labs = Robolectric.buildActivity(LabsActivity.class).setup().get();
            assertEquals(!on, labs.gamingModeSwitch.isChecked());
            // Messages from earlier clicks are cleared, so await returns this click's payload and
            // not an older one.
            earbuds.received.clear();
            labs.gamingModeSwitch.performClick();
            assertArrayEquals(new byte[] {(byte) (on ? 1 : 0)}, earbuds.await((byte) -123, 2000));
            assertEquals(on, Robolectric.buildActivity(LabsActivity.class).setup().get().gamingModeSwitch.isChecked());
            assertEquals(on, Robolectric.buildActivity(GamingModeActivity.class).setup().get().switchBar.isChecked());
            // The routine provider returns the state as the text "true" or "false" under the key
            // "return".
            assertEquals(String.valueOf(on), RoutineActionProviderTest.call("getCurrentParam", "pearl_gaming_mode", null).getString("return"));
        }
        // The Application ends as the phone it started on.
        ShadowBuild.setManufacturer(manufacturer);
    }
}

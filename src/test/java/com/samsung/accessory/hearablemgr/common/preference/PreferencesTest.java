/*
 * Checks that the per-device helpers in AppHelper keep their values in a preferences file chosen
 * by the last launched device address, so each device's settings stay separate.
 */
package com.samsung.accessory.hearablemgr.common.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listeners.AppHelper;
import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferencesTest {
    @Test
    public void currentDeviceValuesAreKeptPerDeviceAddress() {
        Context app = RuntimeEnvironment.getApplication();
        // The helpers reach preferences through the shared context holder, so it is set before any
        // read or write.
        AppContextHolder.set(app);
        Preferences.setLastLaunchDeviceId("AA:BB:CC:DD:EE:01");
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);
        AppHelper.putIntegerForCurrentDevice("preference_equalizer.equalizer_type", 3);

        // Switching the last-launch id makes the second address the current device; its file is
        // empty, so both reads fall back to their defaults.
        Preferences.setLastLaunchDeviceId("AA:BB:CC:DD:EE:02");
        assertFalse(AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.done", false));
        assertEquals(0, AppHelper.getIntForCurrentDevice(0, "preference_equalizer.equalizer_type"));

        // The first device's file is named after its lowercased address, as a device reset clears it.
        assertTrue(app.getSharedPreferences("aa:bb:cc:dd:ee:01", 4).getBoolean("preference_setup_wizard.done", false));
        // getIntPreference takes the address explicitly and finds the 3 written while the first
        // device was current, whichever device is current now.
        assertEquals(3, AppHelper.getIntPreference("preference_equalizer.equalizer_type", "AA:BB:CC:DD:EE:01", 0));
    }
}

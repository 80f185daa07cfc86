package com.samsung.accessory.hearablemgr.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.module.setupwizard.SamsungAccountActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A widget or card opens the app for a device: the setup wizard until it is done, then home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Before
    public void freshProcess() {
        // One process per phone, one per test here: the log manager of an earlier test's
        // Application is not registered with this one.
        BudsLogManager.instance = null;
    }

    static Intent opened() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent().putExtra("deviceid", "00:11:22:33:44:55")).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensHomeWithAutoConnectOnceSetUp() {
        Preferences.putBoolean("preference_setup_wizard.done", true);
        Intent intent = opened();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("HomeActivity.extra.AUTO_CONNECT", false));
    }

    @Test
    public void opensSetupWizardBeforeSetUp() {
        assertEquals(SamsungAccountActivity.class.getName(), opened().getComponent().getClassName());
    }
}

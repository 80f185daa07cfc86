/*
 * Checks the end of first-run setup. The first test builds the terms screen and calls
 * continueToNextStep directly. It then builds YouAreAllSetActivity from the intent that call
 * started. It checks that this screen sets the setup-done preference and finishes with RESULT_OK
 * after an eleven-second wait. Feeding that result back to the terms screen must start
 * HomeActivity with the setup extra and finish the terms screen. The second test builds only
 * YouAreAllSetActivity with connected earbuds, and checks that the update agent is registered, its
 * polling URL set, and the earbuds' identity stored.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.listeners.AppHelper;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplAbstract;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.android.fotaagent.DeviceRegistration;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.db.file.XDBAccessoryInfo;
import com.welveza.db.file.XDBPollingAdp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The last page of the first run marks setup done, finishes with OK, and the terms screen then opens home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class YouAreAllSetActivityTest {
    @Test
    public void marksSetupDoneAndReturnsToHome() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        // The flag starts false, so the true read later can only have come from the last page.
        assertFalse(Preferences.getBoolean("preference_setup_wizard.done", false));

        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        // Skips the Continue button and its prompts and goes straight to the next step; false is
        // passed unchanged.
        TermsAndConditionsActivityImplAbstract.continueToNextStep(terms, false);
        Intent opened = shadowOf(terms).getNextStartedActivity();
        YouAreAllSetActivity allSet = Robolectric.buildActivity(YouAreAllSetActivity.class, opened).setup().get();
        assertTrue(Preferences.getBoolean("preference_setup_wizard.done", false));
        // Advances the looper's clock eleven seconds, so a finish posted with a delay runs within
        // the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(allSet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(allSet).getResultCode());

        // Sends the last page's OK back to the terms screen, which must respond by opening home.
        shadowOf(terms).receiveResult(opened, Activity.RESULT_OK, null);
        Intent home = shadowOf(terms).getNextStartedActivity();
        assertEquals(new ComponentName(app, HomeActivity.class), home.getComponent());
        assertTrue(home.getBooleanExtra("HomeActivity.extra.FROM_SETUPWIZARD", false));
        assertTrue(terms.isFinishing());
    }

    /** The setup's completion registers the connected earbuds with the update agent: the identity they report and the server it polls. */
    @Test
    public void completionRegistersTheEarbudsForUpdates() throws Exception {
        ConnectedEarbuds.connect(earbuds -> {
            earbuds.version = "R400NXXU0BYC2";
            earbuds.serialRight = "R00RIGHT777";
            earbuds.sku = "SM-R400NZKA";
        });
        // The agent starts unregistered, so registration must come from the last page's setup.
        assertFalse(AppHelper.isRegisteredStatus());

        // Only the last page is built; no terms screen runs before it.
        Robolectric.buildActivity(YouAreAllSetActivity.class).setup();
        assertTrue(AppHelper.isRegisteredStatus());
        // The agent's polling URL must be the registration server, checked by comparing it with
        // DeviceRegistration.server().
        assertEquals(DeviceRegistration.server(), XDBPollingAdp.xdbGetPollingInfo().getPreUrl());
        XDBAccessoryInfo earbuds = new AccessoryInfoAdapter().getAccessoryInfo();
        // The device id comes from EarbudsLink.ADDRESS, not from any field set in the connect
        // call.
        assertEquals(EarbudsLink.ADDRESS, earbuds.getDeviceId());
        // Here the sku SM-R400NZKA splits into its first eight characters, SM-R400N, as the model
        // number and the remaining ZKA as the sales code.
        assertEquals("SM-R400N", earbuds.getModelNumber());
        assertEquals("ZKA", earbuds.getSalesCode());
        assertEquals("R400NXXU0BYC2", earbuds.getFirmwareVersion());
        // The stored serial is the right earbud's.
        assertEquals("R00RIGHT777", earbuds.getSerialNumber());
    }
}

/*
 * Walks the setup wizard from the terms screen to the consent screen and on to "You are all set",
 * with the SIM country set to "cn" first. Each screen is built by Robolectric from the intent that
 * the previous screen started. The test checks each hand-off by reading the component of the next
 * started activity. It ends by reading back the diagnostic-report preference that consenting
 * should have written.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.obsato.EarbudsLink;
import app.listeners.AppHelper;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In China the terms, once agreed, ask for consent to use personal information for diagnostic data: Continue waits
 * for the box, and consenting goes on to "You are all set".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class UsePersonalInformationForActivityTest {
    @Test
    public void chinaTermsAskForPersonalInformationConsent() {
        // The static flag is cleared before the first click and again before the consent screen's
        // Continue, so a value left by an earlier click or test does not carry over.
        OnSingleClickListener.clickBlocked = false;
        Application app = RuntimeEnvironment.getApplication();
        // Set before any activity exists, so both screens are created with the "cn" SIM country
        // already in place.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cn");
        // Makes a bonded device on the simulated phone, so the wizard has earbuds to set up.
        EarbudsLink.pair(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        // Each item is a row holding its own checkbox view, and the click goes to that inner box;
        // both rows must be ticked before Continue.
        terms.findViewById(R.id.checkbox_item_at_least_14).findViewById(R.id.checkbox).performClick();
        terms.findViewById(R.id.checkbox_item_personal_info).findViewById(R.id.checkbox).performClick();
        terms.getContinueButton().performClick();
        // Runs whatever the Continue click posted to the main thread, so the start of the next
        // screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(terms).getNextStartedActivity();
        assertEquals(new ComponentName(app, UsePersonalInformationForActivity.class), opened.getComponent());

        // Building from the intent the terms screen sent gives the consent screen the same extras
        // it would get at run time.
        UsePersonalInformationForActivity consent = Robolectric.buildActivity(UsePersonalInformationForActivity.class, opened).setup().get();
        Button continueButton = consent.findViewById(R.id.button_continue);
        // Continue starts disabled, and only ticking the consent box enables it.
        assertFalse(continueButton.isEnabled());
        consent.findViewById(R.id.checkbox_item_personal_info).findViewById(R.id.checkbox).performClick();
        assertTrue(continueButton.isEnabled());
        OnSingleClickListener.clickBlocked = false;
        continueButton.performClick();
        assertEquals(new ComponentName(app, YouAreAllSetActivity.class), shadowOf(consent).getNextStartedActivity().getComponent());
        // The default passed is false, so this passes only if consenting stored true for the
        // current device.
        assertTrue(AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false));
    }
}

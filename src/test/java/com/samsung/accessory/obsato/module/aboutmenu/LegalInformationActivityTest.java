/*
 * Checks the legal information screen: the agreement versions come from
 * TermsAndConditionsActivity, and the safety information row opens its screen. Turning the
 * diagnostic-data switch on has to pass through a consent dialog before the switch or the stored
 * preference changes, while turning it off stores the new value at once. The stored value is read
 * through AppHelper for the current device.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.pearlmgr.R;

import app.listeners.AppHelper;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Legal information: the agreement versions, the safety information row, the diagnostic-data switch. */
@RunWith(RobolectricTestRunner.class)
public class LegalInformationActivityTest {
    @Before
    public void freshProcess() {
        // The log manager of an earlier test's process is registered with that test's Application.
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheAgreementVersionsAndOpensSafetyInformation() {
        LegalInformationActivity activity = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        // The expected text is the label, a space, a colon, a space, then the version.
        assertEquals(activity.getString(R.string.end_user_license_agreement) + " : " + TermsAndConditionsActivity.getEulaVersion(),
                ((TextView) activity.findViewById(R.id.eula_versions)).getText().toString());
        assertEquals(activity.getString(R.string.privacy_policy) + " : " + TermsAndConditionsActivity.getPrivacyNoticeVersion(),
                ((TextView) activity.findViewById(R.id.privacy_notices_versions)).getText().toString());
        // The row is clicked directly; the next started activity must be the safety information
        // screen.
        activity.findViewById(R.id.menu_safety_information).performClick();
        assertEquals(SafetyInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void diagnosticDataSwitchAsksForConsentThenStoresIt() {
        LegalInformationActivity activity = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        activity.findViewById(R.id.layout_report_diagnostic_info_switch).performClick();
        // Lets the dialog be shown before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The switch stays off until the consent box is checked and OK tapped.
        assertFalse(activity.reportDiagnosticSwitch.isChecked());
        // The newest dialog is the consent dialog the row just opened.
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.checkbox_agree)).setChecked(true);
        // OK is the activity's own legalButton, clicked only after the box is checked.
        activity.legalButton.performClick();
        // Lets the OK handler finish before the switch and the stored value are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.reportDiagnosticSwitch.isChecked());
        // A default of false means only a stored true can pass.
        assertTrue(AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false));
        // Off needs no dialog.
        activity.findViewById(R.id.layout_report_diagnostic_info_switch).performClick();
        // A default of true means this passes only if false was actually stored, not if the value
        // is missing.
        assertFalse(AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", true));
    }
}

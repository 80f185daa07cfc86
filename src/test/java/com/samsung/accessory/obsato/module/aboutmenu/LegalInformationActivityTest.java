package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Legal information: the agreement versions, and the safety information row. */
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
        assertEquals(activity.getString(R.string.end_user_license_agreement) + " : " + TermsAndConditionsActivity.getEulaVersion(),
                ((TextView) activity.findViewById(R.id.eula_versions)).getText().toString());
        assertEquals(activity.getString(R.string.privacy_policy) + " : " + TermsAndConditionsActivity.getPrivacyNoticeVersion(),
                ((TextView) activity.findViewById(R.id.privacy_notices_versions)).getText().toString());
        activity.findViewById(R.id.menu_safety_information).performClick();
        assertEquals(SafetyInformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

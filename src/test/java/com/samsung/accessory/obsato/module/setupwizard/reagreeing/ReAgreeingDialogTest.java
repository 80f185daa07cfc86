/*
 * Sets up a paired and fully set-up state whose stored EULA version is older than the app's
 * EulaNotice, then opens HomeActivity. Home must show the EULA update dialog, and Agree must store
 * the current EULA version. checkPnOrEulaUpdate() is asserted before and after, so the test covers
 * both the detection and the clearing of the outdated state.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Home asks again for the licence agreement when the stored agreed version is older, and Agree stores the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class ReAgreeingDialogTest {
    @Test
    public void olderEulaIsAgreedAgainFromHome() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        // Marking the setup wizard done lets Home open normally rather than go back into setup.
        Preferences.putBoolean("preference_setup_wizard.done", true);
        // The privacy notice version is set to the current one, so only the EULA counts as
        // outdated and the dialog shown is the EULA one.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(app));
        // "E01.00.00" is stored as the agreed EULA, which must compare as older than the app's
        // EulaNotice version.
        TermsAndConditionsActivity.setEulaVersion("E01.00.00");
        assertTrue(ReAgreeingDialog.checkPnOrEulaUpdate());

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The dialog is posted rather than shown during setup, so the looper must run before the
        // latest dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        assertEquals(app.getString(R.string.updates_to_end_user_license_agreement, app.getString(R.string.app_name)), title);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agree must write exactly the current EulaNotice version under the EULA preference key,
        // after which no update is reported.
        assertEquals(new EulaNotice().getVersion(), Preferences.getString("terms_and_conditions.version_eula", null));
        assertFalse(ReAgreeingDialog.checkPnOrEulaUpdate());
    }
}

package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.EarbudsLink;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.pearlmgr.R;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** First run: the terms screen, agreed with Continue, opens "You are all set" and stores the agreed versions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class TermsAndConditionsActivityTest {
    @Before
    @After
    public void unblockClicks() {
        // The click block is static: a test's click leaves it set for the next test, its release dropped.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void continueAgreesAndOpensAllSet() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string._continue), activity.getContinueButton().getText().toString());

        activity.getContinueButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(app, YouAreAllSetActivity.class), next.getComponent());
        assertNotNull(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        assertNotNull(Preferences.getString("terms_and_conditions.version_eula", null));
    }

    /** In China the screen shows only the rows it builds, and its Cancel link asks before stopping the setup. */
    @Test
    public void chinaCancelAsksBeforeStoppingSetup() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cn");

        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.checkbox_item_diagnostic_data).getVisibility());
        TextView cancel = activity.getCancelButton();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());

        cancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.stop_setup, app.getString(R.string.device_name)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}

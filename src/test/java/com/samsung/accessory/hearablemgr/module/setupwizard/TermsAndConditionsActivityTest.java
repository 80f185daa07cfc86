package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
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

    /**
     * Earbuds not yet associated with the app: Continue opens the phone's association prompt, and once the user
     * accepts it the setup goes on to "You're all set", not straight to home.
     */
    @Test
    public void acceptedAssociationGoesOnToAllSet() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        CompanionDeviceManager companion = app.getSystemService(CompanionDeviceManager.class);
        companion.disassociate(EarbudsLink.ADDRESS);

        ActivityController<TermsAndConditionsActivity> terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup();
        TermsAndConditionsActivity activity = terms.get();
        activity.getContinueButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone finds the earbuds and shows its prompt over the terms; the user accepts it.
        shadowOf(companion).getLastAssociationCallback().onDeviceFound(
                PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        assertNotNull(shadowOf(activity).getNextStartedActivity()); // the prompt, from the sender the callback was given
        terms.pause().stop();
        shadowOf(companion).addAssociation(EarbudsLink.ADDRESS);
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        terms.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ComponentName(app, YouAreAllSetActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
        // and nothing before it: home opens only once "You're all set" has closed
        assertNull(shadowOf(activity).getNextStartedActivity());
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

    /** In China on the maker's phone the host's update row is offered too; the choice left in it is stored on Continue. */
    @Test
    public void chinaContinueStoresTheHostUpdateChoice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("cn");
        String manufacturer = Build.MANUFACTURER;
        ShadowBuild.setManufacturer("samsung");

        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkbox_item_auto_update_gw).findViewById(R.id.checkbox)).toggle();
        activity.mActivityImpl.onClickContinue(); // what Continue leads to once the phone's prompts are through
        // The Application ends as the phone it started on.
        ShadowBuild.setManufacturer(manufacturer);

        ContentValues stored = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("auto_update_option", stored.getAsString("keyField"));
        assertEquals("1001", stored.getAsString("keyValue"));
    }
}

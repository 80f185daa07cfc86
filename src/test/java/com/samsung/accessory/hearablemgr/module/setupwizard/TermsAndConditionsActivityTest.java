package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.EarbudsLink;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.pearlmgr.R;

import app.notification.NotificationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** First run: the terms screen, agreed with Continue, opens "You are all set" and stores the agreed versions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class TermsAndConditionsActivityTest {
    @Before
    public void unblockClicks() {
        // The click block is static: a click in an earlier test leaves it set with its release dropped.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void continueAgreesAndOpensAllSet() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(CompanionDeviceManager.class)).addAssociation(EarbudsLink.ADDRESS);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                NotificationUtil.getNotificationListenerName());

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
}

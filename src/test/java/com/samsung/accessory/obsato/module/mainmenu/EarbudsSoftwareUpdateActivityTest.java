package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.pearlmgr.R;

import app.listeners.AppHelper;
import app.listeners2.OnSingleClickListener;
import util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings' "software update" row opens the update screen, which shows the last check and the auto-update mode. */
@RunWith(RobolectricTestRunner.class)
public class EarbudsSoftwareUpdateActivityTest {
    /** A tap blocks taps until a delayed task that Robolectric drops with this test's looper. */
    @After
    public void unblockTaps() {
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void settingsRowOpensTheUpdateScreen() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The user saw the automatic-update agreement in the setup wizard.
        Preferences.putBoolean("terms_and_conditions.was_shown_automatic_update_agree", true);
        // Auto update over Wi-Fi only, stored as the setup wizard stores it (the option's ordinal).
        Preferences.putInt("preference_fota_process.auto_update_state", 1);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The one-tap block is static; an earlier test's tap may still hold it in this JVM.
        OnSingleClickListener.clickBlocked = false;

        settings.findViewById(R.id.layout_item_software_update).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EarbudsSoftwareUpdateActivity.class.getName(), opened.getComponent().getClassName());
        EarbudsSoftwareUpdateActivity screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.download_update_manually_content1),
                ((TextView) screen.findViewById(R.id.download_update_last_checked_on_content)).getText().toString());
        assertEquals(app.getString(R.string.auto_update_wifi_only),
                ((TextView) screen.findViewById(R.id.textview_auto_update_desc)).getText().toString());
    }

    /** Choosing "never" in the auto-update dialog stores it for the app and the update provider and shows it. */
    @Test
    public void autoUpdateChoiceIsStoredAndShown() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        EarbudsSoftwareUpdateActivity screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class).setup().get();

        screen.findViewById(R.id.layout_auto_update).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.checkbox_never).performClick();

        assertEquals(0, Preferences.getInt("preference_fota_process.auto_update_state", -1));
        assertEquals(0, app.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0).getInt("FOTAPROVIDER_AUTO_UPDATE", -1));
        assertEquals(app.getString(R.string.auto_update_never),
                ((TextView) screen.findViewById(R.id.textview_auto_update_desc)).getText().toString());
    }

    /** The update provider's "checked" broadcast stores the check's time, which the screen shows as a date. */
    @Test
    public void checkedDateFromTheProviderIsShown() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        long checked = 1765000000000L;
        app.sendBroadcast(new Intent("com.sec.android.fotaprovider.FOTA_CHECKED_DATE_UPDATE_" + app.getPackageName()).putExtra("time", checked));
        for (int i = 0; i < 40 && AppHelper.getLongPreference(0, "preference_device_sw_version.last_version_check_time", AppUtils.getDeviceId()) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        EarbudsSoftwareUpdateActivity screen = Robolectric.buildActivity(EarbudsSoftwareUpdateActivity.class).setup().get();

        assertEquals(app.getString(R.string.last_checked) + " " + DateFormat.getLongDateFormat(app).format(checked),
                ((TextView) screen.findViewById(R.id.download_update_last_checked_on_content)).getText().toString());
    }
}

/*
 * Signs in an account whose user data carry a given name and a family name, opens
 * SettingsActivity, and waits until the account row's title shows both names joined. It then
 * changes the given name in AccountManager and sends the profile-changed broadcast, expecting the
 * title to follow. The manufacturer is forced to the account's maker and restored in finally, so
 * later tests in the process see the original value.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import app.listeners2.OnSingleClickListener;
import pearl.BudsLogManager;

import com.samsung.accessory.obsato.AccountLink;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The settings screen's account row shows the signed-in account's name, and a profile change on the phone updates it. */
@RunWith(RobolectricTestRunner.class)
public class CustomSaSettingsMenuItemTest {
    @Test
    public void accountRowFollowsTheProfile() throws Exception {
        // Both fields are static, so values left by an earlier test in the same process are reset
        // before the screen is built.
        OnSingleClickListener.clickBlocked = false;
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // A phone of the account's maker, where the row reads the profile through the mobile service.
        String maker = Build.MANUFACTURER;
        ShadowBuild.setManufacturer("samsung");
        try {
            Account account = AccountLink.signIn(app, "ada@example.com", "given_name", "Ada", "family_name", "Lovelace");
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            TextView title = settings.findViewById(R.id.sa_title_text);
            // The title fills in after setup, so the main looper is idled until it matches. The
            // assertion after waitFor reports the text if it never does.
            waitFor(title, "Ada Lovelace");
            assertEquals("Ada Lovelace", title.getText().toString());

            AccountManager.get(app).setUserData(account, "given_name", "Augusta");
            // Changing the user data alone is not expected to reach the row; the broadcast is what
            // makes it read the profile again.
            app.sendBroadcast(new Intent("com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED"));
            waitFor(title, "Augusta Lovelace");
            assertEquals("Augusta Lovelace", title.getText().toString());
        } finally {
            ShadowBuild.setManufacturer(maker);
        }
    }

    /**
     * Runs at most 100 rounds of idling the main looper and sleeping 50 ms, about five seconds in
     * all. It returns without failing on timeout, leaving the failure to the caller's assertion.
     */
    static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

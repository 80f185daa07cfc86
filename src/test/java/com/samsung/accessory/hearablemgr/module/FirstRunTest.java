/*
 * Walks the first-run flow from the launcher intent through the setup screens, then launches the
 * app again. open() builds the activity named by an intent's component and next() returns the
 * intent that screen starts, so each step follows from the one before. The terms screen is
 * replayed once per region from the same intent, and the last region's stored values stand after
 * the loop. What setup stores decides where the second launch goes.
 */
package com.samsung.accessory.hearablemgr.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.setupwizard.SamsungAccountActivity;
import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import pearl.BudsLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A new user starts the app from the launcher: the account prompt (skipped), the terms (agreed in
 * each region), all set, then home; the next launch opens home connected to the earbuds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FirstRunTest {
    /**
     * Unchecked cast: the caller's declared type must match the activity named in the intent, or
     * the assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so the views exist and any
        // navigation started on open is recorded.
        return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Intent next(Activity activity) throws Exception {
        // Twenty rounds of idle plus a 50 ms sleep give about a second for posted or delayed work
        // to start the next screen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Returns null if nothing was started, and callers then fail on getComponent().
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void setupRunsOnceThenHomeOpensConnected() throws Exception {
        BudsLogManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // The earbuds are paired, the link is left to settle and audio is connected before the app
        // starts, so the final home screen can read them.
        EarbudsLink.pair(app);
        EarbudsLink.idle();
        EarbudsLink.connectAudio(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Intent account = next(open(launcher));
        assertEquals(SamsungAccountActivity.class.getName(), account.getComponent().getClassName());
        Activity prompt = open(account);
        // Skipping the account prompt leads on to the terms.
        prompt.findViewById(R.id.sa_suw_skip_button).performClick();
        Intent termsIntent = next(prompt);

        TermsAndConditionsActivity terms = null;
        Intent allSet = null;
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // Each region's terms screen agrees with Continue and goes on to "You are all set",
        // storing the version of the region's privacy notice.
        for (String[] region : new String[][] {{"us", "P03"}, {"de", "P02"}, {"tr", "P07"}, {"kr", "P04"}, {"cn", "P05"}, {"in", "P01"}}) {
            // clickBlocked is static and a click can leave it set, so it is cleared before each
            // region's clicks, or they would be dropped.
            OnSingleClickListener.clickBlocked = false;
            // Both the SIM and the network country are set, so the terms screen sees the region
            // whichever one it reads.
            shadowOf(phone).setSimCountryIso(region[0]);
            shadowOf(phone).setNetworkCountryIso(region[0]);
            terms = open(termsIntent);
            boolean china = region[0].equals("cn");
            if (china) {
                // China's terms have two checkboxes, and both are ticked before Continue.
                terms.findViewById(R.id.checkbox_item_at_least_14).findViewById(R.id.checkbox).performClick();
                terms.findViewById(R.id.checkbox_item_personal_info).findViewById(R.id.checkbox).performClick();
            }
            terms.getContinueButton().performClick();
            allSet = next(terms);
            if (china) {
                // China asks for consent to use personal information on a page of its own.
                Activity consent = open(allSet);
                consent.findViewById(R.id.checkbox_item_personal_info).findViewById(R.id.checkbox).performClick();
                // Cleared again because the checkbox click above may have set it.
                OnSingleClickListener.clickBlocked = false;
                consent.findViewById(R.id.button_continue).performClick();
                allSet = next(consent);
            }
            assertEquals(region[0], YouAreAllSetActivity.class.getName(), allSet.getComponent().getClassName());
            // The stored privacy notice version starts with the region's code, for example P03 for
            // us.
            assertTrue(region[0], TermsAndConditionsActivity.getPrivacyNoticeVersion().trim().startsWith(region[1]));
        }

        Activity done = open(allSet);
        // Advancing the clock 11 s lets the all-set screen finish on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(done.isFinishing());
        // The terms screen receives the all-set screen's OK result and then starts home.
        shadowOf(terms).receiveResult(allSet, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), next(terms).getComponent().getClassName());
        assertTrue(Preferences.getBoolean("preference_setup_wizard.done", false));
        // India was the last region looped, so its notice version, P01.01.00, is what remains
        // stored.
        assertEquals("P01.01.00", TermsAndConditionsActivity.getPrivacyNoticeVersion().trim());
        assertTrue(TermsAndConditionsActivity.getEulaVersion() != null);

        // On the second launch setup is done, so the launcher goes straight to home.
        Intent home = next(open(launcher));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = open(home);
        TextView battery = activity.findViewById(R.id.text_battery_earbuds_primary);
        // The battery level arrives asynchronously: up to 10 rounds of next(), about a second
        // each, wait for 80%.
        for (int i = 0; i < 10 && !battery.getText().toString().contains("80%"); i++) {
            next(activity);
        }
        // Only the left earbud's level is shown, followed by the separator.
        assertEquals("L 80% • ", battery.getText().toString());
        assertFalse(activity.isFinishing());
    }
}

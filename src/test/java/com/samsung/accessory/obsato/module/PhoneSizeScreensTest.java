/*
 * Opens the app's main screens at phone size with earbuds connected and checks what they show and
 * which screen each row starts. open builds an activity and advances the main looper half a second
 * so posted work settles. assertOpens clears earlier started intents, taps a row through
 * RowTapTest.tap and compares the simple class name of the next started activity. The static
 * one-tap block in OnSingleClickListener is reset before and after each test.
 */
package com.samsung.accessory.obsato.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home, settings, about and setup screens as laid out on a phone: what they show, and their rows opening screens on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class PhoneSizeScreensTest {
    @Before
    public void connect() throws Exception {
        // Reset before connecting, so that a block left by another test class does not swallow
        // this test's first tap.
        OnSingleClickListener.clickBlocked = false;
        ConnectedEarbuds.connect();
    }

    @After
    public void unblockClicks() {
        // Cleared again so that the block from this class's last tap does not carry into later
        // tests in the JVM.
        OnSingleClickListener.clickBlocked = false;
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // 500 ms of main-looper time runs delayed posts, such as home's registry check, before
        // anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    static void assertOpens(Activity activity, int row, String screen) throws InterruptedException {
        // Clearing first means only a start caused by this tap is seen, not one from opening the
        // screen or from an earlier row.
        shadowOf(activity).clearNextStartedActivities();
        RowTapTest.tap(activity.findViewById(row));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // replaceAll strips everything up to the last dot, so a full class name compares as its
        // simple name. If nothing was started, null is compared and the failure shows the expected
        // screen.
        assertEquals(screen, next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void homeShowsNameBatteryAndCardsWhoseRowsOpenTheirScreens() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        TextView name = home.findViewById(R.id.text_app_name_large);
        TextView battery = home.findViewById(R.id.text_battery_earbuds_primary);
        assertTrue(name.isShown() && name.getHeight() > 0);
        // The host's registry holds the earbuds, so home stays once its posted work has run.
        assertEquals(EarbudsLink.NAME, name.getText().toString());
        assertFalse(home.isFinishing());
        assertTrue(battery.isShown() && battery.getHeight() > 0);
        // Only the left level is expected here, and the trailing separator is part of the text.
        assertEquals("L 80% • ", battery.getText().toString());
        // A positive height shows the noise control is laid out, not merely present in the tree.
        assertTrue(home.findViewById(R.id.seekbar_noise_controls).getHeight() > 0);
        assertOpens(home, R.id.layout_item_settings, "SettingsActivity");
        assertOpens(home, R.id.fab_button_layout, "DeviceDashboardActivity");
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        // All rows are tapped on one instance in sequence, and the clearing in assertOpens keeps
        // each check tied to its own row.
        assertOpens(settings, R.id.layout_item_equalizer, "EqualizerActivity");
        assertOpens(settings, R.id.layout_item_hearing_enhancement, "HearingEnhancementsActivity");
        assertOpens(settings, R.id.layout_item_during_calls, "AmbientDuringCallsActivity");
        assertOpens(settings, R.id.layout_item_fit_test, "FitTestActivity");
        assertOpens(settings, R.id.layout_item_in_ear_detection, "InEarDetectionActivity");
        assertOpens(settings, R.id.layout_item_notification, "NewNotificationActivity");
        assertOpens(settings, R.id.layout_item_seamless_connection, "SeamlessConnectionActivity");
        assertOpens(settings, R.id.layout_item_about_earbuds, "AboutEarbudsActivity");
    }

    @Test
    public void aboutRowsOpenTheirScreens() throws Exception {
        AboutEarbudsActivity about = open(AboutEarbudsActivity.class);
        assertOpens(about, R.id.menu_legal_information, "LegalInformationActivity");
        assertOpens(about, R.id.menu_battery_information, "BatteryInformationActivity");
        // Legal information is built as a fresh screen rather than reached through the tap above.
        assertOpens(open(LegalInformationActivity.class), R.id.menu_safety_information, "SafetyInformationActivity");
    }

    @Test
    public void termsShowOnlyTheAgreementRowsTheyBuild() {
        TermsAndConditionsActivity terms = open(TermsAndConditionsActivity.class);
        // isShown requires the view and all its ancestors to be visible, which is stricter than
        // checking the view's own visibility.
        assertTrue(terms.findViewById(R.id.checkbox_item_diagnostic_data).isShown());
        // The automatic-update rows are built only on the newer UI, which this phone lacks.
        assertEquals(View.GONE, terms.findViewById(R.id.checkbox_item_auto_update).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.checkbox_item_auto_update_gw).getVisibility());
        assertTrue(terms.findViewById(R.id.button_continue).isShown());
    }
}

/*
 * Builds the about screen fresh in each test and checks the version text, the result of the update
 * check, the store link that an available update opens, and the hidden entry reached by tapping
 * the title. The update state is read only after the main looper's clock is moved 500 ms ahead. A
 * newer version is made to appear by storing a preference under the device id before the screen is
 * built. The hidden entry opens only once a marker file exists in external storage.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.pearlmgr.R;

import java.io.File;

import java.time.Duration;

import pearl.BudsLogManager;

import util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About the app: its version, the update check's result half a second after the screen opens, the hidden entry. */
@RunWith(RobolectricTestRunner.class)
public class AboutGalaxyWearableActivityTest {
    @Before
    public void freshProcess() {
        // Cleared so the screen does not reuse the log manager left behind by an earlier test.
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheVersionAndTheUpdateCheck() throws Exception {
        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        assertEquals(activity.getString(R.string.download_update_version) + " 1.0.0",
                ((TextView) activity.findViewById(R.id.text_plugin_version)).getText().toString());
        // Moves the simulated clock 500 ms, so the update check's posted result is on screen
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.latest_gw_and_apps_installed), ((TextView) activity.findViewById(R.id.text_update_state)).getText().toString());
    }

    @Test
    public void anUpdateOpensTheStorePage() {
        // Stored before the build, so the screen's check already finds a newer version.
        Preferences.putBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", true, AppUtils.getDeviceId());
        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.update_available), activity.textUpdateState.getText().toString());
        // Drops whatever was started during setup, so the next started activity is the one the
        // update button starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.buttonAppUpdate.performClick();
        assertEquals("market://details?id=" + AppUtils.getPluginPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tenTapsOnTheTitleOpenTheVerificationMenuWhileTheTestMarkerExists() throws Exception {
        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        View title = activity.findViewById(R.id.text_uhm_title);
        shadowOf(activity).clearNextStartedActivities();
        title.performClick();
        // A tap made before the marker file exists is not counted.
        assertEquals(0, activity.updateStep);
        // From here on, taps on the title are counted.
        new File(Environment.getExternalStorageDirectory(), "go_to_cassiopeia.test").createNewFile();
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        // Nine counted taps still start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        title.performClick();
        // The tenth tap after the marker opens the verification menu.
        assertEquals(VerificationMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

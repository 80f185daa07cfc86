package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About the app: its version, and the update check's result half a second after the screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutGalaxyWearableActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheVersionAndTheUpdateCheck() throws Exception {
        AboutGalaxyWearableActivity activity = Robolectric.buildActivity(AboutGalaxyWearableActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(activity.getString(R.string.download_update_version) + " " + version,
                ((TextView) activity.findViewById(R.id.text_plugin_version)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.latest_gw_and_apps_installed), ((TextView) activity.findViewById(R.id.text_update_state)).getText().toString());
    }
}

package com.samsung.accessory.obsato.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;
import com.samsung.accessory.pearlmgr.R;

import java.time.Duration;

import pearl.BudsLogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The companion app's settings: its rows open the permission and about pages. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyWearableSettingActivityTest {
    @Before
    public void freshProcess() {
        OnSingleClickListener.clickBlocked = false;
        BudsLogManager.instance = null;
    }

    @After
    public void unblockClicks() {
        // The unblocking task dies with this test's main looper.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void rowsOpenPermissionsAndAbout() {
        GalaxyWearableSettingActivity activity = Robolectric.buildActivity(GalaxyWearableSettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_permissions).performClick();
        assertEquals(GalaxyWearableSettingPermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second tap within half a second is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.layout_about_galaxy_wearable).performClick();
        assertEquals(AboutGalaxyWearableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

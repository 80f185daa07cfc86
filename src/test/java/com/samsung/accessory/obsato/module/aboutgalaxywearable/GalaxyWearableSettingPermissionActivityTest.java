/*
 * Clicks both rows of the permission settings screen and checks which screen each one starts. The
 * intent from the first row is used to build the host app's permissions page, which is then
 * checked for the rows it shows and its reasons text. The second row is checked on the same
 * settings screen's next started activity.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.obsato.module.setupwizard.PermissionsActivity;
import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission pages: the host app's (media rows from Android 13 on, nearby devices) and this app's. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyWearableSettingPermissionActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void rowsOpenBothPermissionPages() {
        GalaxyWearableSettingPermissionActivity activity = Robolectric.buildActivity(GalaxyWearableSettingPermissionActivity.class).setup().get();
        activity.galaxyWearablePermissionLayout.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutGalaxyWearablePermissionsActivity.class.getName(), opened.getComponent().getClassName());
        AboutGalaxyWearablePermissionsActivity host = Robolectric.buildActivity(AboutGalaxyWearablePermissionsActivity.class, opened).setup().get();
        // A hidden storage row with music and audio shown means the page chose its layout for
        // Android 13 and later at the runner's SDK level.
        assertEquals(View.GONE, host.findViewById(R.id.storage_permission).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.music_and_audio).getVisibility());
        // Compared as plain strings, so any styling in the built text does not matter.
        assertEquals(PermissionsActivity.buildPermissionsText(host).toString(),
                ((TextView) host.findViewById(R.id.text_required_permissions_reason_7)).getText().toString());

        // The first intent was already taken from the queue, so the next one returned is the
        // second row's.
        activity.budsManagerPermissionLayout.performClick();
        assertEquals(BudsManagerPermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

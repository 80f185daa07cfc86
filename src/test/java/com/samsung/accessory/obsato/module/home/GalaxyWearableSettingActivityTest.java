/*
 * Opens the companion app's settings screen, taps its rows and checks the intent each tap started,
 * read from the activity shadow. Taps go through single-click listeners that share a static block
 * flag, so setup and teardown both clear it. The looper clock is also advanced 500 ms between taps
 * so the next tap is not dropped. The second test installs fake packages before opening the
 * screen, since the auto update and contact us rows are checked against those apps.
 */
package com.samsung.accessory.obsato.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The companion app's settings: its rows open app update, permissions, notifications, about and contact us. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyWearableSettingActivityTest {
    @Before
    public void freshProcess() {
        OnSingleClickListener.clickBlocked = false;
        // Clearing the static log manager keeps a manager tied to an earlier test's Application
        // from being reused.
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
        // getNextStartedActivity takes the oldest intent the activity started and removes it, so
        // each check reads the tap just made.
        assertEquals(GalaxyWearableSettingPermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second tap within half a second is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.layout_about_galaxy_wearable).performClick();
        assertEquals(AboutGalaxyWearableActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsOpenAppUpdateNotificationsAndContactUs() {
        // The host app that updates apps in the background, and the members app that takes contact requests.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // installed gives an enabled package with an ApplicationInfo, which the meta-data bundle
        // needs before it can be set.
        PackageInfo host = installed("com.samsung.android.app.watchmanager");
        host.applicationInfo.metaData = new Bundle();
        // The test sets this boolean meta-data on the host package to make the auto update row
        // visible.
        host.applicationInfo.metaData.putBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE", true);
        packages.installPackage(host);
        PackageInfo members = installed("com.samsung.android.voc");
        members.versionCode = 170001000;
        packages.installPackage(members);

        GalaxyWearableSettingActivity activity = Robolectric.buildActivity(GalaxyWearableSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_frame_for_auto_update).getVisibility());
        activity.findViewById(R.id.layout_auto_update).performClick();
        // Only the extra is checked: the started intent names the isUpdateSetting fragment under
        // launchGWFragment.
        assertEquals("isUpdateSetting", shadowOf(activity).getNextStartedActivity().getStringExtra("launchGWFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.layout_notifications).performClick();
        Intent notifications = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        // The system notification settings intent names this app through the standard APP_PACKAGE
        // extra.
        assertEquals(activity.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The contact us frame is read as a field of the activity, and it is expected to be
        // visible with the members app installed.
        assertEquals(View.VISIBLE, activity.contactUsFrame.getVisibility());
        activity.findViewById(R.id.layout_contact_us).performClick();
        assertEquals("voc://view/contactUs", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Builds a minimal package: a PackageInfo with an enabled ApplicationInfo of the same package
     * name. Callers add meta-data or a version code before installing it.
     */
    static PackageInfo installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        return info;
    }
}

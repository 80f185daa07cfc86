/*
 * Opens a settings page when a settings row is tapped, with actionType picking the target. Each
 * branch first passes a row-specific code with the screen code "DRAW010" to d_2.a1, then starts an
 * activity from the settings activity. The update settings and notification settings launches are
 * wrapped so that a failure is logged and swallowed. The other branches start their pages with no
 * catch.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.GalaxyWearableSettingPermissionActivity;
import com.samsung.accessory.obsato.module.home.GalaxyWearableSettingActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import util.AppUtils;

import app.listeners2.OnSingleClickListener;

/**
 * actionType picks the settings row: 0 opens update settings in the watch manager app, 1
 * permissions, 2 system notification settings, 3 about, and any other value contact us (the members app).
 */
public final class SettingMenuClickListener extends OnSingleClickListener {
    public final GalaxyWearableSettingActivity activity;
    public final int actionType;

    public SettingMenuClickListener(GalaxyWearableSettingActivity galaxyWearableSettingActivity, int actionType) {
        this.actionType = actionType;
        this.activity = galaxyWearableSettingActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        int actionType = this.actionType;
        GalaxyWearableSettingActivity galaxyWearableSettingActivity = this.activity;
        switch (actionType) {
            case 0:
                d_2.a1("DRAW0108", "DRAW010", null, null);
                try {
                    // Targets a named activity in the watch manager package, with extras that flag
                    // a plugin launch and name the "isUpdateSetting" fragment.
                    Intent intent = new Intent();
                    intent.setPackage(AppUtils.getWatchManagerPackageName());
                    intent.setClassName(AppUtils.getWatchManagerPackageName(), "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
                    intent.putExtra("isFromPlugin", true);
                    intent.putExtra("launchGWFragment", "isUpdateSetting");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000); setFlags replaces
                    // any flags already on the intent.
                    intent.setFlags(268435456);
                    galaxyWearableSettingActivity.startActivity(intent);
                    return;
                } catch (Throwable throwable) {
                    Log.e("Pearl_AutoUpdateUtil", "startGwAutoUpdateSetting() : Exception : " + throwable.getMessage());
                    return;
                }
            case 1:
                d_2.a1("DRAW0103", "DRAW010", null, null);
                // An in-app page, started without a catch.
                galaxyWearableSettingActivity.startActivity(new Intent(galaxyWearableSettingActivity, GalaxyWearableSettingPermissionActivity.class));
                return;
            case 2:
                d_2.a1("DRAW0018", "DRAW010", null, null);
                int defaultValue = GalaxyWearableSettingActivity.DEFAULT_VALUE;
                Intent notificationIntent = new Intent();
                // The platform's per-app notification settings page, pointed at this app by its
                // package name through the APP_PACKAGE extra.
                notificationIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                notificationIntent.putExtra("android.provider.extra.APP_PACKAGE", galaxyWearableSettingActivity.getPackageName());
                try {
                    galaxyWearableSettingActivity.startActivity(notificationIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("Pearl_GalaxyWearableSettingActivity", "can not find activity, intent[" + notificationIntent + "]");
                    return;
                }
            case 3:
                d_2.a1("DRAW0007", "DRAW010", null, null);
                galaxyWearableSettingActivity.startActivity(new Intent(galaxyWearableSettingActivity, AboutGalaxyWearableActivity.class));
                return;
            default:
                // The default branch records two events before opening contact us.
                d_2.a1("1030", "DRAW010", null, null);
                d_2.a1("DRAW0006", "DRAW010", null, null);
                // Contact us is opened through a static HomeActivity helper that takes this
                // activity as its context.
                HomeActivity.startSamsungMembers(galaxyWearableSettingActivity);
                return;
        }
    }
}

/*
 * Settings screen with five rows: auto update, permissions, notifications, about, and contact us.
 * onCreate inflates the layout, caches the views that change later, and attaches one click
 * listener per row. Each listener sends an analytics event before opening its target screen or
 * app. onResume refreshes the cached views. The auto-update and contact-us rows appear only when
 * their external app supports them, and a badge dot appears when a per-device preference flag is
 * set. The two nested helper classes hold the package and metadata checks that these rows depend
 * on.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearablePermissionsActivity;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class GalaxyWearableSettingActivity extends PermissionCheckActivity {
    /**
     * Outer frame whose visibility shows or hides the whole auto-update row, while the description
     * text inside shows the chosen option.
     */
    public View layoutFrameForAutoUpdate;
    public TextView textAutoUpdateDescription;
    public View layoutFrameForContactUs;
    public View imageAboutGalaxyWearableBadgeDot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_GalaxyWearableSettingActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galaxy_wearable_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // These lookups must come before any setup call, since onResume and onWindowFocusChanged
        // use the fields they fill without null checks.
        findAutoUpdateItemComponents();
        findContactUsItemComponents();
        findAboutGalaxyWearableBadgeDot();

        setupOnClickListeners();
    }


    // Auto Update item
    public final void findAutoUpdateItemComponents() {
        layoutFrameForAutoUpdate = findViewById(R.id.layout_frame_for_auto_update);
        textAutoUpdateDescription = findViewById(R.id.text_auto_update_description);
    }

    // Contact Us item
    public final void findContactUsItemComponents() {
        layoutFrameForContactUs = findViewById(R.id.layout_frame_for_contact_us);
    }

    public final void findAboutGalaxyWearableBadgeDot() {
        imageAboutGalaxyWearableBadgeDot = findViewById(R.id.image_about_galaxy_wearable_badge_dot);
    }

    public final void setupOnClickListeners() {
        // Setup OnClickListener for Auto Update Item
        findViewById(R.id.layout_auto_update).setOnClickListener(mOnClickAutoUpdate);
        // Setup OnClickListener for Permissions Item
        findViewById(R.id.layout_permissions).setOnClickListener(mOnClickPermissions);
        // Setup OnClickListener for Notifications Item
        findViewById(R.id.layout_notifications).setOnClickListener(mOnClickNotifications);
        // Setup OnClickListener for About Galaxy Wearable Item
        findViewById(R.id.layout_about_galaxy_wearable).setOnClickListener(mOnClickAboutGalaxyWearable);
        // Setup OnClickListener for Contact Us Item
        findViewById(R.id.layout_contact_us).setOnClickListener(mOnClickContactUs);
    }

    /**
     * OnClickListener for Auto Update item, clicked to open the auto update setting
     */
    public final OnSingleClickListener mOnClickAutoUpdate = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // The analytics event is sent before the external settings screen is started, so it is
            // recorded even when starting fails.
            SamsungAnalyticsUtil.sendEvent("DRAW0108", "DRAW010");
            GwAutoUpdateUtil.startGwAutoUpdateSetting(GalaxyWearableSettingActivity.this);
        }
    };

    /**
     * OnClickListener for Permissions item, clicked to open the permissions page
     */
    public final OnSingleClickListener mOnClickPermissions = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            SamsungAnalyticsUtil.sendEvent("DRAW0103", "DRAW010");
            startActivity(new Intent(GalaxyWearableSettingActivity.this, AboutGalaxyWearablePermissionsActivity.class));
        }
    };

    /**
     * OnClickListener for Notifications item, clicked to open Notification settings
     */
    public final OnSingleClickListener mOnClickNotifications = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            SamsungAnalyticsUtil.sendEvent("DRAW0018", "DRAW010");
            startAppNotificationSettings();
        }
    };

    /**
     * Open the notification settings page of this application in the Settings App
     */
    public final void startAppNotificationSettings() {
        // These strings match the platform's Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE, pointing the page at this app's own package.
        final String action = "android.settings.APP_NOTIFICATION_SETTINGS";
        final String extra = "android.provider.extra.APP_PACKAGE";

        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extra, getPackageName());
        // If no activity handles the action, the exception is logged and the click has no further
        // effect.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Pearl_GalaxyWearableSettingActivity", "can not find activity, intent[" + intent + "]");
        }
    }

    /**
     * OnClickListener for About Galaxy Wearable item, clicked to open About Galaxy Wearable page
     */
    public final OnSingleClickListener mOnClickAboutGalaxyWearable = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            SamsungAnalyticsUtil.sendEvent("DRAW0007", "DRAW010");
            startActivity(new Intent(GalaxyWearableSettingActivity.this, AboutGalaxyWearableActivity.class));
        }
    };

    /**
     * OnClickListener for Contact Us item, clicked to open Samsung Members
     */
    public final OnSingleClickListener mOnClickContactUs = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // This row sends two events, one with each ID, both under the same screen name.
            SamsungAnalyticsUtil.sendEvent("1030", "DRAW010");
            SamsungAnalyticsUtil.sendEvent("DRAW0006", "DRAW010");
            HomeActivity.startSamsungMembers(GalaxyWearableSettingActivity.this);
        }
    };

    @Override
    public void onResume() {
        Log.i("Pearl_GalaxyWearableSettingActivity", "onResume()");
        super.onResume();
        // Records a page view every time the screen returns to the foreground.
        SamsungAnalyticsUtil.sendPage("DRAW010");

        // Rechecked on every resume because installed packages, the stored update option and the
        // badge flag can change while this screen is away.
        setupAutoUpdateItem();
        setupContactUsItem();
        setupAboutGalaxyWearableBadgeDot();
    }

    @Override
    public void onWindowFocusChanged(boolean isFocused) {
        Log.i("Pearl_GalaxyWearableSettingActivity", "onWindowFocusChanged() : " + isFocused);
        super.onWindowFocusChanged(isFocused);

        // Only the auto-update row is refreshed on focus gain, in addition to its refresh in
        // onResume; losing focus does nothing.
        if (isFocused) {
            setupAutoUpdateItem();
        }
    }

    public final void setupAutoUpdateItem() {
        // GONE removes the row from the layout when unsupported. The description is the option
        // stored in UhmDatabase, mapped to a string by valueToStringId.
        layoutFrameForAutoUpdate.setVisibility(GwAutoUpdateUtil.isSupported() ? View.VISIBLE : View.GONE);
        textAutoUpdateDescription.setText(GwAutoUpdateUtil.valueToStringId(UhmDatabase.queryAutoUpdateOption()));
    }

    public final void setupContactUsItem() {
        layoutFrameForContactUs.setVisibility(SamsungMembersUtil.isSupportContactUs() ? View.VISIBLE : View.GONE);
    }

    public void setupAboutGalaxyWearableBadgeDot() {
        // The flag is read per device, keyed by the last launched device ID, and defaults to
        // false, so the dot stays hidden when nothing is stored.
        boolean existedNewVersionPlugin = Preferences.getBoolean("preference_about_galaxy_wearable.existed_new_version_plugin",
                false, UhmFwUtil.getLastLaunchDeviceId());
        imageAboutGalaxyWearableBadgeDot.setVisibility(existedNewVersionPlugin ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "DRAW010");
        // Sends the up-button event, then closes this screen.
        finish();
        return super.onSupportNavigateUp();
    }

    public static class GwAutoUpdateUtil {
        public static boolean isSupported() {
            // True only when the package from UhmFwUtil.getUhmPackageName() is installed, the
            // device check passes, and that app's manifest meta-data sets the
            // BACKGROUND_AUTO_UPDATE key to true. Any throwable, including an absent meta-data
            // bundle, is logged and leaves the result false.
            boolean value = false;
            try {
                if (Util.isInstalledPackage(UhmFwUtil.getUhmPackageName()) && Util.isSamsungDevice()) {
                    value = Application.getContext().getPackageManager().getApplicationInfo(
                            UhmFwUtil.getUhmPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean(
                                    "com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE");
                }
            } catch (Throwable throwable) {
                Log.w("Pearl_AutoUpdateUtil", "isSupported() : Exception : " + throwable.getMessage());
            }
            Log.d("Pearl_AutoUpdateUtil", "isSupportedAutoUpdate- value : " + value);
            return value;
        }

        public static void startGwAutoUpdateSetting(Activity activity) {
            // Targets one named activity inside the package from UhmFwUtil.getUhmPackageName(),
            // with two extras and FLAG_ACTIVITY_NEW_TASK. Any failure to start, such as the
            // activity not existing, is caught and logged.
            try {
                Intent intent = new Intent();
                intent.setPackage(UhmFwUtil.getUhmPackageName());
                intent.setClassName(UhmFwUtil.getUhmPackageName(),
                        "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
                intent.putExtra("isFromPlugin", true);
                intent.putExtra("launchGWFragment", "isUpdateSetting");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Throwable throwable) {
                Log.e("Pearl_AutoUpdateUtil", "startGwAutoUpdateSetting() : Exception : " + throwable.getMessage());
            }
        }

        @StringRes
        public static int valueToStringId(@Nullable String value) {
            // A null value falls back to the stored preference, and an empty preference returns
            // never at once. Only "1002" and "1003" map to Wi-Fi only and mobile; every other
            // string maps to never. Example: null with a stored "1003" returns auto_update_mobile.
            if (value == null) {
                value = Preferences.getString("gw_auto_update_option", "");
                if (TextUtils.isEmpty(value)) {
                    return R.string.auto_update_never;
                }
            }

            switch (value) {
                case "1002":
                    return R.string.auto_update_wifi_only;
                case "1003":
                    return R.string.auto_update_mobile;
                default:
                    return R.string.auto_update_never;
            }
        }
    }

    public static class SamsungMembersUtil {
        public static boolean isSupportContactUs() {
            // True only when the package named below is installed with a versionCode of at least
            // 170001000. If the package is missing, getPackageInfo throws NameNotFoundException,
            // which is logged and yields false.
            boolean result = false;
            try {
                PackageManager packageManager = Application.getContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo("com.samsung.android.voc", 0);
                return packageInfo.versionCode >= 170001000;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Pearl_GalaxyWearableSettingActivity", "Exception: " + e);
                return result;
            }
        }
    }
}

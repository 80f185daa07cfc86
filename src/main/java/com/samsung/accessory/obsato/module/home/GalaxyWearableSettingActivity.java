/*
 * Shows a settings menu whose five rows each get a listener built with this activity and a row
 * index. Each onResume refreshes the auto-update row, shows the contact-us row only for a recent
 * enough version of a support package, and toggles a new-version badge from a per-device
 * preference. Regaining window focus refreshes the auto-update row again. refreshAutoUpdateUi
 * decides that row's visibility from the watch manager app's meta-data, reads the auto-update
 * option from a content provider, caches it in preferences and maps it to one of three labels.
 */
package com.samsung.accessory.obsato.module.home;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.core.CommonHelpers;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import util.AppUtils;

import app.listeners.AppHelper;

import java.text.SimpleDateFormat;

import app.base.PermissionCheckActivity;

import app.ui.SettingMenuClickListener;

import app.logging.ErrorLog;

import app.database.BluetoothCacheReset;

import registry.DeviceRegistryContract;

public class GalaxyWearableSettingActivity extends PermissionCheckActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Five instances of one listener class, told apart by the indexes 0 to 4 and all holding this
     * activity; they are built with the activity and attached to their rows in onCreate.
     */
    public final SettingMenuClickListener autoUpdateClickListener = new SettingMenuClickListener(this, 0);
    public final SettingMenuClickListener permissionsClickListener = new SettingMenuClickListener(this, 1);
    public final SettingMenuClickListener notificationsClickListener = new SettingMenuClickListener(this, 2);
    public final SettingMenuClickListener aboutClickListener = new SettingMenuClickListener(this, 3);
    public final SettingMenuClickListener contactUsClickListener = new SettingMenuClickListener(this, 4);
    /**
     * Views are cached in onCreate because onResume and refreshAutoUpdateUi change their
     * visibility or text on every refresh.
     */
    public TextView autoUpdateDescription;
    public View autoUpdateFrame;
    public View contactUsFrame;
    public View aboutBadgeDot;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_GalaxyWearableSettingActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_galaxy_wearable_settings);
        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));

        autoUpdateFrame = findViewById(IdRes.layout_frame_for_auto_update);
        autoUpdateDescription = findViewById(IdRes.text_auto_update_description);
        contactUsFrame = findViewById(IdRes.layout_frame_for_contact_us);
        aboutBadgeDot = findViewById(IdRes.image_about_galaxy_wearable_badge_dot);

        findViewById(IdRes.layout_auto_update).setOnClickListener(autoUpdateClickListener);
        findViewById(IdRes.layout_permissions).setOnClickListener(permissionsClickListener);
        findViewById(IdRes.layout_notifications).setOnClickListener(notificationsClickListener);
        findViewById(IdRes.layout_about_galaxy_wearable).setOnClickListener(aboutClickListener);
        findViewById(IdRes.layout_contact_us).setOnClickListener(contactUsClickListener);
    }

    @Override
    public final void onResume() {
        Log.i("Pearl_GalaxyWearableSettingActivity", "onResume()");
        super.onResume();

        d_2.b1("DRAW010");

        refreshAutoUpdateUi();

        // Contact us is shown only when that package is installed at versionCode 170001000 or
        // higher; if the package is missing, the caught exception leaves supported false and the
        // row is hidden.
        boolean supported = false;
        try {
            supported = Application.instance.getPackageManager().getPackageInfo("com.samsung.android.voc", 0).versionCode >= 170001000;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Pearl_GalaxyWearableSettingActivity", "Exception: " + e);
        }
        contactUsFrame.setVisibility(supported ? View.VISIBLE : View.GONE);

        // A per-device flag that reads false when never written, so the badge stays hidden by
        // default.
        boolean shouldShow = AppHelper.getDeviceBoolean("preference_about_galaxy_wearable.existed_new_version_plugin", AppUtils.getDeviceId(), false);
        aboutBadgeDot.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        ErrorLog.logBoolean("onWindowFocusChanged() : ", hasFocus, "Pearl_GalaxyWearableSettingActivity");
        super.onWindowFocusChanged(hasFocus);
        // Refreshing on regaining focus also catches changes made while something covered the
        // window without pausing the activity, not only those seen by onResume.
        if (hasFocus) {
            refreshAutoUpdateUi();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.a1("1000", "DRAW010", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    public final void refreshAutoUpdateUi() {
        View frame = autoUpdateFrame;
        boolean isVisible;
        try {
            // The frame appears only if the watch manager package is installed, auto update is
            // allowed, and the package's meta-data sets the background auto-update flag. Any
            // exception, including one from absent meta-data, hides it.
            if (AppUtils.isPackageInstalled(AppUtils.getWatchManagerPackageName()) && AppUtils.isAutoUpdateAllowed()) {
                isVisible = Application.instance.getPackageManager().getApplicationInfo(AppUtils.getWatchManagerPackageName(), 128).metaData
                        .getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE");
            } else {
                isVisible = false;
            }
        } catch (Throwable e) {
            Log.w("Pearl_AutoUpdateUtil", "isSupported() : Exception : " + e.getMessage());
            isVisible = false;
        }
        CommonHelpers.logWithBoolean("isSupportedAutoUpdate- value : ", isVisible, "Pearl_AutoUpdateUtil");
        frame.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        TextView descView = autoUpdateDescription;
        SimpleDateFormat dateFormat = BluetoothCacheReset.dateFormat;
        Log.i("Pearl_UhmDatabase", "queryAutoUpdateOption()");
        String optionValue = null;
        try {
            // Every row is scanned, and the last one whose keyField equals auto_update_option,
            // ignoring case, sets optionValue; a null cursor or an exception leaves it null.
            Cursor cursor = Application.instance.getContentResolver().query(DeviceRegistryContract.contentUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("keyField");
                        if (columnIndex >= 0 && "auto_update_option".equalsIgnoreCase(cursor.getString(columnIndex))) {
                            optionValue = cursor.getString(cursor.getColumnIndex("keyValue"));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Throwable e) {
            ErrorLog.logException("queryAutoUpdateOption() : Exception : ", e, "Pearl_UhmDatabase");
        }
        Log.i("Pearl_UhmDatabase", "queryAutoUpdateOption() result = " + optionValue);

        // A non-empty result is cached, so the last known option survives a later query that fails
        // or finds nothing.
        if (!TextUtils.isEmpty(optionValue)) {
            AppHelper.putString("gw_auto_update_option", optionValue);
        }

        int textRes;
        // The cache is read only when the query gave null, and if the cache is empty too the text
        // falls back to never. An empty string from the query skips the cache and reaches the
        // default branch below.
        if (optionValue == null &&
                TextUtils.isEmpty(optionValue = AppHelper.getString("gw_auto_update_option", ""))) {
            textRes = StringRes.auto_update_never;
        } else {
            int mode;
            switch (optionValue) {
                case "1001":
                    mode = 1;
                    break;

                case "1002":
                    mode = 2;
                    break;

                case "1003":
                    mode = 3;
                    break;

                default:
                    mode = -1;
                    break;
            }
            // Mode 2 shows Wi-Fi only, mode 3 shows mobile, and 1001 or any unknown value shows
            // never; for example, 1003 gives mode 3 and auto_update_mobile.
            textRes = mode != 2 ? mode != 3 ? StringRes.auto_update_never : StringRes.auto_update_mobile
                    : StringRes.auto_update_wifi_only;
        }

        descView.setText(textRes);
    }
}

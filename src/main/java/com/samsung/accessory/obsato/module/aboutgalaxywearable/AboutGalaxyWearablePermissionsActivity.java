/*
 * Shows the screen that explains the app's required permissions. It picks which rows are visible
 * from the running Android version, then fills each row's title with the platform's localized name
 * for that permission group. onCreate inflates the layout and installs the toolbar first, because
 * every later findViewById and the up arrow depend on them. It then shows or hides rows by API
 * level and calls setRequiredPermissionName once per group. Up navigation calls d_2.a1 with fixed
 * arguments before closing the screen.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.PermissionsActivity;

import res.IdRes;
import res.LayoutIds;

import util.AppUtils;

import app.base.PermissionCheckActivity;

import logging.AppLog;

public class AboutGalaxyWearablePermissionsActivity extends PermissionCheckActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.log("Pearl_AboutGalaxyWearablePermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_about_galaxy_wearable_permissions);
        Toolbar toolbar = (Toolbar) this.findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);

        int apiLevel = Build.VERSION.SDK_INT;
        // Nearby-device permissions exist only from API 31, so below that level the whole row is
        // hidden. From API 31 up, the row's reason text comes from
        // PermissionsActivity.buildPermissionsText instead of the layout's static text.
        if (apiLevel < 31) {
            this.findViewById(IdRes.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            TextView requiredPermissionReason = findViewById(IdRes.text_required_permissions_reason_7);
            requiredPermissionReason.setText(PermissionsActivity.buildPermissionsText(this));
        }

        //Checking required permissions for Android 13[API33]
        if (apiLevel >= 33) {
            // From API 33 the single storage row is replaced by separate music-and-audio and
            // photo-and-video rows. Both branches set all three rows, so the storage row and the
            // media rows are never shown together.
            findViewById(IdRes.storage_permission).setVisibility(View.GONE);
            findViewById(IdRes.music_and_audio).setVisibility(View.VISIBLE);
            findViewById(IdRes.photo_video_permission).setVisibility(View.VISIBLE);
        } else {
            findViewById(IdRes.storage_permission).setVisibility(View.VISIBLE);
            findViewById(IdRes.music_and_audio).setVisibility(View.GONE);
            findViewById(IdRes.photo_video_permission).setVisibility(View.GONE);
        }

        //storage
        if (apiLevel < 33) {
            // The storage name is filled in only below API 33, which is the only case in which its
            // row is visible.
            setRequiredPermissionName(IdRes.text_required_permissions_name_1, Application.instance,
                Manifest.permission_group.STORAGE);
        }
        //phone
        setRequiredPermissionName(IdRes.text_required_permissions_name_2, Application.instance,
            Manifest.permission_group.PHONE);

        //contacts
        setRequiredPermissionName(IdRes.text_required_permissions_name_3, Application.instance,
            Manifest.permission_group.CONTACTS);

        //SMS
        setRequiredPermissionName(IdRes.text_required_permissions_name_4, Application.instance,
            Manifest.permission_group.SMS);

        //Calendar
        setRequiredPermissionName(IdRes.text_required_permissions_name_5, Application.instance,
            Manifest.permission_group.CALENDAR);

        //Call Log
        setRequiredPermissionName(IdRes.text_required_permissions_name_6, Application.instance,
            Manifest.permission_group.CALL_LOG);

        //Nearby device
        setRequiredPermissionName(IdRes.text_required_permissions_name_7, Application.instance,
            Manifest.permission_group.NEARBY_DEVICES);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.a1("1000", "237", null, null);
        this.finish();
        return true;
    }

    /**
     * Method to set permission names
     */
    public final void setRequiredPermissionName(int textId, Context application,
        String permission) {
        // A result of 0 is treated as no name found for the group. The TextView then keeps
        // whatever text the layout gives it.
        int nameResId = AppUtils.getPermissionNameResId(application, permission);
        if (nameResId != 0) {
            TextView textView = findViewById(textId);
            textView.setText(getString(nameResId));
        }
    }
}

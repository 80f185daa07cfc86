/*
 * Shows the permission explanation screen for the buds manager. It fills permission group names
 * the same way as the wearable permissions screen, but for a smaller set: phone, contacts,
 * calendar, call log and nearby devices, with no storage, media or SMS rows. The layout and
 * toolbar are set up before any view lookups. The nearby-device row is then either hidden or given
 * generated reason text, depending on API level.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.PermissionsActivity;

import res.IdRes;
import res.LayoutIds;

import util.AppUtils;

import logging.AppLog;

public class BudsManagerPermissionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.log("Pearl_BudsManagerPermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_buds_manager_permission);
        Toolbar toolbar = (Toolbar) this.findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);

        int apiLevel = Build.VERSION.SDK_INT;
        // The nearby-device group does not exist below API 31, so its row is removed there.
        // Otherwise the row's reason text comes from PermissionsActivity.buildPermissionsText.
        if (apiLevel < 31) {
            this.findViewById(IdRes.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            TextView requiredPermissionReason = findViewById(IdRes.text_required_permissions_reason_7);
            requiredPermissionReason.setText(PermissionsActivity.buildPermissionsText(this));
        }

        //phone
        setRequiredPermissionName(IdRes.text_required_permissions_name_2, Application.instance,
            Manifest.permission_group.PHONE);

        //contacts
        setRequiredPermissionName(IdRes.text_required_permissions_name_3, Application.instance,
            Manifest.permission_group.CONTACTS);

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
        // Up closes this activity without any extra call, unlike the wearable permissions screen.
        this.finish();
        return true;
    }

    /**
     * Method to set permission names
     */
    public final void setRequiredPermissionName(int textId, Context application,
        String permission) {
        // Rows whose group yields resource id 0 keep the layout's own text rather than being
        // cleared.
        int nameResId = AppUtils.getPermissionNameResId(application, permission);
        if (nameResId != 0) {
            TextView textView = findViewById(textId);
            textView.setText(getString(nameResId));
        }
    }
}

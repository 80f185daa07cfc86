/*
 * Shows a menu of two permission screens, one row for the wearable app and one for the buds
 * manager. Each row is wired to a PermissionClickListener that receives this activity and a
 * distinct index.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;

import res.IdRes;
import res.LayoutIds;

import ui.listeners.PermissionClickListener;

public class GalaxyWearableSettingPermissionActivity extends AppCompatActivity {

    public View galaxyWearablePermissionLayout;
    public View budsManagerPermissionLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_GalaxyWearableSettingPermissionActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        // set view layout
        setContentView(LayoutIds.activity_galaxy_wearable_setting_permission);
        Toolbar toolbar = (Toolbar) this.findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);

        // find view by extracting their ids
        galaxyWearablePermissionLayout = findViewById(IdRes.galaxy_wearable_permission_layout);
        budsManagerPermissionLayout = findViewById(IdRes.buds_manager_permission_layout);
        // The indexes 0 and 1 are the only thing that tells the shared listener type which row was
        // tapped, so they must stay distinct.
        galaxyWearablePermissionLayout.setOnClickListener(new PermissionClickListener(this, 0));
        budsManagerPermissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation calls d_2.a1 with fixed arguments before finishing.
        d_2.a1("1000", "237", null, null);
        this.finish();
        return true;
    }
}

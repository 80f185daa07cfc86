/*
 * Shows a screen describing the app's required permissions, adjusted to the running Android
 * version. onCreate inflates the layout and then, in order, sets up the nearby devices row,
 * switches between the single storage row and the separate music/audio and photo/video rows, and
 * fills each row's title through setPermissionName. setPermissionName asks Util for a string
 * resource per permission group. The Up button sends an analytics event and closes the screen.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.PermissionsActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class AboutGalaxyWearablePermissionsActivity extends PermissionCheckActivity {
    private static final String TAG = "Pearl_AboutGalaxyWearablePermissionsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // This must come before the three setup calls below, because each looks up views in this
        // layout and findViewById would return null without it.
        setContentView(R.layout.activity_about_galaxy_wearable_permissions);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        setNearbyDevicePermission();
        checkPermissionOnTOS();
        setPermissionNameAll();
    }

    public final void setNearbyDevicePermission() {
        // Nearby devices is a permission group from Android 12 (API S, 31) on, so its row is
        // hidden below that. Otherwise its reason text comes from the setup wizard's shared
        // description.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById(R.id.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(R.id.text_required_permissions_reason_7))
                    .setText(PermissionsActivity.getNearbyDevicesDescription(this));
        }
    }

    public final void checkPermissionOnTOS(){
        // From API 33 (TIRAMISU) the storage row gives way to two media rows; for example, on API
        // 32 only storage_permission is visible. Both branches set all three rows, so neither
        // state depends on the layout's defaults.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            findViewById(R.id.storage_permission).setVisibility(View.GONE);
            findViewById(R.id.music_and_audio).setVisibility(View.VISIBLE);
            findViewById(R.id.photo_video_permission).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.storage_permission).setVisibility(View.VISIBLE);
            findViewById(R.id.music_and_audio).setVisibility(View.GONE);
            findViewById(R.id.photo_video_permission).setVisibility(View.GONE);
        }
    }

    public final void setPermissionNameAll(){
        // The storage title is filled only where checkPermissionOnTOS shows its row. The nearby
        // devices title below is set on every version, even though its row is gone before API 31.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            setPermissionName(
                    Application.getContext(),
                    "android.permission-group.STORAGE",
                    R.id.text_required_permissions_name_1
            );
        }
        setPermissionName(
                Application.getContext(),
                "android.permission-group.PHONE",
                R.id.text_required_permissions_name_2
        );
        setPermissionName(
                Application.getContext(),
                "android.permission-group.CONTACTS",
                R.id.text_required_permissions_name_3
        );
        setPermissionName(
                Application.getContext(),
                "android.permission-group.SMS",
                R.id.text_required_permissions_name_4
        );
        setPermissionName(
                Application.getContext(),
                "android.permission-group.CALENDAR",
                R.id.text_required_permissions_name_5
        );
        setPermissionName(
                Application.getContext(),
                "android.permission-group.CALL_LOG",
                R.id.text_required_permissions_name_6
        );
        setPermissionName(
                Application.getContext(),
                "android.permission-group.NEARBY_DEVICES",
                R.id.text_required_permissions_name_7
        );
    }

    public final void setPermissionName(Context context, String permissionGroup, int resId){
        // The returned value is used as a string resource id for the group's display name.
        int resIdToSet = Util.setNameOfStoragePermission(context, permissionGroup);

        // A result of 0 is skipped, so the view keeps the text set in the layout.
        if(resIdToSet != 0) {
            ((TextView)findViewById(resId)).setText(getString(resIdToSet));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The analytics event is sent before the screen finishes. Returning true tells the support
        // library the Up action was handled.
        SamsungAnalyticsUtil.sendEvent("1000", "237");
        finish();

        return true;
    }
}

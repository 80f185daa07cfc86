/*
 * Shows the permissions the app uses. onCreate inflates the layout, sets the toolbar, and fills in
 * the nearby-devices row and the storage permission name once. onResume calls updateUI each time
 * the screen comes to the front. updateUI refreshes the title, the required-permissions
 * description and the notification-access row, which is shown only when the country code is
 * China's.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.base.OrientationActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class PermissionsActivity extends OrientationActivity {

    public void onCreate(Bundle savedInstanceState) {
        Log.d("Pearl_PermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permissions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setNearbyDevicePermission();

        setStoragePermissionName(this);
    }

    private void setNearbyDevicePermission() {
        // Below API 31 the nearby-devices row is hidden; from 31 on, its description is filled in.
        if (Build.VERSION.SDK_INT < 31) {
            findViewById(R.id.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            TextView textView3 = findViewById(R.id.nearbydevice_description);
            textView3.setText(getNearbyDevicesDescription(this));
        }
    }
    private static String getNearbyDevicesDescription(Context context) {
        // The earbuds name is lowercased before it goes into the format string, and
        // UiUtil.capitalize is then applied to the whole result.
        String earbudsVersion = context.getString(R.string.earbuds_version).toLowerCase();

        return UiUtil.capitalize(context.getString(R.string.eula_permissions_content17, earbudsVersion));
    }

    private void setStoragePermissionName(Context context) {
        TextView textView = findViewById(R.id.text_permissions_name_1);
        int resId = Util.setNameOfStoragePermission(context, "android.permission-group.STORAGE");
        // A result of 0 means no resource was found, so the default storage text is used.
        if(resId == 0){
            resId = R.string.eula_permissions_content3;
        }
        textView.setText(getString(resId));
    }

    @Override
    protected void onResume() {
        Log.d("Pearl_PermissionsActivity", "onResume()");
        super.onResume();

        updateUI();
    }

    private void updateUI() {
        Log.d("Pearl_PermissionsActivity", "updateUI()");

        String title =
                UiUtil.capitalize(
                        getString(R.string.uses_these_permissions,
                                getString(R.string.galaxy_wearable)));
        String desc1 = getString(R.string.required_permissions);

        TextView textView_Title = findViewById(R.id.text_title);
        textView_Title.setText(title);

        TextView textView_description1 = findViewById(R.id.text_description1);
        textView_description1.setText(desc1);

        String countryCode = Util.getCountryIso();

        // Recomputed on every resume from the current country code.
        boolean isChina = Util.isChina(countryCode);
        findViewById(R.id.layout_notification_access).setVisibility(isChina ? View.VISIBLE : View.GONE);
    }

    /**
     * Up finishes the activity directly rather than going through onBackPressed.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

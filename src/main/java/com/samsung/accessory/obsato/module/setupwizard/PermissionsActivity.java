/*
 * Shows the permissions the app uses. onCreate fills the static rows: the nearby-device row, shown
 * or removed by platform level, and the storage label. onResume refreshes the title and
 * description and rechecks notification access, so a change made in system settings shows up on
 * return. The up arrow only closes the screen.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import util.AppUtils;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.base.OrientationActivity;

import logging.AppLog;

public class PermissionsActivity extends OrientationActivity {
    /**
     * Lowercases the earbuds_version string, inserts it into eula_permissions_content17, and
     * passes the result through c_2.x.
     */
    public static String buildPermissionsText(Context context) {
        String version = context.getString(StringRes.earbuds_version).toLowerCase();
        return c_2.x(context.getString(StringRes.eula_permissions_content17, version));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppLog.logDebug("Pearl_PermissionsActivity", "onCreate()");
        super.onCreate(bundle);
        this.setContentView(LayoutIds.activity_permissions);
        Toolbar toolbar = (Toolbar)this.findViewById(IdRes.toolbar);
        this.setupToolbar(toolbar);
        // Nearby-device permissions exist from API 31, so older platforms drop the row with GONE
        // (8) rather than showing its text.
        if(Build.VERSION.SDK_INT < 31) {
            this.findViewById(IdRes.nearbydevice_layout).setVisibility(8);
        }
        else {
            ((TextView)this.findViewById(IdRes.nearbydevice_description)).setText(PermissionsActivity.buildPermissionsText(this));
        }

        TextView permissionsName = this.findViewById(IdRes.text_permissions_name_1);
        // A result of 0 means no label came back for the storage group, so the fixed
        // eula_permissions_content3 text is shown instead.
        int labelRes = AppUtils.checkPermissionGroup(this, "android.permission-group.STORAGE");
        int defaultRes = StringRes.eula_permissions_content3;
        if(labelRes == 0) {
            labelRes = defaultRes;
        }

        permissionsName.setText(this.getString(labelRes));
    }

    @Override
    public final void onResume() {
        AppLog.logDebug("Pearl_PermissionsActivity", "onResume()");
        super.onResume();
        AppLog.logDebug("Pearl_PermissionsActivity", "updateUI()");
        String title = c_2.x(this.getString(StringRes.uses_these_permissions, this.getString(StringRes.galaxy_wearable)));
        String description = this.getString(StringRes.required_permissions);

        ((TextView)this.findViewById(IdRes.text_title)).setText(title);
        ((TextView)this.findViewById(IdRes.text_description1)).setText(description);
        // The notification access row is VISIBLE (0) only while access is enabled, and GONE (8)
        // otherwise. Since this runs on every resume, the row follows the current setting.
        boolean accessEnabled = AppUtils.isNotificationAccessEnabled(AppUtils.getAppContext());
        int visibility = 8;
        if(accessEnabled) {
            visibility = 0;
        }

        this.findViewById(IdRes.layout_notification_access).setVisibility(visibility);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}

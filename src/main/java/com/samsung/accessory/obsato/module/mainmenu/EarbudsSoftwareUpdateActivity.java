/*
 * Shows the earbuds software-update screen. It shows a badge when emergency FOTA is enabled, the
 * date of the last version check, an optional Wi-Fi notice and a description of the current
 * auto-update option. onResume refreshes the badge, date and description, and on the first resume
 * from a search intent posts DelayedActionRunnable code 3 after 1000 ms. updateRadioButtons
 * applies an auto-update choice to three radio buttons, cancels the progress dialog and refreshes
 * the description.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.ViewIds;
import res.LayoutIds;
import res.StringIds;

import app.receiver.AlertDialogWrapper;

import util.AppUtils;

import app.listeners.AppHelper;
import app.listeners.DelayedActionRunnable;

import app.base.ConnectionActivity;

import app.observable.SearchUtil;

import app.calibration.SoftwareUpdateLayoutClickListener;

import fota.FotaUtil;

import util.ArrayFactory;

import logging.AppLog;

public class EarbudsSoftwareUpdateActivity extends ConnectionActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView badgeView;
    public TextView autoUpdateDescView;
    public TextView lastCheckedView;
    public RadioButton autoUpdateOffRadio;
    public RadioButton autoUpdateWifiRadio;
    public RadioButton autoUpdateMobileRadio;
    public AlertDialogWrapper progressDialog;
    /**
     * One-shot guard for search intents, set on the first resume that handles one.
     */
    public boolean searchIntentHandled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_EarbudsSoftwareUpdateActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_earbuds_software_update);
        this.badgeView = findViewById(ViewIds.badge_notification);
        this.badgeView.setVisibility(FotaUtil.isEmergencyFotaEnabled() ? View.VISIBLE : View.GONE);
        this.lastCheckedView = findViewById(ViewIds.download_update_last_checked_on_content);
        ((TextView) findViewById(ViewIds.download_update_request_using_wifi)).setVisibility(AppLog.shouldShowWifiRequest() ? View.VISIBLE : View.GONE);
        setupToolbar((Toolbar) findViewById(ViewIds.toolbar));
        // Needs lastCheckedView, which is assigned just above. autoUpdateDescView is found after
        // this call and first used in onResume.
        updateLastCheckedText();
        this.autoUpdateDescView = findViewById(ViewIds.textview_auto_update_desc);
        // Code 0 goes with the download-and-install row, code 1 with the auto-update row.
        findViewById(ViewIds.layout_download_install).setOnClickListener(new SoftwareUpdateLayoutClickListener(this, 0));
        findViewById(ViewIds.layout_auto_update).setOnClickListener(new SoftwareUpdateLayoutClickListener(this, 1));
        this.searchIntentHandled = false;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        Log.i("Pearl_EarbudsSoftwareUpdateActivity", "onResume()");
        // Refreshed on every resume because getAutoUpdateDescriptionRes reads the stored state
        // each time it is called.
        this.autoUpdateDescView.setText(getAutoUpdateDescriptionRes());
        this.badgeView.setVisibility(FotaUtil.isEmergencyFotaEnabled() ? View.VISIBLE : View.GONE);
        updateLastCheckedText();
        if (this.searchIntentHandled || !SearchUtil.isSearchIntent(getIntent())) {
            AppLog.log("Pearl_EarbudsSoftwareUpdateActivity", "onResume : Intent is not from the search Activity");
            return;
        }
        this.searchIntentHandled = true;
        new Handler().postDelayed(new DelayedActionRunnable(3, this), 1000);
    }


    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "700", null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    /**
     * The three radio buttons and progressDialog are not assigned in this class, so callers must
     * set them before this runs. The dialog is cancelled before the description is refreshed.
     */
    public final void updateRadioButtons(boolean checkedOff, boolean checkedWifi, boolean checkedMobile) {
        this.autoUpdateOffRadio.setChecked(checkedOff);
        this.autoUpdateWifiRadio.setChecked(checkedWifi);
        this.autoUpdateMobileRadio.setChecked(checkedMobile);
        this.progressDialog.cancel();
        this.autoUpdateDescView.setText(getAutoUpdateDescriptionRes());
    }

    public final void updateLastCheckedText() {
        // A stored time of 0 (the default) or below means no check is recorded and shows the
        // manual-update text; a positive value is treated as epoch milliseconds.
        long lastCheckedTime = AppHelper.getLongPreference(0, "preference_device_sw_version.last_version_check_time", AppUtils.getDeviceId());
        AppLog.log("Pearl_FotaUtil", "getLatestSWVersionDownloadUrl(): " + lastCheckedTime);
        if (lastCheckedTime > 0) {
            // Formatted in the application's long date format, then prefixed with the last_checked
            // string and one space.
            String dateFormat = DateFormat.getLongDateFormat(Application.instance).format(lastCheckedTime);
            String sb2 = getString(StringIds.last_checked) + " " + dateFormat;
            this.lastCheckedView.setText(sb2);
            return;
        }
        this.lastCheckedView.setText(getString(StringIds.download_update_manually_content1));
    }

    public static int getAutoUpdateDescriptionRes() {
        int autoUpdateState = AppHelper.getAutoUpdateState();
        String regionCode = AppUtils.getRegionCode();
        // Ordinal 1 returns auto_update_wifi_only (auto_update_wlan_only_chn in China regions), 2
        // returns auto_update_mobile (auto_update_mobile_chn there), and 0 or any other value
        // returns auto_update_never. For example, ordinal 2 outside China gives
        // auto_update_mobile.
        int option = ArrayFactory.ordinal(autoUpdateState);
        if (option != 0) {
            if (option != 1) {
                if (option != 2) {
                    return StringIds.auto_update_never;
                }
                if (AppUtils.isChinaRegion(regionCode)) {
                    return StringIds.auto_update_mobile_chn;
                }
                return StringIds.auto_update_mobile;
            } else if (AppUtils.isChinaRegion(regionCode)) {
                return StringIds.auto_update_wlan_only_chn;
            } else {
                return StringIds.auto_update_wifi_only;
            }
        } else {
            return StringIds.auto_update_never;
        }
    }

}

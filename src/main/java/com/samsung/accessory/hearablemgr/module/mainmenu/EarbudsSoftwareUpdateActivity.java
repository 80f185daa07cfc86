/*
 * Runs the earbuds software-update screen. On create and on every resume it shows or hides the
 * update badge from the flag in FotaUtil, and it shows the date of the last version check. Tapping
 * the download row starts an update through FotaProviderEventHandler. Tapping the auto-update row
 * opens a dialog with three radio rows. A choice there writes the new AutoUpdateState to
 * AccessoryEventHandler and to Preferences. updateDialog then syncs the buttons, closes the dialog
 * and refreshes the summary text. The radio buttons and alertDialog fields are set by
 * autoUpdateDialog and read by updateDialog and onDestroy, so they stay null until the dialog has
 * opened once.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fota.util.FotaUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class EarbudsSoftwareUpdateActivity extends ConnectionActivity {

    public static final String TAG = "Pearl_EarbudsSoftwareUpdateActivity";
    /**
     * Filled from the stored check time by updateLastVersionCheckTimeText. It is assigned in
     * onCreate before that method first runs.
     */
    public TextView mLastSWVersionCheckTime;
    /**
     * Summary of the current auto-update choice. initAutoUpdate assigns it, and onResume and
     * updateDialog rewrite it.
     */
    public TextView mSelectedAutoUpdate;
    public TextView mTextBadgeFota;
    /**
     * The three buttons are re-bound to fresh views each time autoUpdateDialog inflates its
     * layout. Each maps in order to NEVER, WIFI_ONLY and WIFI_AND_MOBILE.
     */
    public RadioButton radioButton1;
    public RadioButton radioButton2;
    public RadioButton radioButton3;
    /**
     * Holds the most recently created auto-update dialog, so updateDialog can cancel it and
     * onDestroy can dismiss it.
     */
    public AlertDialog alertDialog;
    /**
     * Makes the search highlight run at most once per activity instance, even though onResume can
     * run many times.
     */
    public boolean isSearchActionPerformed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earbuds_software_update);

        mTextBadgeFota = findViewById(R.id.badge_notification);
        boolean isBadgeNoti = FotaUtil.getCheckFotaUpdate();
        mTextBadgeFota.setVisibility((isBadgeNoti) ? View.VISIBLE : View.GONE);

        mLastSWVersionCheckTime = findViewById(R.id.download_update_last_checked_on_content);
        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Needs mLastSWVersionCheckTime, which is assigned just above. Calling it earlier would
        // throw a NullPointerException.
        updateLastVersionCheckTimeText();
        // Must run in onCreate because it assigns mSelectedAutoUpdate, which onResume reads right
        // afterwards.
        initAutoUpdate();
        isSearchActionPerformed = false;
    }

    public final void initAutoUpdate() {
        mSelectedAutoUpdate = findViewById(R.id.textview_auto_update_desc);

        findViewById(R.id.layout_download_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "layout_download_install.onClick");
                SamsungAnalyticsUtil.sendEvent("7000", "700");
                // Passes the application context rather than the activity to start the update.
                FotaProviderEventHandler.softwareUpdate(Application.getContext());
                Log.d(TAG, "send broadcast : SOFTWARE_UPDATE");
            }
        });
        findViewById(R.id.layout_auto_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "layout_auto_update.onClick");
                autoUpdateDialog();
                SamsungAnalyticsUtil.sendEvent("SET135", "700");
            }
        });
    }

    public final void updateLastVersionCheckTimeText() {
        long timeInMillis = FotaUtil.getLastSWVersionCheckTime();
        // A stored time of zero or less is read as "never checked", and the manual-check prompt is
        // shown instead of a date.
        if (timeInMillis > 0) {
            java.text.DateFormat dateFormat1 = DateFormat.getLongDateFormat(Application.getContext());
            // Formats in the device's locale long-date style. The result is appended after the
            // "last checked" string with one space between.
            String date = dateFormat1.format(timeInMillis);

            String check_update_text = getString(R.string.last_checked) + " " + date;
            mLastSWVersionCheckTime.setText(check_update_text);
        } else {
            mLastSWVersionCheckTime.setText(getString(R.string.download_update_manually_content1));
        }
    }

    /**
     * Returns a string resource id, not text, so callers pass it straight to setText. The two
     * network options use separate wording when the country ISO code counts as China.
     */
    public final int getAutoUpdateValue() {
        AutoUpdateState state = AccessoryEventHandler.getInstance().getAutoUpdateState();
        String countryIso = Util.getCountryIso();
        switch (state) {
            case NEVER:
                return R.string.auto_update_never;
            case WIFI_ONLY:
                return Util.isChina(countryIso) ? R.string.auto_update_wlan_only_chn : R.string.auto_update_wifi_only;
            case WIFI_AND_MOBILE:
                return Util.isChina(countryIso) ? R.string.auto_update_mobile_chn : R.string.auto_update_mobile;
        }
        // Reached only if the state matches none of the cases above, and then shown as "never".
        return R.string.auto_update_never;
    }

    public final void autoUpdateDialog() {
        // Inflated with no parent each time the dialog opens, so every opening gets new views and
        // new listeners.
        ScrollView scrollview = (ScrollView) View.inflate(this, R.layout.check_box_auto_update, null);
        boolean autoUpdateNever = false;
        boolean autoUpdateWifiOnly = false;
        boolean autoUpdateWifiAndMobile = false;

        radioButton1 = (RadioButton) scrollview.findViewById(R.id.radio_button_never);
        radioButton2 = (RadioButton) scrollview.findViewById(R.id.radio_button_using_wifi);
        radioButton3 = (RadioButton) scrollview.findViewById(R.id.radio_button_using_wifi_mobile);

        TextView textUsingWifi = (TextView) scrollview.findViewById(R.id.text_using_wifi);
        TextView textUsingWifiMobile = (TextView) scrollview.findViewById(R.id.text_using_wifi_mobile);
        String countryIso = Util.getCountryIso();
        if (Util.isChina(countryIso)) {
            textUsingWifi.setText(R.string.auto_update_wlan_only_chn);
            textUsingWifiMobile.setText(R.string.auto_update_mobile_chn);
        } else {
            textUsingWifi.setText(R.string.auto_update_wifi_only);
            textUsingWifiMobile.setText(R.string.auto_update_mobile);
        }

        // At most one of the three flags becomes true. A state outside these cases leaves all
        // three buttons unchecked.
        AutoUpdateState state = AccessoryEventHandler.getInstance().getAutoUpdateState();
        switch (state) {
            case NEVER:
                autoUpdateNever = true;
                break;
            case WIFI_ONLY:
                autoUpdateWifiOnly = true;
                break;
            case WIFI_AND_MOBILE:
                autoUpdateWifiAndMobile = true;
                break;
        }

        // Checked before the listener is attached, so setting the initial state does not fire the
        // listener and cancel the dialog.
        radioButton1.setChecked(autoUpdateNever);
        radioButton1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only reacts to becoming checked. When updateDialog unchecks the other buttons,
                // their listeners fire with false and do nothing.
                if (isChecked) {
                    AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
                    // The stored int mirrors the enum: 0 is NEVER, 1 is WIFI_ONLY, 2 is
                    // WIFI_AND_MOBILE. The same key and values are written by every handler below.
                    Preferences.putInt("preference_fota_process.auto_update_state", 0);
                    updateDialog(true, false, false);
                }
            }
        });
        radioButton2.setChecked(autoUpdateWifiOnly);
        radioButton2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
                    Preferences.putInt("preference_fota_process.auto_update_state", 1);
                    updateDialog(false, true, false);
                }
            }
        });

        radioButton3.setChecked(autoUpdateWifiAndMobile);
        radioButton3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_AND_MOBILE);
                Preferences.putInt("preference_fota_process.auto_update_state", 2);
                updateDialog(false, false, true);
            }
        });

        // Tapping the whole row saves the state and records the analytics status. It then calls
        // performClick, which checks the radio button and reaches updateDialog through its
        // listener if the button was not already checked.
        scrollview.findViewById(R.id.checkbox_never).setOnClickListener(v -> {
            AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
            Preferences.putInt("preference_fota_process.auto_update_state", 0);
            SamsungAnalyticsUtil.setStatusString("SET52", "a");
            radioButton1.performClick();
        });
        scrollview.findViewById(R.id.checkbox_using_wifi).setOnClickListener(v -> {
            AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
            Preferences.putInt("preference_fota_process.auto_update_state", 1);
            SamsungAnalyticsUtil.setStatusString("SET52", "b");
            radioButton2.performClick();
        });

        scrollview.findViewById(R.id.checkbox_using_wifi_mobile).setOnClickListener(v -> {
            AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_AND_MOBILE);
            Preferences.putInt("preference_fota_process.auto_update_state", 2);
            SamsungAnalyticsUtil.setStatusString("SET52", "c");
            radioButton3.performClick();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(EarbudsSoftwareUpdateActivity.this);
        builder.setTitle(Application.getContext().getString(R.string.software_update_auto_update_title));
        builder.setMessage(Application.getContext().getString(R.string.software_update_auto_update_body));
        // Stops taps outside the dialog from closing it. The key listener below handles Back
        // instead.
        builder.setCancelable(false);
        builder.setView(scrollview);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Returning true consumes Back, so it only dismisses the dialog and does not
                    // also reach the activity.
                    return true;
                }
                return false;
            }
        });
        builder.setNegativeButton(Application.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog without touching the saved state.
                dialog.cancel();
            }
        });
        // Kept in the field so updateDialog and onDestroy can reach this instance.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sets every button explicitly, so only the chosen one stays checked. It then closes the
     * dialog and re-reads the state just written, so the summary text matches it.
     */
    public final void updateDialog(boolean isNever, boolean isWifiOnly, boolean isWifiAndMobile) {
        radioButton1.setChecked(isNever);
        radioButton2.setChecked(isWifiOnly);
        radioButton3.setChecked(isWifiAndMobile);
        alertDialog.cancel();

        mSelectedAutoUpdate.setText(getAutoUpdateValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume()");
        // Re-reads the auto-update state, badge flag and check time, so changes made while the
        // screen was in the background are shown.
        mSelectedAutoUpdate.setText(getAutoUpdateValue());
        mTextBadgeFota.setVisibility((FotaUtil.getCheckFotaUpdate()) ? View.VISIBLE : View.GONE);
        updateLastVersionCheckTimeText();
        updateHighlightView();
    }

    public final void updateHighlightView() {
        // Runs only on the first resume whose launching intent is marked as coming from search.
        // Later resumes take the else branch.
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            // new Handler() binds to the main looper here, because onResume runs on the UI thread.
            // The highlight starts 1000 ms later, after the layout is shown.
            new Handler().postDelayed(() -> SearchUtil.performHighlightFeedback(EarbudsSoftwareUpdateActivity.this, getIntent()), 1000);
        } else {
            Log.d(TAG, "onResume : Intent is not from the search Activity");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing, so its window is not left attached to a
        // destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "700");
        finish();
        return super.onSupportNavigateUp();
    }

}

/*
 * Shows an in-ear detection screen with a switch bar that is on when settings.inEarOff is false.
 * When the AUTO_PAUSE_RESUME feature is enabled, it also retitles the toolbar and shows a second
 * switch for autoPauseResume. A receiver for call-state and SCO-state broadcasts is registered in
 * onCreate and unregistered in onDestroy. onResume refreshes the screen each time: it passes the
 * isDeviceBusy result to c_2.N0 for the switch bar and the description row, applies the switch
 * lock to focus and clicks, and resets the phone or tablet description.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import compat.NotificationDefaults;

import util.AppUtils;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import app.bluetooth3.DispatchingReceiver;

import app.listeners.SwitchChangeListener;

import app.clicks.ClickHandler;

import checks.InEarMediaCheckListener;

public class InEarDetectionActivity extends ConnectionActivity {
    public static final int defaultState;
    public DeviceSettings settings;
    public SeslSwitchBar switchBar;
    public boolean updating = false;
    public TextView descriptionText;
    /**
     * Assigned only when AUTO_PAUSE_RESUME is enabled and null otherwise, so onResume touches it
     * only under the same feature check; the two checks must stay in step.
     */
    public SwitchCompat inEarMediaSwitch;
    public ConstraintLayout inEarMediaLayout;
    /**
     * Kept in a field so the instance registered in onCreate is the one unregistered in onDestroy.
     */
    public final DispatchingReceiver receiver = new DispatchingReceiver(6,this);

    static {
        defaultState = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Pearl_InEarDetectionActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_in_ear_detection);
        DeviceSettings deviceSettings = Application.coreService.deviceSettings;
        this.settings = deviceSettings;
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setupToolbar(toolbar);
        Log.i("Pearl_InEarDetectionActivity", "initInEarForCalls()");
        this.switchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        // The switch shows the inverse of inEarOff, so inEarOff false means the bar is on.
        this.switchBar.setChecked(!deviceSettings.inEarOff);
        boolean checked = !this.settings.inEarOff;
        if (this.switchBar.b() != checked) {
            this.switchBar.setCheckedInternal(checked);
        }
        // The listener is added after the initial state is applied, so seeding from settings does
        // not pass through it.
        this.switchBar.a(new SwitchChangeListener(this, 5));
        TextView textView = (TextView) findViewById(IdRes.text_description);
        this.descriptionText = textView;
        textView.setText(AppUtils.isTablet() ? StringRes.settings_in_ear_detection_desc_tablet : StringRes.settings_in_ear_detection_desc);
        if (FeatureManager.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
            toolbar.setTitle(StringRes.in_ear_detection);
            Log.i("Pearl_InEarDetectionActivity", "initInEarForMedia()");
            ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(IdRes.layout_in_ear_for_media);
            this.inEarMediaLayout = constraintLayout;
            // 0 is View.VISIBLE; the media row is shown only inside this feature branch.
            constraintLayout.setVisibility(0);
            SwitchCompat switchCompat = (SwitchCompat) findViewById(IdRes.switch_in_ear_for_media);
            this.inEarMediaSwitch = switchCompat;
            switchCompat.setChecked(this.settings.autoPauseResume);
            this.inEarMediaSwitch.setOnCheckedChangeListener(new InEarMediaCheckListener(6,this));
            this.inEarMediaLayout.setOnClickListener(new ClickHandler(11,this));
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        NotificationDefaults.registerReceiver(this, this.receiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.V0(Application.instance, this.receiver, 4);
        c_2.N0(this.switchBar, !AppUtils.isDeviceBusy());
        c_2.N0(findViewById(IdRes.layout_in_ear_desc), !AppUtils.isDeviceBusy());
        // The lock is re-read on every resume. The media switch follows the bar's focus and click
        // state only when the feature branch in onCreate created it.
        if (AppUtils.isSwitchLocked()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
            if (FeatureManager.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
                this.inEarMediaSwitch.setFocusable(false);
                this.inEarMediaSwitch.setClickable(false);
            }
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
            if (FeatureManager.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
                this.inEarMediaSwitch.setFocusable(true);
                this.inEarMediaSwitch.setClickable(true);
            }
        }
        // The description is reset on each resume, using the tablet string when isTablet is true.
        this.descriptionText.setText(AppUtils.isTablet() ? StringRes.settings_in_ear_detection_desc_tablet : StringRes.settings_in_ear_detection_desc);
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", null, null, null);
        finish();
        return super.onToolbarNavigateUp();
    }
}

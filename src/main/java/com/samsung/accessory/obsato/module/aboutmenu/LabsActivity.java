/*
 * Hosts experimental toggles: gaming mode, clear call sound and a link to hearing enhancements,
 * each row shown only when its support check passes. Initial switch states come from the core
 * service's device status. Gaming mode is redrawn on every resume and when the gaming-mode-updated
 * broadcast reaches the receiver registered in onCreate and released in onDestroy. A search launch
 * fires a one-time delayed action after one second.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import bluetooth.filter.GameModeManager;

import util.AppUtils;

import app.listeners.ActionClickListener;
import app.listeners.CheckChangeListener;
import app.listeners.DelayedActionRunnable;
import app.listeners.LabsClickListener;

import app.base.ConnectionActivity;

import logging.AppLog;

import app.device.DeviceSettings;

import app.observable.SearchUtil;

import toggle.ToggleListener;

public class LabsActivity extends ConnectionActivity {
    
    public static final int unusedConstant = 0;
    public DeviceSettings earbudsSettings;
    public SwitchCompat gamingModeSwitch;
    public SwitchCompat clearCallSoundSwitch;
    public View clearCallSoundLayout;
    public View hearingEnhancementsLayout;
    public boolean launchedFromSearch;
    public Boolean clearCallSoundState;
    public final ReceiverDispatcher gamingModeReceiver;

    public LabsActivity() {
        this.clearCallSoundState = Boolean.FALSE;
        // Created in the constructor, so the same instance is registered in onCreate and
        // unregistered in onDestroy.
        this.gamingModeReceiver = new ReceiverDispatcher(19, this);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Log.i("Pearl_LabsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_labs);
        
        // This must be assigned before updateGamingModeUi, which reads gamingMode from it.
        earbudsSettings = Application.coreService.deviceStatus;

        this.setupToolbar((Toolbar) this.findViewById(IdRes.toolbar));
        // updateGamingModeUi also stores gamingModeSwitch, which onResume uses for the lock
        // handling.
        this.updateGamingModeUi();

        this.clearCallSoundLayout = this.findViewById(IdRes.extra_clear_call_sound_layout);
        // Feature checks set row visibility only at creation. Unlike gaming mode, these rows are
        // not checked again on resume.
        this.clearCallSoundLayout.setVisibility(
            FeatureManager.isEnabled(Feature.EXTRA_CLEAR_CALL_SOUND) ? View.VISIBLE : View.GONE);
        
        (this.clearCallSoundSwitch = (SwitchCompat) this.findViewById(IdRes.extra_clear_call_sound_switch))
            .setChecked(earbudsSettings.clearCallSoundEnabled);
        
        // Copy of the flag at creation, boxed into the Boolean field. The constructor gives FALSE
        // until then.
        clearCallSoundState = earbudsSettings.clearCallSoundEnabled;
        // The row click (LabsClickListener with 1) and the switch's own change listener both
        // handle this setting.
        this.clearCallSoundLayout.setOnClickListener(new LabsClickListener(this, 1));
        this.clearCallSoundSwitch.setOnCheckedChangeListener(new ToggleListener(2, this));
        
        this.hearingEnhancementsLayout = this.findViewById(IdRes.hearing_enhancements_layout);
        this.hearingEnhancementsLayout.setVisibility(
            FeatureManager.isEnabled(Feature.EXTRA_HEARING_ENHANCEMENT_LV5) ? View.VISIBLE : View.GONE);
        this.hearingEnhancementsLayout.setOnClickListener(new LabsClickListener(this, 0));
        
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        NotificationDefaults.registerReceiverCompat(this, this.gamingModeReceiver, intentFilter, null, 4);
        // Reset on each creation, so a recreated activity launched from search runs the delayed
        // action again.
        this.launchedFromSearch = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(this.gamingModeReceiver);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        
        com.bumptech.glide.d_2.b1("264");

        // Re-reads gamingMode and reinstalls the listeners, so a change made elsewhere shows on
        // return.
        this.updateGamingModeUi();

        // Only the gaming mode switch follows the UI lock here; the clear call sound switch is
        // left as is.
        if (AppUtils.isUiLocked()) {
            this.gamingModeSwitch.setFocusable(false);
            this.gamingModeSwitch.setClickable(false);
        } else {
            this.gamingModeSwitch.setFocusable(true);
            this.gamingModeSwitch.setClickable(true);
        }

        if (!launchedFromSearch && SearchUtil.isSearchIntent(getIntent())) {
            launchedFromSearch = true;
            new Handler().postDelayed(new DelayedActionRunnable(0, this), 1000L);
        } else {
            AppLog.info("Pearl_LabsActivity", "onResume : Intent is not from the search Activity");
        }

    }

    @Override
    public final boolean onToolbarNavigateUp() {
        com.bumptech.glide.d_2.a1("1000", "264", null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    /**
     * The gaming-mode row is hidden when GameModeManager reports no support. The switch state and
     * the listeners are still set up either way.
     */
    public final void updateGamingModeUi() {
        // Each call also creates new listeners for the row, the switch and the switch layout,
        // replacing those from the previous call.
        findViewById(IdRes.layout_gaming_mode)
            .setVisibility(GameModeManager.isSupported() ? 
                View.VISIBLE : View.GONE);
        
        gamingModeSwitch = (SwitchCompat) findViewById(IdRes.switch_gaming_mode);
        // On repeated calls, the change listener from the previous call is still attached when
        // setChecked runs, so a changed gamingMode value reaches it.
        gamingModeSwitch.setChecked(earbudsSettings.gamingMode);

        this.findViewById(IdRes.layout_game_mode_switch).setOnClickListener(new ActionClickListener(0, this));
        gamingModeSwitch.setOnCheckedChangeListener(new CheckChangeListener(0, this));

        // Two different ActionClickListener classes are used. The one from app.listeners handles
        // the switch row, and the fully qualified one from app.receiver handles
        // switch_layout_gaming_mode.
        this.findViewById(IdRes.switch_layout_gaming_mode).setOnClickListener(new app.receiver.ActionClickListener(8, this));
    }
}

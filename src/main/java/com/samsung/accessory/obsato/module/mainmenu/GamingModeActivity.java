/*
 * Shows a gaming-mode switch screen tied to the shared DeviceSettings from the core service.
 * onCreate sets the switch from settings.gamingMode, picks the phone or tablet description,
 * attaches the change listener and registers a receiver for the gaming-mode-updated and
 * UHQ-enabled-state broadcasts. onResume re-checks the switch lock each time the screen returns
 * and sets whether the switch bar can be focused or clicked.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import util.AppUtils;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import app.listeners.SwitchChangeListener;

public class GamingModeActivity extends ConnectionActivity {
    public static final int defaultState;
    public DeviceSettings settings;
    public SeslSwitchBar switchBar;
    public boolean updating = false;
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(28,this);

    static {
        defaultState = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Pearl_GamingModeActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_gaming_mode);
        DeviceSettings deviceSettings = Application.coreService.deviceSettings;
        this.settings = deviceSettings;
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setupToolbar(toolbar);
        Log.i("Pearl_GamingModeActivity", "initGamingMode()");
        this.switchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        ((TextView) findViewById(IdRes.layout_gaming_desc)).setText(AppUtils.isTablet() ? StringRes.settings_game_mode_desc1_tablet : StringRes.settings_game_mode_desc1);
        this.switchBar.setChecked(deviceSettings.gamingMode);
        boolean checked = this.settings.gamingMode;
        if (this.switchBar.b() != checked) {
            this.switchBar.setCheckedInternal(checked);
        }
        // The listener is added only after the initial state is applied, so seeding the switch
        // from settings does not pass through it.
        this.switchBar.a(new SwitchChangeListener(this, 4));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.common.bluetooth.action.SSC_UHQ_ENABLED_STATE_CHANGED");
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
        // This runs on every resume, not only in onCreate, so a lock that changes while the screen
        // is in the background takes effect when the user returns.
        if (AppUtils.isSwitchLocked()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", null, null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

}

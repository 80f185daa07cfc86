/*
 * Shows one switch bar that mirrors the doubleTapSide flag from the core service's device status.
 * onCreate sets the checked state before it attaches the change listener, so that listener does
 * not see the initial value. onResume makes the bar non-interactive while the UI is locked.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;

import util.AppUtils;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import app.listeners.SwitchChangeListener;

public class DoubleTapSideActivity extends ConnectionActivity {
    
    public SeslSwitchBar doubleTapSwitchBar;
    public DeviceSettings earbudsSettings;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_DoubleTapSideActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_double_tap_side);
        this.earbudsSettings = Application.coreService.deviceStatus;
        setupToolbar((Toolbar) this.findViewById(IdRes.toolbar));
        (this.doubleTapSwitchBar = (SeslSwitchBar) this.findViewById(IdRes.switch_bar)).setChecked(this.earbudsSettings.doubleTapSide);
        final boolean doubleTapEnabled = this.earbudsSettings.doubleTapSide;
        // If the bar's reported state still differs from the flag after setChecked,
        // setCheckedInternal forces it to match.
        if (this.doubleTapSwitchBar.b() != doubleTapEnabled) {
            this.doubleTapSwitchBar.setCheckedInternal(doubleTapEnabled);
        }
        this.doubleTapSwitchBar.a(new SwitchChangeListener(this, 0));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // The lock is checked again on every resume, so unlocking while the screen was hidden
        // restores taps when it returns.
        if (AppUtils.isUiLocked()) {
            this.doubleTapSwitchBar.setFocusable(false);
            this.doubleTapSwitchBar.setClickable(false);
        }
        else {
            this.doubleTapSwitchBar.setFocusable(true);
            this.doubleTapSwitchBar.setClickable(true);
        }
    }
    
    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "261", null, null);
        finish();
        // finish runs first, and then the superclass result is passed through unchanged.
        return super.onToolbarNavigateUp();
    }
    
}

/*
 * Binds one switch bar to a flag in the core service's shared DeviceSettings, with
 * SwitchChangeListener variant 7 taking the toggles. onResume re-checks
 * AppUtils.shouldDisableFocus each time and turns focus and clicking on the switch off or on
 * together.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;

import util.AppUtils;

import app.base.ConnectionActivity;
import app.listeners.SwitchChangeListener;

import app.device.DeviceSettings;

/**
 * Single-switch screen bound to deviceSettings.singleBudMode.
 */
public class NoiseControlsWithOneEarBudActivity extends ConnectionActivity {

    private static final String TAG = "Pearl_NoiseControlsWithOneEarBudActivity";

    public SeslSwitchBar mSwitchBar;
    public DeviceSettings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_noise_controls_with_one_earbud);
        setupToolbar(findViewById(IdRes.toolbar));

        // Application.coreService must already exist when this activity is created; otherwise this
        // line throws a NullPointerException.
        settings = Application.coreService.deviceSettings;

        mSwitchBar = findViewById(IdRes.switch_bar);
        // The flag is read only once here, so a change made elsewhere while this screen is open
        // shows up only after the activity is recreated.
        mSwitchBar.setChecked(settings.singleBudMode);
        mSwitchBar.a(new SwitchChangeListener(this, 7));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Evaluated on every resume so the switch follows the current condition; focusable and
        // clickable are always set to the same value.
        if (AppUtils.shouldDisableFocus()) {
            mSwitchBar.setFocusable(false);
            mSwitchBar.setClickable(false);
        } else {
            mSwitchBar.setFocusable(true);
            mSwitchBar.setClickable(true);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}

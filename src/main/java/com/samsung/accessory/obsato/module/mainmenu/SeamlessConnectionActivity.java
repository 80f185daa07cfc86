/*
 * onCreate loads the flag from the core service's shared DeviceSettings, hands
 * SwitchChangeListener variant 8 to the switch bar, swaps in a Japan-specific description when
 * needed and registers CoreBroadcastReceiver variant 0 for a single action. onDestroy unregisters
 * that receiver. onResume makes a d_2.b1 call and toggles focus and clicking, and up navigation
 * makes a d_2.a1 call before finishing.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import compat.NotificationDefaults;

import util.AppUtils;

import app.base.ConnectionActivity;
import app.calibration.CoreBroadcastReceiver;
import app.listeners.SwitchChangeListener;

import app.device.DeviceSettings;

/**
 * Mirrors autoSwitchOn in a switch bar and listens for the seamless-connection update
 * broadcast.
 */
public class SeamlessConnectionActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_SeamlessConnectionActivity";

    public DeviceSettings settings;

    public boolean isChecked = false;

    public SeslSwitchBar switchBar;

    /**
     * The receiver is created with this activity and is registered in onCreate and unregistered in
     * onDestroy; these two calls must stay paired, because unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    public final CoreBroadcastReceiver mReceiver = new CoreBroadcastReceiver(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_seamless_connection);

        settings = Application.coreService.deviceSettings;
        setupToolbar(findViewById(IdRes.toolbar));

        switchBar = findViewById(IdRes.switch_bar);
        switchBar.setChecked(settings.autoSwitchOn);
        boolean seamlessConnectionEnabled = settings.autoSwitchOn;
        // After setChecked, b() is compared with the setting and setCheckedInternal runs only when
        // the two differ.
        if (switchBar.b() != seamlessConnectionEnabled) {
            switchBar.setCheckedInternal(seamlessConnectionEnabled);
        }
        switchBar.a(new SwitchChangeListener(this, 8));

        // Only a Japan locale replaces the description; every other locale keeps the layout's
        // text.
        if (AppUtils.isJapanLocale()) {
            ((TextView) findViewById(IdRes.text_seamless_connection_desc)).setText(StringRes.settings_seamless_connection_desc_jpn);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SEAMLESS_CONNECTION_UPDATED");
        // The filter holds just the one seamless-connection action added above, so the receiver
        // gets no other broadcasts.
        NotificationDefaults.registerReceiver(this, mReceiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration made in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.b1("266");
        if (AppUtils.shouldDisableFocus()) {
            switchBar.setFocusable(false);
            switchBar.setClickable(false);
        } else {
            switchBar.setFocusable(true);
            switchBar.setClickable(true);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.a1("1000", "266", null, null);
        finish();
        return super.onSupportNavigateUp();
    }
}

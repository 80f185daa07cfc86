/*
 * Keeps one switch tied to the sideToneOn device setting and adapts it to the current control and
 * touch restrictions on each resume. The change listener is added only after the initial checked
 * state is applied, and settingsObserver is handed to d_2 on resume and again on destroy. Resuming
 * the screen also writes false to the tip-card preference for the current device.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.ViewIds;
import res.LayoutIds;

import util.AppUtils;

import app.listeners.AppHelper;
import app.listeners.SwitchChangeListener;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import app.bluetooth3.DispatchingReceiver;

/**
 * Settings screen with a single switch bar that starts from settings.sideToneOn.
 */
public class AmbientDuringCallsActivity extends ConnectionActivity {

    public static final int DEFAULT_VALUE = 0;
    public boolean updating = false;
    public DeviceSettings settings;
    public SeslSwitchBar switchBar;

    /**
     * Final, so the object given to d_2.V0 in onResume is the same one given to d_2.C1 in
     * onDestroy.
     */
    public final DispatchingReceiver settingsObserver = new DispatchingReceiver(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_AmbientDuringCallsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ambient_during_calls);
        this.settings = Application.coreService.settings;
        setupToolbar((Toolbar) findViewById(ViewIds.toolbar));
        SeslSwitchBar findViewById = findViewById(ViewIds.switch_bar);
        this.switchBar = findViewById;
        boolean z = this.settings.sideToneOn;
        findViewById.setChecked(z);
        // setChecked alone is not relied on: setCheckedInternal is also called whenever
        // switchBar.b() still differs from sideToneOn.
        if (this.switchBar.b() != z) {
            this.switchBar.setCheckedInternal(z);
        }
        // Attached last, after the checked state has been set from settings.
        this.switchBar.a(new SwitchChangeListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        d_2.C1(Application.instance, this.settingsObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.V0(Application.instance, this.settingsObserver, 4);
        c_2.N0(this.switchBar, !AppUtils.isControlDisabled());
        c_2.N0(findViewById(ViewIds.layout_ambient_during_calls_desc), !AppUtils.isControlDisabled());
        // Both branches run on every resume, so focus and click come back once touch is no longer
        // disabled.
        if (AppUtils.isTouchDisabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
        AppHelper.putBooleanForCurrentDevice("preference_tipcards.ambient_sound_during_call_show_again", false);
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", null, null, null);
        finish();
        return super.onToolbarNavigateUp();
    }
}

package com.samsung.accessory.hearablemgr.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.setupwizard.SamsungAccountActivity;

import braladex.android.util.Log;

/**
 * Opens the app for a device (extra "deviceid") from a widget, a card or a voice wake-up: the
 * setup wizard (account prompt, whose sign-in or skip leads to the terms) until it has been
 * finished once, then the home screen, which connects.
 */
public class LaunchActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Pearl_LaunchActivity", "onCreate() : launch_mode=" + getIntent().getIntExtra("launch_mode", 0));
        Intent intent;
        if (Preferences.getBoolean("preference_setup_wizard.done", false)) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("HomeActivity.extra.AUTO_CONNECT", true);
        } else {
            intent = new Intent(this, SamsungAccountActivity.class);
        }
        startActivity(intent);
        finish();
    }
}

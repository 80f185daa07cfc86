/*
 * Shows a fixed guide layout with a toolbar. It keeps no state of its own.
 */
package com.samsung.accessory.obsato.module.earadaptation;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;

import app.base.ConnectionActivity;

import res.IdRes;
import res.LayoutIds;

public class EarAdaptationGuideActivity extends ConnectionActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_EarAdaptationGuideActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ear_adaptation_guide);
        setSupportActionBar((Toolbar)findViewById(IdRes.toolbar));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls d_2.a1 with "1000" and "261" before finishing. The main screen passes only "1000".
        d_2.a1("1000", "261", null, null);
        finish();
        return super.onSupportNavigateUp();
    }
}

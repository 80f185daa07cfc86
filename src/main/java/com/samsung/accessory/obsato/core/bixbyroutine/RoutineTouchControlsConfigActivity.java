/*
 * Routine config screen for the touch controls on/off option, built on the shared on/off base
 * activity.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import app.ui2.RoutineOnOffBaseActivity;

public class RoutineTouchControlsConfigActivity extends RoutineOnOffBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the title is in place for any base-class setup.
        this.titleRes = StringRes.settings_touchpad;
        super.onCreate(savedInstanceState);
    }
}

/*
 * Routine config screen for the gaming mode on/off option, built on the shared on/off base
 * activity.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import app.ui2.RoutineOnOffBaseActivity;

public final class RoutineGamingModeConfigActivity extends RoutineOnOffBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the title is in place for any base-class setup.
        this.titleRes = StringRes.settings_game_mode_title;
        super.onCreate(savedInstanceState);
    }
}

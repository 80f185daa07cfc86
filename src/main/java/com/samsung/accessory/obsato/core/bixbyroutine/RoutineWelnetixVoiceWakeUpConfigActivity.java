/*
 * Routine config screen for the voice wake-up on/off option, which swaps in a new intent when the
 * feature is unavailable.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

import welnetix.AomManager;

import app.ui2.RoutineOnOffBaseActivity;

public class RoutineWelnetixVoiceWakeUpConfigActivity extends RoutineOnOffBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Application.getAomManager();
        if (!AomManager.isVoiceWakeUpAvailable()) {
            // The new intent drops every extra the routine passed and carries only
            // routine_extra_option 101 into the base class.
            setIntent(new Intent().putExtra("routine_extra_option", 101));
        }
        this.titleRes = StringRes.settings_voice_wakeup_title;
        super.onCreate(savedInstanceState);
    }
}

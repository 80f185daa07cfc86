/*
 * Routine config screen that sets the game-mode title string, then leaves all creation to the
 * preset on/off parent screen.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import com.samsung.accessory.pearlmgr.R;

public class RoutineGamingModeConfigActivity extends RoutinePresetOnOffConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setRoutineTitle(R.string.settings_game_mode_title);

        super.onCreate(savedInstanceState);
    }
}

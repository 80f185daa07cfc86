/*
 * Routine config screen that sets the touchpad menu title string, then leaves all creation to the
 * preset on/off parent screen.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import com.samsung.accessory.pearlmgr.R;

public class RoutineLockTouchpadConfigActivity extends RoutinePresetOnOffConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setRoutineTitle(R.string.settings_touchpad_menu1);

        super.onCreate(savedInstanceState);
    }
}

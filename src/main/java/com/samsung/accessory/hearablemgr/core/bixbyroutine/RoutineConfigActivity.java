package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base class for the Routines configuration activities.
 */
public abstract class RoutineConfigActivity extends Activity {
    public int extraOption = 0;
    public int validState = 0;

    /**
     * A nonzero "routine_extra_option" takes precedence, and "valid_state" is read only when it is
     * 0. A negative state shows the error dialog, while 0 or above shows the config view. Missing
     * extras default to 0.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extraOption = getIntent().getIntExtra("routine_extra_option", 0);
        if (extraOption != 0) {
            RoutineUtils.showExtraOption(this, extraOption);
        } else {
            validState = getIntent().getIntExtra("valid_state", 0);
            if (validState < 0) {
                RoutineUtils.showErrorDialog(this, validState);
            } else {
                onConfigView();
            }
        }
    }

    /**
     * Called from onCreate() when no extra option is requested and the state is valid.
     */
    public abstract void onConfigView();
}

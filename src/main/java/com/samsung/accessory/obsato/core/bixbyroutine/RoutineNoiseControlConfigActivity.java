/*
 * Lets the user choose a noise control mode for a routine from a radio group. It first checks the
 * incoming valid state and, when that state is negative, shows an error dialog instead of the
 * picker. Otherwise it preselects a button from the intent's params or from the stored device
 * value. It then wires OK and Cancel to one shared click listener class.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.listeners.AppHelper;

import logutil.LogUtil;

import app.ui2.RoutineNoiseControlClickListener;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineUtils;

import logging.AppLog;

public class RoutineNoiseControlConfigActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;
    public RadioGroup radioGroup;

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing valid_state extra defaults to 0, which counts as valid and leads to the
        // picker.
        int validState = getIntent().getIntExtra("valid_state", 0);
        LogUtil.logValue("validState  : ", validState, "Pearl_RoutineNoiseControlConfigActivity");
        if (validState < 0) {
            RoutineUtils.showErrorDialog(this, validState);
            // Returning here leaves the content view unset, so only the error dialog appears.
            return;
        }
        setContentView(LayoutIds.activity_routine_config_noise_controls);
        // 80 is Gravity.BOTTOM, which pins the window to the bottom of the screen.
        getWindow().setGravity(80);
        setTitle(StringRes.noise_controls);
        this.radioGroup = (RadioGroup) findViewById(IdRes.radio_group);
        String params = getIntent().getStringExtra("intent_params");
        if (params == null) {
            // With no params from the routine, the saved noise control state is used, or 0 if none
            // is stored.
            params = String.valueOf(AppHelper.getIntForCurrentDevice(0, "preference_noise_controls.noise_control_state"));
        }
        try {
            // The value is used as a child index, so "2" checks the third button. A non-numeric
            // value, or an index with no child (null button), throws; the exception is caught and
            // logged, and no button is checked.
            int param = Integer.valueOf(params).intValue();
            RadioButton childButton = (RadioButton) this.radioGroup.getChildAt(param);
            childButton.setChecked(true);
        } catch (Exception e) {
            AppLog.log("Pearl_RoutineNoiseControlConfigActivity", e.toString());
        }
        // Both buttons use the same listener class, and the second argument, 0 for OK and 1 for
        // Cancel, is what sets them apart.
        findViewById(IdRes.btn_ok).setOnClickListener(new RoutineNoiseControlClickListener(this, 0));
        findViewById(IdRes.btn_cancel).setOnClickListener(new RoutineNoiseControlClickListener(this, 1));
    }
}

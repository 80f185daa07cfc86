/*
 * Lets the user pick an equalizer setting for a routine by checking one radio button in the group;
 * which button starts checked comes from the "intent_params" extra, or from the current device's
 * stored equalizer type when no extra is given. The OK and Cancel buttons each get a
 * RoutineEqualizerClickListener, told apart by the values 0 and 1.
 */
package com.samsung.accessory.obsato.core.bixbyroutine

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.listeners.AppHelper
import logging.AppLog
import res.IdRes
import res.LayoutIds
import res.StringRes
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineConfigActivity
import app.ui2.RoutineEqualizerClickListener

class RoutineEqualizerConfigActivity : RoutineConfigActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var radioGroup: RadioGroup? = null

    public override fun onConfigView() {
        setContentView(LayoutIds.activity_routine_config_equalizer)
        window.setGravity(80)
        setTitle(StringRes.equalizer)
        radioGroup = findViewById(IdRes.radio_group)
        var string: String? = intent.getStringExtra("intent_params")
        if (string == null) {
            // With no stored value the fallback is 0, so the first radio button ends up checked.
            string = AppHelper.getIntForCurrentDevice(0, "preference_equalizer.equalizer_type").toString()
        }
        try {
            // The string is taken as a child index, so "2" checks the third button; a non-numeric
            // string, a missing child or a non-RadioButton child all throw, and each is only
            // logged, leaving no button checked.
            val parseInt: Int = string.toInt()
            (radioGroup!!.getChildAt(parseInt) as RadioButton).isChecked = true
        } catch (e: Exception) {
            AppLog.log("Pearl_RoutineEqualizerConfigActivity", e.toString())
        }
        findViewById<View>(IdRes.btn_ok).setOnClickListener(RoutineEqualizerClickListener(this, 0))
        findViewById<View>(IdRes.btn_cancel).setOnClickListener(RoutineEqualizerClickListener(this, 1))
    }
}

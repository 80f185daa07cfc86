/*
 * Settings screen with one switch bar for noise controls with a single earbud. The switch starts
 * from the shared EarBudsInfo value. A change that differs from that value is sent to the earbuds
 * as a MsgNoiseControlsWithOneEarbud, and an update action is broadcast with permission to other
 * parts of the app.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControlsWithOneEarbud;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class NoiseControlsWithOneEarBudActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_NoiseControlsWithOneEarBudActivity";

    public EarBudsInfo mEarBudsInfo;
    public SeslSwitchBar mSwitchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_controls_with_one_earbud);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        initNoiseControlsWithOneEarBud();
    }

    public final void initNoiseControlsWithOneEarBud() {
        mSwitchBar = findViewById(R.id.switch_bar);
        // The stored value is applied before the listener is attached, so the initial state sends
        // nothing.
        mSwitchBar.setChecked(mEarBudsInfo.noiseControlsWithOneEarbud);
        mSwitchBar.addOnSwitchChangeListener((switchView, isChecked) -> {
            // If the new state equals the value already in EarBudsInfo, nothing is sent or
            // broadcast.
            if (mEarBudsInfo.noiseControlsWithOneEarbud == isChecked)
                return;
            Application.getCoreService().sendSppMessage(new MsgNoiseControlsWithOneEarbud(isChecked));
            // Announces the change with the ONE_EARBUD_NOISE_CONTROL_UPDATED action through
            // Util.sendPermissionBroadcast, so other components can react.
            Util.sendPermissionBroadcast(Application.getContext(),
                    new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED"));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVoiceAssistant();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVoiceAssistant() {
        // With TalkBack on, the switch bar becomes neither focusable nor clickable, and with it
        // off both are restored on every resume.
        if (Util.isTalkBackEnabled()) {
            mSwitchBar.setFocusable(false);
            mSwitchBar.setClickable(false);
        } else {
            mSwitchBar.setFocusable(true);
            mSwitchBar.setClickable(true);
        }
    }
}

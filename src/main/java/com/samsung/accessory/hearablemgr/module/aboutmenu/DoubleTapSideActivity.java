/*
 * Lets the user turn the outside double-tap option on or off with a single switch bar. The switch
 * starts from the shared EarBudsInfo flag. Each change writes the flag back and sends a one-byte
 * option message over SPP, with 1 for on and 0 for off. On every resume the switch is made
 * non-focusable and non-clickable while TalkBack is enabled, and interactive otherwise.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.os.Bundle;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class DoubleTapSideActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_DoubleTapSideActivity";
    public SeslSwitchBar mSwitchBar = null;
    public EarBudsInfo mEarBudsInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_tap_side);

        // The listener below writes its changes into this EarBudsInfo object from the core
        // service, not into a local copy.
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSwitchBar = findViewById(R.id.switch_bar);
        // The initial state is set before the change listener is added, so opening the screen
        // sends no message.
        mSwitchBar.setChecked(mEarBudsInfo.outsideDoubleTap);
        setColorBackground(mEarBudsInfo.outsideDoubleTap);
        mSwitchBar.addOnSwitchChangeListener((switchCompat, isChecked) -> {
            mEarBudsInfo.outsideDoubleTap = isChecked;
            // Option id -107 carries the new state as 1 for on or 0 for off.
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -107, mEarBudsInfo.outsideDoubleTap ? (byte) 1 : (byte) 0));
            setColorBackground(mEarBudsInfo.outsideDoubleTap);
        });
    }

    /**
     * Calls setCheckedInternal only when the bar's checked state differs from enable. After
     * setChecked, or inside the change listener where isChecked already matches, it does nothing.
     */
    public final void setColorBackground(boolean enable) {
        if (mSwitchBar.isChecked() != enable) {
            mSwitchBar.setCheckedInternal(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so a TalkBack change made while the screen was in the
        // background is picked up.
        updateVoiceAssistant();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The analytics event is sent before the activity finishes.
        SamsungAnalyticsUtil.sendEvent("1000", "261");
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVoiceAssistant() {
        // With TalkBack on, the bar cannot be focused or clicked directly; otherwise both are
        // restored.
        if (Util.isTalkBackEnabled()) {
            mSwitchBar.setFocusable(false);
            mSwitchBar.setClickable(false);
        } else {
            mSwitchBar.setFocusable(true);
            mSwitchBar.setClickable(true);
        }
    }
}

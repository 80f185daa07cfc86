/*
 * Shows and changes two in-ear detection settings for the connected earbuds: a call switch bar
 * that is always shown, and a media switch row that is shown only when the AUTO_PAUSE_RESUME
 * feature is present. Both switches start from the shared EarBudsInfo. Each user toggle writes the
 * new value back to it and sends a one-byte SingleOptionMessage through the core service. A
 * broadcast receiver keeps the screen in step with the device. It disables the call controls
 * during a call, mirrors call-path changes that arrive from the device without sending them back,
 * and closes the screen when multipoint info reports that a bud is in a call.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

/**
 * Settings screen for in-ear detection. It always shows a switch bar for calls, and a media switch
 * row only when AUTO_PAUSE_RESUME is present. Each toggle updates mEarBudsInfo and sends a
 * SingleOptionMessage to the earbuds.
 */
public class InEarDetectionActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_InEarDetectionActivity";

    public SeslSwitchBar mSwitchInEarForCalls;
    public ConstraintLayout mLayoutInEarForMedia;
    public SwitchCompat mSwitchInEarForMedia;
    public TextView mTextDescription;
    public EarBudsInfo mEarBudsInfo;
    /**
     * Set by the receiver just before it changes the call switch, so that the next call-switch
     * listener run clears it and skips sending the message.
     */
    public boolean syncSettingByMultipoint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_ear_detection);

        // Shared device state: it seeds both switches, the listeners write into it, and the
        // receiver compares the call switch against it.
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initInEarForCalls();
        initDescription();

        // Without this feature the title is not set here, and nothing in this class makes the
        // media row visible or assigns mSwitchInEarForMedia, so that field stays null.
        if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
            toolbar.setTitle(R.string.in_ear_detection);
            initInEarForMedia();
        }

        // Only call and SCO state are registered at creation; onResume registers mReceiver again
        // through BroadcastReceiverUtil.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Calls setCheckedInternal only when the switch differs from the given value, so a switch
     * already in that state is left untouched.
     */
    public final void setColorBackground(boolean callPathControl) {
        if (mSwitchInEarForCalls.isChecked() != callPathControl) {
            mSwitchInEarForCalls.setCheckedInternal(callPathControl);
        }
    }

    public final void initInEarForCalls() {
        Log.i(TAG, "initInEarForCalls()");
        mSwitchInEarForCalls = findViewById(R.id.switch_bar);

        mSwitchInEarForCalls.setChecked(mEarBudsInfo.callPathControl);
        setColorBackground(mEarBudsInfo.callPathControl);
        mSwitchInEarForCalls.addOnSwitchChangeListener((switchView, isChecked) -> {
            Log.i(TAG, "initInEarForCalls() setOnCheckedChangeListener : " + isChecked);
            // The shared state is written before the message is built, because the byte sent is
            // read back from mEarBudsInfo.
            mEarBudsInfo.callPathControl = isChecked;
            if (!syncSettingByMultipoint) {
                // The mapping is inverted for calls: a checked switch sends 0x00 and an unchecked
                // one sends 0x01 with option 110, the reverse of the media switch.
                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 110, mEarBudsInfo.callPathControl ? (byte) 0x00 : (byte) 0x01));
            } else {
                syncSettingByMultipoint = false;
            }
            setColorBackground(mEarBudsInfo.callPathControl);
            // Analytics get "b" for on and "a" for off, and the status is recorded as 1 or 0.
            SamsungAnalyticsUtil.sendEvent(SA.Event.IN_EAR_DETECTION_SWITCH, SA.Screen.IN_EAR_DETECTION, isChecked ? "b" : "a");
            SamsungAnalyticsUtil.setStatusInt(SA.Status.IN_EAR_DETECTION_STATUS, isChecked ? 1 : 0);
        });
    }

    public final void initInEarForMedia() {
        Log.i(TAG, "initInEarForMedia()");
        mLayoutInEarForMedia = findViewById(R.id.layout_in_ear_for_media);
        mLayoutInEarForMedia.setVisibility(View.VISIBLE);
        mSwitchInEarForMedia = findViewById(R.id.switch_in_ear_for_media);
        mSwitchInEarForMedia.setChecked(mEarBudsInfo.autoPauseResume);
        // Unlike the call switch, this listener has no multipoint guard, so every change,
        // including one from the row click below, sends option 108.
        mSwitchInEarForMedia.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i(TAG, "initInEarForMedia() setOnCheckedChangeListener : " + isChecked);
            mEarBudsInfo.autoPauseResume = isChecked;
            SamsungAnalyticsUtil.setStatusInt(SA.Status.IN_EAR_DETECTION_MEDIA_STATUS, isChecked ? 1 : 0);
            // A checked switch sends 0x01 and an unchecked one sends 0x00.
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 108, mEarBudsInfo.autoPauseResume ? (byte) 0x01 : (byte) 0x00));
        });
        // Tapping anywhere on the row flips the switch, which fires the checked-change listener
        // above, so the row and the switch share one send path.
        mLayoutInEarForMedia.setOnClickListener(v -> {
            Log.i(TAG, "initInEarForMedia() setOnClickListener : " + !mSwitchInEarForMedia.isChecked());
            mSwitchInEarForMedia.setChecked(!mSwitchInEarForMedia.isChecked());
        });
    }

    /**
     * While Util.isCalling() is true, both the call switch and the description layout are disabled
     * with their children, and they are re-enabled once the call ends.
     */
    public final void updateInEarDetection() {
        UiUtil.setEnabledWithChildren(mSwitchInEarForCalls, !Util.isCalling(), false);
        UiUtil.setEnabledWithChildren(findViewById(R.id.layout_in_ear_desc), !Util.isCalling(), false);
    }

    public BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_MULTYPOINT_INFO");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "fragment onReceive : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    updateInEarDetection();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE":
                    // Example: the device reports the feature off while the switch shows on. The
                    // flag is set, setChecked(false) runs the listener, and the listener sees the
                    // flag, clears it and sends nothing, so the device's own change is not echoed
                    // back.
                    if (mSwitchInEarForCalls != null && mSwitchInEarForCalls.isChecked() != mEarBudsInfo.callPathControl) {
                        syncSettingByMultipoint = true;
                        mSwitchInEarForCalls.setChecked(mEarBudsInfo.callPathControl);
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_MULTYPOINT_INFO":
                    // State is read fresh from the core service rather than from mEarBudsInfo, and
                    // the screen closes while any bud is in a call.
                    if (Application.getCoreService().getEarBudsInfo().budInCallState()) {
                        InEarDetectionActivity.this.finish();
                    }
                    break;
            }
        }
    };

    public final void initDescription() {
        mTextDescription = findViewById(R.id.text_description);
        updateDescription();
    }

    public final void updateDescription() {
        // Tablets get their own description string.
        mTextDescription.setText(Util.isTablet() ? R.string.settings_in_ear_detection_desc_tablet : R.string.settings_in_ear_detection_desc);
    }

    @Override
    public void onResume() {
        super.onResume();
        BroadcastReceiverUtil.register(Application.getContext(), mReceiver);
        // The call state, TalkBack state and device type may have changed while paused, so all
        // three views are refreshed on every resume.
        updateInEarDetection();
        updateVoiceAssistant();
        updateDescription();
    }

    @Override
    public void onPause() {
        super.onPause();
        Application.getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends analytics event "1000" before the screen closes.
        SamsungAnalyticsUtil.sendEvent("1000");
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * With TalkBack on, the switches are made neither focusable nor clickable. The media switch is
     * touched only under the same feature check that created it, because the field is null
     * otherwise.
     */
    public final void updateVoiceAssistant() {
        if (Util.isTalkBackEnabled()) {
            mSwitchInEarForCalls.setFocusable(false);
            mSwitchInEarForCalls.setClickable(false);
            if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
                mSwitchInEarForMedia.setFocusable(false);
                mSwitchInEarForMedia.setClickable(false);
            }
        } else {
            mSwitchInEarForCalls.setFocusable(true);
            mSwitchInEarForCalls.setClickable(true);
            if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
                mSwitchInEarForMedia.setFocusable(true);
                mSwitchInEarForMedia.setClickable(true);
            }
        }
    }
}

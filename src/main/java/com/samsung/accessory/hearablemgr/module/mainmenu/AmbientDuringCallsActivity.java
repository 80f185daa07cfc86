/*
 * Shows one on/off switch for the earbuds' side tone setting, kept in step with the shared
 * mEarBudsInfo.sideToneStatus. A user toggle stores the new value, sends it over SPP and records
 * analytics. A receiver registered in onResume and unregistered in onDestroy handles core service
 * broadcasts. Call and SCO state changes enable or disable the switch, and a side tone update
 * moves it to the stored value without sending it back. Resuming also applies TalkBack rules and
 * marks the matching home card not to be shown again.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSoundDuringCalls;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class AmbientDuringCallsActivity extends ConnectionActivity {
    // layout
    public SeslSwitchBar mSwitchBar;

    // info
    public EarBudsInfo mEarBudsInfo;

    // flags
    public boolean syncSettingByMultipoint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_AmbientDuringCallsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambient_during_calls);

        // Shared earbuds state: the listener writes to it and the receiver reads it.
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initAmbientDuringCalls();
    }

    public final void initAmbientDuringCalls() {
        mSwitchBar = findViewById(R.id.switch_bar);
        mSwitchBar.setChecked(mEarBudsInfo.sideToneStatus);
        setColorBackground(mEarBudsInfo.sideToneStatus);
        mSwitchBar.addOnSwitchChangeListener((switchCompat, checked) -> {
            mEarBudsInfo.sideToneStatus = checked;

            setColorBackground(checked);

            // Sends 0x01 for on and 0x00 for off. When the change was mirrored from a broadcast,
            // nothing is sent and the flag is reset so the next user toggle goes out.
            if (!syncSettingByMultipoint)
                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -117,
                        mEarBudsInfo.sideToneStatus ? (byte) 0x01 : (byte) 0x00));
            else
                syncSettingByMultipoint = false;

            // Analytics run for every change, including ones mirrored from a side tone update.
            SamsungAnalyticsUtil.sendEvent("2345",
                    "SET002",
                    SamsungAnalyticsUtil.toDetailsOnOff(mEarBudsInfo.sideToneStatus));
            SamsungAnalyticsUtil.setStatusInt("2346",
                    SamsungAnalyticsUtil.toValueOnOff(mEarBudsInfo.sideToneStatus));
        });
    }

    public final void updateAmbientSoundDuringCalls() {
        // The switch and its description are disabled while a call is in progress; this runs on
        // each resume and on each call or SCO state broadcast.
        UiUtil.setEnabledWithChildren(mSwitchBar, !Util.isCalling(), false);
        UiUtil.setEnabledWithChildren(findViewById(R.id.layout_ambient_during_calls_desc), !Util.isCalling(), false);
    }

    public final void setColorBackground(boolean checked) {
        // Only touches the switch when its state differs from the given value, so passing the
        // current state does nothing.
        if (mSwitchBar.isChecked() != checked) {
            mSwitchBar.setCheckedInternal(checked);
        }
    }

    public BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Pearl_AmbientDuringCallsActivity", "fragment onReceive : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    updateAmbientSoundDuringCalls();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE":
                    // Moves the switch only when it disagrees with the stored status, raising the
                    // flag first so the listener call does not echo the value back to the earbuds.
                    if (mSwitchBar.isChecked() != mEarBudsInfo.sideToneStatus) {
                        syncSettingByMultipoint = true;
                        mSwitchBar.setChecked(mEarBudsInfo.sideToneStatus);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        BroadcastReceiverUtil.register(Application.getContext(), mReceiver);
        updateAmbientSoundDuringCalls();
        updateVoiceAssistant();

        CardAmbientSoundDuringCalls.setShowAgain(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiverUtil.unregister(Application.getContext(), mReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000");
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVoiceAssistant() {
        // With TalkBack on, the switch bar takes neither focus nor clicks; this is rechecked on
        // each resume.
        if (Util.isTalkBackEnabled()) {
            mSwitchBar.setFocusable(false);
            mSwitchBar.setClickable(false);
        } else {
            mSwitchBar.setFocusable(true);
            mSwitchBar.setClickable(true);
        }
    }
}

/*
 * Labs settings screen with three optional rows. The gaming mode row is shown when GameModeManager
 * reports support. The extra clear call sound row and a hearing enhancements row, which opens
 * EnhancementAmbientVolumeActivity, are each shown behind a feature flag. Switch changes write
 * into the shared EarBudsInfo and send one-byte option messages: -123 for gaming mode and 72 for
 * clear call sound. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * rebuilds the gaming card when a gaming-mode update arrives. Each resume also rebuilds it,
 * reapplies the TalkBack state to the gaming switch and performs the one-time search highlight.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import bluetooth.filter.GameModeManager;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class LabsActivity extends ConnectionActivity {
    public EarBudsInfo mEarBudsInfo;

    public View gamingModeLayout;
    public SwitchCompat gamingModeSwitch;

    public View mExtraClearCallLayout;
    public SwitchCompat mExtraClearCallSwitch;
    public View mHearingEnhancements;
    /**
     * Holds the last clear-call value that was accepted. The checked-change listener uses it to
     * decide whether a change during a call must be reverted.
     */
    public Boolean mIsExtraClearCallSound = false;
    /**
     * Reset in onCreate so the search highlight can run once for this instance.
     */
    public boolean isSearchActionPerformed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_LabsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_labs);

        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /* gaming mode */
        initGameModeCard();

        initExtraClearCallSound();

        initHearingEnhancement();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        // mReceiver is a field initialised at construction, so it already exists here. The
        // matching unregisterReceiver in onDestroy keeps the registration balanced.
        registerReceiver(mReceiver, intentFilter);
        isSearchActionPerformed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged on every resume, including a return from GamingModeActivity.
        SamsungAnalyticsUtil.sendPage("264");

        // Rebuilding the gaming card re-reads adjustSoundSync, so a change made on another screen
        // shows up here.
        updateUI();
        updateVoiceAssistant();
        updateHighlightView();
    }

    public final void updateHighlightView() {
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            new Handler().postDelayed(() -> {
                SearchUtil.performHighlightFeedback(this, getIntent());
            }, 1000);
        } else {
            Log.d("Pearl_LabsActivity", "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    public final void initHearingEnhancement() {
        mHearingEnhancements = findViewById(R.id.hearing_enhancements_layout);
        // GONE removes the row from layout entirely rather than leaving blank space.
        mHearingEnhancements.setVisibility(FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5) ? View.VISIBLE : View.GONE);
        mHearingEnhancements.setOnClickListener(v -> {
            startActivity(new Intent(this, EnhancementAmbientVolumeActivity.class));
        });
    }

    public final void initExtraClearCallSound() {
        mExtraClearCallLayout = findViewById(R.id.extra_clear_call_sound_layout);
        mExtraClearCallLayout.setVisibility(FeatureManager.has(Feature.EXTRA_CLEAR_CALL_SOUND) ? View.VISIBLE : View.GONE);
        mExtraClearCallSwitch = findViewById(R.id.extra_clear_call_sound_switch);
        // The switch and the saved value are set before the listener is attached, so no message is
        // sent at startup.
        mExtraClearCallSwitch.setChecked(mEarBudsInfo.extraClearCallSound);
        mIsExtraClearCallSound = mEarBudsInfo.extraClearCallSound;
        mExtraClearCallLayout.setOnClickListener(v -> {
            Boolean isExtraClearCallSound = mExtraClearCallSwitch.isChecked();
            mExtraClearCallSwitch.setChecked(!isExtraClearCallSound);
        });
        mExtraClearCallSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Log.i("Pearl_LabsActivity", "initExtraClearCallSound setOnCheckedChangeListener " + isChecked);

            // During a call, a value different from the last accepted one is reverted and a
            // snackbar is shown. The revert calls this listener again with isChecked equal to
            // mIsExtraClearCallSound, so that nested call takes the else branch with the unchanged
            // value.
            if (Util.isCalling() && mIsExtraClearCallSound != isChecked) {
                Log.i("Pearl_LabsActivity", "initExtraClearCallSound - Is during a call");
                mExtraClearCallSwitch.setChecked(mIsExtraClearCallSound);
                SingleSnackbarCompat.show(this, getString(R.string.labs_toast_cant_change_during_calll));
            } else {
                Log.i("Pearl_LabsActivity", "initExtraClearCallSound - Not during a call");
                mEarBudsInfo.extraClearCallSound = isChecked;
                mIsExtraClearCallSound = isChecked;
                // Option id 72 carries 1 for on and 0 for off.
                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 72, mEarBudsInfo.extraClearCallSound ? (byte) 1 : (byte) 0));
            }
        });
    }

    public final void initGameModeCard() {
        gamingModeLayout = findViewById(R.id.layout_gaming_mode);
        // Runs on create, on every resume and on each gaming-mode broadcast, so visibility and the
        // checked state follow the latest EarBudsInfo.
        gamingModeLayout.setVisibility(GameModeManager.isSupported() ? View.VISIBLE : View.GONE);
        gamingModeSwitch = findViewById(R.id.switch_gaming_mode);
        gamingModeSwitch.setChecked(mEarBudsInfo.adjustSoundSync);

        // Tapping the card opens the gaming mode detail screen and logs an analytics event first.
        findViewById(R.id.layout_game_mode_switch).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("2353", "264");
                startActivity(new Intent(LabsActivity.this, GamingModeActivity.class));
            }
        });

        gamingModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The message is sent before EarBudsInfo is updated. Analytics then records the
                // new state as "b" for on or "a" for off, and the status as "1" or "0".
                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -123, checked ? (byte) 1 : (byte) 0));
                mEarBudsInfo.adjustSoundSync = checked;
                SamsungAnalyticsUtil.sendEvent("2338", "264",
                        mEarBudsInfo.adjustSoundSync ? "b" : "a");
                SamsungAnalyticsUtil.setStatusString("2339", mEarBudsInfo.adjustSoundSync ? "1" : "0");
            }
        });
        // clicking the switch layout toggles the switch
        findViewById(R.id.switch_layout_gaming_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gamingModeSwitch.setChecked(!gamingModeSwitch.isChecked());
            }
        });

    }

    /**
     * Refreshes only the gaming card. The clear-call and hearing rows are set up once in onCreate.
     */
    public final void updateUI() {
        initGameModeCard();
    }

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Pearl_LabsActivity", "onReceive() : " + intent.getAction());
            // Only the gaming-mode update action is registered in the filter, so this is the only
            // action handled.
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED":
                    initGameModeCard();
                    break;
            }
        }
    };

    public final void updateVoiceAssistant() {
        // With TalkBack on, the gaming switch cannot be focused or clicked directly, which leaves
        // the surrounding switch layout to handle the toggle.
        if (Util.isTalkBackEnabled()) {
            gamingModeSwitch.setFocusable(false);
            gamingModeSwitch.setClickable(false);
        } else {
            gamingModeSwitch.setFocusable(true);
            gamingModeSwitch.setClickable(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Logs the Up action under this screen's page id before finishing.
        SamsungAnalyticsUtil.sendEvent("1000", "264");
        finish();
        return super.onSupportNavigateUp();
    }
}

/*
 * Runs a paged sound-adjustment test: a ViewPager2 with user swiping turned off holds the pages,
 * and pages change only through goToPage, startTest and the back handling here. One MediaPlayer
 * plays looping test tones, and playback is gated by audio focus, which is cached in
 * isAudioFocusGain. The focus listener pauses playback on loss and resumes it on gain. A broadcast
 * receiver closes the screen when a call is detected or a bud is no longer worn. In onCreate,
 * initAudio must run before initView, because initView can call startTest, which requests focus
 * through mAudioManager.
 */
package com.samsung.accessory.hearablemgr.module.dallalin;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class DallaLinActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_" + DallaLinActivity.class.getSimpleName();

    public AudioManager mAudioManager;
    public MediaPlayer mMediaPlayer;
    public ViewPager2 viewPager;
    /**
     * Set on a granted request or a GAIN callback and cleared on any loss; while it is true,
     * isAudioFocusGain() returns without asking the system again.
     */
    public boolean isAudioFocusGain = false;
    /**
     * Set only once playTestMusic has started a tone and cleared in stopTest; pauseMusic leaves it
     * set, so a later focus gain resumes the same player.
     */
    public boolean isPlayingMusic = false;
    /**
     * The autoAdjustSound value captured when the screen opened; back handling on page 1 compares
     * against it.
     */
    public boolean prevValue;
    /**
     * Defaults to 3 and is changed or read only through setIndex and getIndex.
     */
    public int userSelectIndex = 3;

    /**
     * Both transient and permanent loss pause the player but keep isPlayingMusic, so the next gain
     * restarts it; a duck-allowed loss takes no action.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        Log.d(TAG, "onAudioFocusChange : " + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                isAudioFocusGain = false;
                if(isPlayingMusic)
                    pauseMusic();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                isAudioFocusGain = true;
                if(isPlayingMusic)
                    startMusic();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            default:
                break;
        }
    };

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            // SCO and call-state updates both end in the same check, so either one closes the
            // screen once a call is detected.
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                    if (Util.isCalling()) {
                        SingleSnackbarCompat.show(DallaLinActivity.this, R.string.cant_auto_adjust_sound_during_a_call);
                        DallaLinActivity.this.finish();
                    }
                    break;

                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    if (!isBothWearing()) {
                        DallaLinActivity.this.finish(); // exit on taking off either side of bud
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");

        super.onCreate(null);

        setContentView(R.layout.activity_hearing_test);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DallaLinAdapter accessaryTabAdapter = new DallaLinAdapter(this);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(accessaryTabAdapter);
        // super.onCreate(null) restores no page fragments, so the pager keeps no state naming them.
        viewPager.setSaveEnabled(false);
        // With four pages, a limit of 3 keeps every page within reach of the current one, so all
        // fragments stay created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setUserInputEnabled(false);

        // initView may call startTest, which needs mAudioManager from initAudio, and initValue
        // snapshots autoAdjustSound before any page can change it.
        initAudio();
        initView();
        initValue();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");

        // Releases the player and abandons focus before the receiver goes away; the receiver stays
        // registered from onCreate until here, even while paused.
        stopTest();
        unregisterReceiver();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume()");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, "onPause()");

        pauseMusic();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        int index = viewPager.getCurrentItem();

        // Page 0 leaves directly, page 1 may first switch customize sound on, and pages 2 and 3
        // ask for confirmation before leaving.
        switch (index) {
            case 0:
                super.onBackPressed();
                break;

            case 1:
                EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
                // Applies only when auto-adjust was off on entry, is on now, and customize sound
                // is off: for example, prevValue false and the user picked Adaptive, so the
                // current ambient and tone settings are sent with customize set to true.
                if(!prevValue && earBudsInfo.autoAdjustSound && !earBudsInfo.customizeSound) {
                    // The cached info is updated before sending, so it matches the message sent.
                    earBudsInfo.customizeSound = true;
                    Application.getCoreService().sendSppMessage(new MsgCustomizeSound(true, earBudsInfo.ambientLevelLeft, earBudsInfo.ambientLevelRight,
                            earBudsInfo.ambientSoundTone, earBudsInfo.conversationBoost, earBudsInfo.customizedNoiseReductionLevel));
                }
                super.onBackPressed();
                break;

            case 2:
            case 3:
            default:
                showDialog();
                break;
        }

    }

    public final void showDialog() {
        Log.i(TAG, "showDialog()");
        AlertDialog.Builder builder = new AlertDialog.Builder(DallaLinActivity.this);
        builder.setMessage(R.string.auto_adjust_sound_stop_dialog_message)
                .setPositiveButton(R.string.button_stop,
                        (dialog, id) -> super.onBackPressed());
        builder.setNegativeButton(Application.getContext().getString(R.string.back),
                (dialog, id) -> dialog.cancel());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void initAudio() {
        mAudioManager = (AudioManager) Application.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public final void initView() {
        int index = Application.getCoreService().getEarBudsInfo().dallaLinValue;
        Log.i(TAG, "initView() - index "+ index);
        // 0 keeps the start page, which playTestMusic also logs as a first-time test; any other
        // value jumps to page 1, but only if audio focus is granted, otherwise the pager stays on
        // page 0.
        if(index == 0) {
            viewPager.setCurrentItem(0, false);
        } else {
            startTest(1);
        }
    }

    public final void initValue() {
        prevValue = Application.getCoreService().getEarBudsInfo().autoAdjustSound;
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        registerReceiver(mReceiver, intentFilter);
    }

    public final void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    public void goToPage(int index) {
        viewPager.setCurrentItem(index, false);
    }

    public void setIndex(int index) {
        userSelectIndex = index;
    }

    public int getIndex() {
        return userSelectIndex;
    }

    /**
     * If focus cannot be obtained, the page does not change and no message is shown.
     */
    public void startTest(int index) {
        Log.d(TAG, "startTest()");

        if(isAudioFocusGain()) {
            goToPage(index);
        }
    }

    public void stopTest() {
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlayingMusic = false;
    }

    /**
     * A cached grant short-circuits; otherwise one request is made, and any result other than
     * GRANTED returns false and leaves the flag unset.
     */
    public boolean isAudioFocusGain() {
        if(isAudioFocusGain)
            return true;

        int result = Util.requestAudioFocus(mAudioManager, audioFocusChangeListener, 1);
        Log.d(TAG, "requestAudioFocus() result : " + result);

        if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            isAudioFocusGain = true;
            return true;
        } else {
            Log.d(TAG, "isAudioFocusGain() false result : " + result);
            return false;
        }
    }

    public void pauseMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Only resumes an existing player; it never creates one.
     */
    public void startMusic() {
        if (isAudioFocusGain()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }

    }

    public void playTestMusic(int index) {
        Log.d(TAG, "playTestMusic() index : " + index);

        if(isAudioFocusGain() == false)
            return;

        // Release the previous resource
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // Indexes 1 to 5 pick the standard clip or one of the four fixed-frequency clips.
        switch(index) {
            case 1: // Standard Sound
                mMediaPlayer = MediaPlayer.create(this, R.raw.hearing_test_standard);
                break;

            case 2:
                mMediaPlayer = MediaPlayer.create(this, R.raw.hearing_test_270hz);
                break;

            case 3:
                mMediaPlayer = MediaPlayer.create(this, R.raw.hearing_test_800hz);
                break;

            case 4:
                mMediaPlayer = MediaPlayer.create(this, R.raw.hearing_test_4000hz);
                break;

            case 5:
                mMediaPlayer = MediaPlayer.create(this, R.raw.hearing_test_6700hz);
                break;

            default:
                Log.d(TAG, "index is 0 : first time test");
                return;
        }

        // Loops until paused, released or replaced by another index.
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
        isPlayingMusic = true;
    }

    @Override
    public void setTitle(int resId) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(resId);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar);
        collapsingToolbarLayout.setTitle(getString(resId));
    }

    public boolean isBothWearing() {
        return Application.getCoreService().getEarBudsInfo().wearingL &&
                Application.getCoreService().getEarBudsInfo().wearingR;
    }
}

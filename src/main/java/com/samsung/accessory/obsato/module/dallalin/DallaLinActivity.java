/*
 * Runs a screen of tip pages in a ViewPager2 that the user cannot swipe, and plays looping test
 * tones through a MediaPlayer while holding audio focus. onCreate picks the start page from the
 * index stored in the core service's device status. It also registers a receiver for call, SCO and
 * status broadcasts, and onDestroy stops playback and unregisters that receiver. Back handling
 * depends on the current page: the first two pages leave directly, and later pages ask before
 * stopping. playTestMusic2 and stopTestMusic share the player and focus fields with
 * requestAudioFocus2.
 */
package com.samsung.accessory.obsato.module.dallalin;

import app.message.SettingsMessage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.RawIds;
import res.StringRes;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import app.base.ConnectionActivity;

import dialogs.NeckReceiver;

import logging.AppLog;

import app.device.DeviceSettings;

import util.AppUtils;

import logutil.LogUtil;

import app.listeners2.DialogClickListener;

import app.dallalin.AudioFocusListener;
import app.dallalin.TipsPagerAdapter;

import pearl.CoreService;

public class DallaLinActivity extends ConnectionActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set once a focus request is granted, so that requestAudioFocus2 can answer true without
     * asking the AudioManager again.
     */
    public boolean hasAudioFocus = false;
    public boolean isMusicPlaying = false;
    /**
     * Holds the value of adaptSoundEnabled read in onCreate; onBackPressed compares it with the
     * current value to tell whether the feature was switched on while this screen was open.
     */
    public boolean isTestStarted;
    public AudioManager audioManager;
    public ViewPager2 viewPager;
    public MediaPlayer mediaPlayer;
    public int testIndex = 3;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);
    /**
     * Registered in onCreate for three core-service actions and unregistered in onDestroy, so it
     * lives exactly as long as the activity.
     */
    public final ReceiverDispatcher stateReceiver = new ReceiverDispatcher(22, this);

    // Runs the default back handling without the stop dialog
    public static void callSuperOnBackPressed(DallaLinActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_DallaLinActivity", "onCreate()");
        // Passing null instead of savedInstanceState keeps the base class from restoring saved
        // fragments, so each creation starts fresh from the device status read below.
        super.onCreate(null);
        setContentView(LayoutIds.activity_hearing_test);

        setupToolbar((Toolbar) findViewById(IdRes.toolbar));

        TipsPagerAdapter tipsPagerAdapter = new TipsPagerAdapter(this);
        viewPager = findViewById(IdRes.viewpager);
        viewPager.setAdapter(tipsPagerAdapter);
        // Nor is the pager's state kept: it would name page fragments that were not restored, and
        // its restore would throw when the screen is re-created (rotated, or the process restored).
        viewPager.setSaveEnabled(false);
        viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through goToPage or the direct setCurrentItem calls.
        viewPager.setUserInputEnabled(false);

        audioManager = (AudioManager) Application.instance.getSystemService(Context.AUDIO_SERVICE);

        // A stored index of 0 opens the first page. Any other value resumes the test at page 1,
        // but only if audio focus is granted; otherwise setCurrentItem is never called and the
        // pager stays on its starting page.
        int index = Application.coreService.deviceStatus.dallaLinIndex;
        LogUtil.logValue("initView() - index ", index, "Pearl_DallaLinActivity");
        if (index == DEFAULT_INDEX) {
            viewPager.setCurrentItem(DEFAULT_INDEX, false);
        } else {
            AppLog.log("Pearl_DallaLinActivity", "startTest()");
            if (requestAudioFocus2()) {
                goToPage(1);
            }
        }

        isTestStarted = Application.coreService.deviceStatus.adaptSoundEnabled;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        NotificationDefaults.registerReceiver(this, stateReceiver, filter, null, 0x4);
    }

    /**
     * Writes the title to both the toolbar and the collapsing app bar so the expanded and
     * collapsed headers show the same text.
     */
    @Override
    public final void setTitle(int resId) {
        ((Toolbar) findViewById(IdRes.toolbar)).setTitle(resId);
        ((CollapsingToolbarLayout) findViewById(IdRes.collapsing_app_bar)).setTitle(getString(resId));
    }

    @Override
    public final void onDestroy() {
        Log.i("Pearl_DallaLinActivity", "onDestroy()");
        stopTestMusic();
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("Pearl_DallaLinActivity", "onResume()");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.i("Pearl_DallaLinActivity", "onPause()");
        // Only pauses here; the player and audio focus are kept. They are released by
        // stopTestMusic, which onDestroy calls, and the player is replaced by the next
        // playTestMusic2 call.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Toolbar up goes through onBackPressed so the same per-page rules apply.
     */
    @Override
    public final boolean onToolbarNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Page 0 leaves at once, page 1 may first push sound settings to the device, and any later
        // page asks for confirmation in a dialog.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            super.onBackPressed();
        } else if (currentItem == 1) {
            CoreService coreService = Application.coreService;
            DeviceSettings deviceSettings = coreService.deviceStatus;
            // Sends only when adapt sound was off at onCreate, is on now, and has not been sent
            // yet. The flag is set before sending, so a second back press cannot send twice; for
            // example, if the feature was off at start and turned on during the test, the first
            // back press sends and any later one skips.
            if (!isTestStarted && deviceSettings.adaptSoundEnabled && !deviceSettings.adaptSoundSettingsSent) {
                deviceSettings.adaptSoundSettingsSent = true;
                coreService.sendSppMessage(new SettingsMessage(
                        true,
                        deviceSettings.adaptSoundLeft,
                        deviceSettings.adaptSoundRight,
                        deviceSettings.adaptSoundTone,
                        deviceSettings.adaptSoundAmbient,
                        deviceSettings.adaptSoundAmbientOn
                ));
            }
            super.onBackPressed();
        } else {
            Log.i("Pearl_DallaLinActivity", "showDialog()");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringRes.auto_adjust_sound_stop_dialog_message);
            builder.setPositiveButton(StringRes.button_stop, new NeckReceiver(1, this));
            builder.setNegativeButton(Application.instance.getString(StringRes.back), new DialogClickListener(3));
            builder.create().show();
        }
    }

    public final void goToPage(int index) {
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Only AUDIOFOCUS_REQUEST_GRANTED counts. Any other result returns false and leaves
     * hasAudioFocus false, so the next call asks again.
     */
    public final boolean requestAudioFocus2() {
        if (hasAudioFocus) {
            return true;
        }
        int result = AppUtils.requestAudioFocus(audioManager, audioFocusListener, AudioManager.AUDIOFOCUS_GAIN);
        LogUtil.logResult("requestAudioFocus() result : ", result, "Pearl_DallaLinActivity");
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true;
            return true;
        } else {
            LogUtil.logResult("isAudioFocusGain() false result : ", result, "Pearl_DallaLinActivity");
            return false;
        }
    }

    public final void playTestMusic2(int index) {
        AppLog.log("Pearl_DallaLinActivity", "playTestMusic() index : " + index);
        // Focus is requested first; if it is refused, any tone already playing keeps running and
        // nothing changes.
        if (!requestAudioFocus2()) {
            return;
        }
        // Releasing before the switch means an out-of-range index still stops the previous tone.
        // Index 0 releases the player, logs, and returns with isMusicPlaying left as it was.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        switch (index) {
            case 1:
                mediaPlayer = MediaPlayer.create(this, RawIds.hearing_test_standard);
                break;
            case 2:
                mediaPlayer = MediaPlayer.create(this, RawIds.hearing_test_270hz);
                break;
            case 3:
                mediaPlayer = MediaPlayer.create(this, RawIds.hearing_test_800hz);
                break;
            case 4:
                mediaPlayer = MediaPlayer.create(this, RawIds.hearing_test_4000hz);
                break;
            case 5:
                mediaPlayer = MediaPlayer.create(this, RawIds.hearing_test_6700hz);
                break;
            default:
                AppLog.log("Pearl_DallaLinActivity", "index is 0 : first time test");
                return;
        }
        // Looping keeps the tone sounding until stopTestMusic, onPause or the next playTestMusic2
        // call.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        isMusicPlaying = true;
    }

    public final void stopTestMusic() {
        // Abandons focus without checking hasAudioFocus, and the null check lets this run when
        // nothing was ever played, as it can from onDestroy.
        audioManager.abandonAudioFocus(audioFocusListener);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isMusicPlaying = false;
    }

    /**
     * Private bridge to the framework's back handling, reached from outside only through
     * callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}

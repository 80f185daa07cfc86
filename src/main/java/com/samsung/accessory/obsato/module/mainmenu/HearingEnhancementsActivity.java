/*
 * Shows hearing-enhancement settings: a left/right balance seek bar, a single-earbud noise-control
 * switch and a customize-ambient-sound switch, each seeded from the shared DeviceSettings.
 * onCreate builds a DelayedTask for each control next to its listener, with 200 ms for balance and
 * 500 ms for each switch. onResume re-reads all three values, creates a looping MediaPlayer for
 * the balance sample, and for a search intent posts a one-time delayed task. onPause abandons
 * audio focus and releases that player, so each resume starts with a fresh one.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.AccessibilitySeekBarLayout;

import res.IdRes;
import res.LayoutIds;
import res.RawRes;
import res.StringRes;

import app.notification.AudioFocusListener;

import app.base.ConnectionActivity;

import app.device.DeviceSettings;

import widget.SeekBarChangeListener;

import app.calibration.HearingEnhancementsCheckListener;
import app.calibration.HearingEnhancementsClickListener;
import app.calibration.HearingEnhancementsTask;

import consent.DelayedTask;

import hearing.earadaptation.EarAdaptationRunnable;

import app.bridge.TaskDispatcher;

import app.observable.SearchUtil;

import logging.AppLog;

public class HearingEnhancementsActivity extends ConnectionActivity {
    public static final int defaultState;
    /**
     * Set the first time a search intent is handled, so later resumes of the same instance do not
     * post the search task again.
     */
    public boolean fromSearch = false;
    public DeviceSettings settings;
    public SeslSeekBar balanceSeekBar;
    public AccessibilitySeekBarLayout balanceLayout;
    /**
     * Wraps an EarAdaptationRunnable with a 200 ms delay; the two switch handlers below use 500
     * ms.
     */
    public DelayedTask balanceHandler;
    public int balance;
    public DelayedTask oneEarbudHandler;
    public SwitchCompat oneEarbudSwitch;
    public DelayedTask customizeSoundHandler;
    public SwitchCompat customizeSoundSwitch;
    /**
     * Created in onResume, then released and cleared in onPause, so it is non-null only while the
     * activity is resumed.
     */
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(2, this);

    static {
        defaultState = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Pearl_HearingEnhancementsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_hearing_enhancements);
        DeviceSettings deviceSettings = Application.coreService.deviceSettings;
        this.settings = deviceSettings;
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));
        this.balanceHandler = new DelayedTask(new EarAdaptationRunnable(3,this), 200L);
        SeslSeekBar seslSeekBar = (SeslSeekBar) findViewById(IdRes.sound_balance_seekbar);
        this.balanceSeekBar = seslSeekBar;
        seslSeekBar.setProgress(deviceSettings.balance);
        this.balanceSeekBar.setMode(8);
        // Tick marks are hidden by making their drawable fully transparent.
        this.balanceSeekBar.getTickMark().setAlpha(0);
        this.balanceSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
        AccessibilitySeekBarLayout accessibilitySeekBarLayout = (AccessibilitySeekBarLayout) findViewById(IdRes.layout_seekbar);
        this.balanceLayout = accessibilitySeekBarLayout;
        // The accessibility description is computed from the progress set just above, so it must
        // follow setProgress.
        accessibilitySeekBarLayout.setContentDescription(getSeekBarDescription());
        this.balanceLayout.setOnPerformAccessibilityActionListener(new TaskDispatcher(15, this));
        this.oneEarbudHandler = new DelayedTask(new HearingEnhancementsTask(this,1), 500L);
        SwitchCompat oneEarbudSwitchView = (SwitchCompat) findViewById(IdRes.switch_noise_controls_with_one_earbud);
        this.oneEarbudSwitch = oneEarbudSwitchView;
        oneEarbudSwitchView.setChecked(this.settings.singleBudMode);
        this.oneEarbudSwitch.setOnCheckedChangeListener(new HearingEnhancementsCheckListener(this, 0));
        findViewById(IdRes.layout_noise_controls_with_one_earbud_switch).setOnClickListener(new HearingEnhancementsClickListener(this, 0));
        findViewById(IdRes.layout_noise_controls_with_one_earbud).setOnClickListener(new HearingEnhancementsClickListener(this, 1));
        this.customizeSoundHandler = new DelayedTask(new HearingEnhancementsTask(this,2), 500L);
        SwitchCompat customizeSoundSwitchView = (SwitchCompat) findViewById(IdRes.switch_customize_sound);
        this.customizeSoundSwitch = customizeSoundSwitchView;
        customizeSoundSwitchView.setChecked(this.settings.customizeAmbientOn);
        this.customizeSoundSwitch.setOnCheckedChangeListener(new HearingEnhancementsCheckListener(this, 1));
        findViewById(IdRes.layout_customize_sound_switch).setOnClickListener(new HearingEnhancementsClickListener(this, 2));
        findViewById(IdRes.layout_customize_sound).setOnClickListener(new HearingEnhancementsClickListener(this, 3));
        // "audio" is the value of Context.AUDIO_SERVICE; onPause uses this manager to abandon
        // focus.
        this.audioManager = (AudioManager) Application.instance.getSystemService("audio");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Focus is abandoned with the same listener object created in the field initializer,
        // before the player is released.
        this.audioManager.abandonAudioFocus(this.audioFocusListener);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field after release keeps a second onPause from releasing the same
            // player again.
            this.mediaPlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Controls are re-synced from settings on each resume. Their listeners were attached in
        // onCreate, so a changed value passes through them here.
        this.balanceSeekBar.setProgress(this.settings.balance);
        this.oneEarbudSwitch.setChecked(this.settings.singleBudMode);
        this.customizeSoundSwitch.setChecked(this.settings.customizeAmbientOn);
        // A new player is created on every resume because onPause releases the previous one.
        this.mediaPlayer = MediaPlayer.create(this, RawRes.zenith_lr_balance);
        this.mediaPlayer.setLooping(true);
        // The fromSearch check lets the 1-second delayed task run at most once per activity
        // instance, even if the activity resumes again with the same search intent.
        if (!this.fromSearch && SearchUtil.isSearchIntent(getIntent())) {
            this.fromSearch = true;
            new Handler().postDelayed(new HearingEnhancementsTask(this,0), 1000L);
        } else {
            AppLog.info("Pearl_HearingEnhancementsActivity", "onResume : Intent is not from the search Activity");
        }
        d_2.b1("271");
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "271", null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    public final String getSeekBarDescription() {
        // Scales progress to 0–100 with float division and truncates the result to p. Left is (100
        // - p) * 2 and right is p * 2. Example: progress 5 of max 20 gives p = 25, so left is 150
        // and right is 50; the midpoint gives 100 and 100.
        int progress = (int) (((float) this.balanceSeekBar.getProgress()) / this.balanceSeekBar.getMax() * 100.0f);
        return getString(StringRes.seekbar_left_va, new Object[]{Integer.valueOf((100 - progress) * 2)}) + ", " + getString(StringRes.seekbar_right_va, new Object[]{Integer.valueOf(progress * 2)});
    }

}

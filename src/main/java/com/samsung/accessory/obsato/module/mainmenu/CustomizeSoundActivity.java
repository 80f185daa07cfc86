/*
 * Lets the user customize ambient sound with a master switch, left and right level bars with minus
 * and plus icons, a tone bar, a conversation-boost switch and a noise-reduction bar, all read from
 * the shared DeviceSettings. onCreate finds the views, sets ranges and styling, attaches listeners
 * told apart by small integer codes, and registers a receiver for call, SCO and status broadcasts.
 * updateUi re-reads every value on resume and then applies enablement. That enablement follows
 * AppUtils.isControlDisabled(), customizeAmbientOn and, for each side, the connection plus a
 * nonzero battery. Seek-bar listeners are detached while progress is set from code and reattached
 * after.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.AccessibilitySeekBarLayout;

import res.ColorIds;
import res.DrawableIds;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.ViewIds;
import res.LayoutIds;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import util.AppUtils;

import app.listeners.SwitchChangeListener;

import java.util.Locale;

import app.base.ConnectionActivity;

import app.calibration.CustomizeSoundClickListener;
import app.calibration.CustomizeSoundKeyListener;
import app.calibration.CustomizeSoundRunnable;
import app.calibration.SoundSeekBarListener;

import consent.DelayedTask;

import app.observable.SearchUtil;

import app.device.DeviceSettings;

import toggles.ConversationBoostCheckListener;

import logging.AppLog;

public class CustomizeSoundActivity extends ConnectionActivity {
    public static final int DEFAULT_VALUE = 0;
    public DeviceSettings settings;
    public DelayedTask delayedUpdater;
    public SeslSwitchBar switchBar;
    public TextView levelTitle;
    public ConstraintLayout leftLevelLayout;
    public ConstraintLayout rightLevelLayout;
    public SeslSeekBar leftSeekBar;
    public SeslSeekBar rightSeekBar;
    public ImageView leftMinus;
    public ImageView leftPlus;
    public ImageView rightMinus;
    public ImageView rightPlus;
    public AccessibilitySeekBarLayout leftSeekBarLayout;
    public AccessibilitySeekBarLayout rightSeekBarLayout;
    public LinearLayout toneLayout;
    public SeslSeekBar toneSeekBar;
    public AccessibilitySeekBarLayout toneSeekBarLayout;
    public ConstraintLayout noiseReductionLayout;
    public ConstraintLayout conversationBoostLayout;
    public SwitchCompat conversationBoostSwitch;
    public SeslSeekBar noiseReductionSeekBar;
    public AccessibilitySeekBarLayout noiseReductionSeekBarLayout;
    public ImageView noiseReductionMinus;
    public ImageView noiseReductionPlus;
    /**
     * Makes search handling one-shot per activity instance. It is cleared in onCreate and set on
     * the first resume that sees a search intent, so later resumes with the same intent do not
     * post the runnable again.
     */
    public boolean searchIntentHandled;

    /**
     * Kept as one instance because updateUi passes this same object to switchBar.c and switchBar.a
     * around setChecked.
     */
    public final SwitchChangeListener switchListener = new SwitchChangeListener(this, 3);

    /**
     * Lives from onCreate to onDestroy, so it still receives broadcasts while the screen is
     * paused. unregisterReceiver throws IllegalArgumentException if the two calls fall out of
     * step.
     */
    public final ReceiverDispatcher stateReceiver = new ReceiverDispatcher(24, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_customize_sound);
        setupToolbar((Toolbar) this.findViewById(ViewIds.toolbar));
        // Read before any view setup because the switch and seek-bar values below come from it,
        // and Application.coreService must already exist here.
        this.settings = Application.coreService.settings;
        // The receiver listens for three core service actions: call state, SCO state updates and
        // status updates.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        NotificationDefaults.registerReceiver(this, this.stateReceiver, intentFilter, null, 4);
        this.levelTitle = findViewById(ViewIds.text_ambient_sound_level_title);
        this.leftLevelLayout = findViewById(ViewIds.layout_ambient_sound_level_left);
        this.rightLevelLayout = findViewById(ViewIds.layout_ambient_sound_level_right);
        this.toneLayout = findViewById(ViewIds.layout_ambient_sound_tone);
        this.noiseReductionLayout = findViewById(ViewIds.layout_noise_reduction_level);
        this.switchBar = findViewById(ViewIds.switch_bar);
        // The switch gets its initial value before switchListener is attached.
        this.switchBar.setChecked(this.settings.customizeAmbientOn);
        this.switchBar.a(this.switchListener);
        this.delayedUpdater = new DelayedTask(new CustomizeSoundRunnable(this, 1), 500);
        this.leftSeekBar = findViewById(ViewIds.seekbar_ambient_sound_left);
        this.rightSeekBar = findViewById(ViewIds.seekbar_ambient_sound_right);
        this.leftMinus = findViewById(ViewIds.image_ambient_sound_left_minus);
        this.leftPlus = findViewById(ViewIds.image_ambient_sound_left_plus);
        this.rightMinus = findViewById(ViewIds.image_ambient_sound_right_minus);
        this.rightPlus = findViewById(ViewIds.image_ambient_sound_right_plus);
        this.leftSeekBarLayout = findViewById(ViewIds.layout_seekbar_ambient_sound_left);
        this.rightSeekBarLayout = findViewById(ViewIds.layout_seekbar_ambient_sound_right);
        // Level bars run 0..4 (five steps) only when the feature is supported and
        // extraHearingEnhancement is on, otherwise 0..2. This range is set here only, not in
        // updateUi.
        if (FeatureManager.isSupported(Feature.EXTRA_HEARING_ENHANCEMENT_LV5) && this.settings.extraHearingEnhancement) {
            this.leftSeekBar.setMax(4);
            this.rightSeekBar.setMax(4);
        } else {
            this.leftSeekBar.setMax(2);
            this.rightSeekBar.setMax(2);
        }
        this.leftSeekBar.setMode(8);
        this.rightSeekBar.setMode(8);
        this.leftSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(ColorIds.progress_tint_color)));
        this.leftSeekBar.setThumb(getDrawable(DrawableIds.seekbar_thumb_ring));
        this.rightSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(ColorIds.progress_tint_color)));
        this.rightSeekBar.setThumb(getDrawable(DrawableIds.seekbar_thumb_ring));
        // The integer is the only difference between these listeners: 0 and 1 go to left minus and
        // plus, 2 and 3 to right minus and plus, 4 and 5 to noise-reduction minus and plus, and 6
        // to the conversation-boost row.
        this.leftMinus.setOnClickListener(new CustomizeSoundClickListener(this, 0));
        this.leftPlus.setOnClickListener(new CustomizeSoundClickListener(this, 1));
        this.rightMinus.setOnClickListener(new CustomizeSoundClickListener(this, 2));
        this.rightPlus.setOnClickListener(new CustomizeSoundClickListener(this, 3));
        // Accessibility codes do not follow the layout order: 0 left, 1 right, 2 noise reduction,
        // 3 tone.
        this.leftSeekBarLayout.setOnPerformAccessibilityActionListener(new CustomizeSoundKeyListener(this, 0));
        this.rightSeekBarLayout.setOnPerformAccessibilityActionListener(new CustomizeSoundKeyListener(this, 1));
        this.toneSeekBar = findViewById(ViewIds.seekbar_ambient_sound_tone);
        this.toneSeekBar.setMode(8);
        this.toneSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(ColorIds.progress_tint_color)));
        this.toneSeekBar.setThumb(getDrawable(DrawableIds.seekbar_thumb_ring));
        this.toneSeekBarLayout = findViewById(ViewIds.layout_seekbar_ambient_sound_tone);
        this.toneSeekBarLayout.setOnPerformAccessibilityActionListener(new CustomizeSoundKeyListener(this, 3));
        this.conversationBoostLayout = findViewById(ViewIds.layout_conversation_boost);
        this.conversationBoostLayout.setOnClickListener(new CustomizeSoundClickListener(this, 6));
        this.conversationBoostSwitch = findViewById(ViewIds.switch_conversation_boost);
        this.noiseReductionSeekBar = findViewById(ViewIds.seekbar_noise_reduction_level);
        this.noiseReductionSeekBar.setMode(8);
        this.noiseReductionSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(ColorIds.progress_tint_color)));
        this.noiseReductionSeekBar.setThumb(getDrawable(DrawableIds.seekbar_thumb_ring));
        this.noiseReductionSeekBarLayout = findViewById(ViewIds.layout_seekbar_noise_reduction_level);
        this.noiseReductionSeekBarLayout.setOnPerformAccessibilityActionListener(new CustomizeSoundKeyListener(this, 2));
        this.noiseReductionMinus = findViewById(ViewIds.image_noise_reduction_minus);
        this.noiseReductionMinus.setOnClickListener(new CustomizeSoundClickListener(this, 4));
        this.noiseReductionPlus = findViewById(ViewIds.image_noise_reduction_plus);
        this.noiseReductionPlus.setOnClickListener(new CustomizeSoundClickListener(this, 5));
        this.searchIntentHandled = false;
        // Only the level bars are filled here; tone, conversation boost and noise reduction get
        // their values in updateUi from onResume.
        updateSeekBars();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration done in onCreate.
        unregisterReceiver(this.stateReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.b1("272");
        // Every resume re-reads all values from settings, so changes made while the screen was
        // hidden show up.
        updateUi();
        // An already handled search and a non-search intent both take this early return, with the
        // same log line.
        if (this.searchIntentHandled || !SearchUtil.isSearchIntent(getIntent())) {
            AppLog.log("Pearl_CustomizeSoundActivity", "onResume : Intent is not from the search Activity");
            return;
        }
        this.searchIntentHandled = true;
        // new Handler() binds to the calling thread's looper, which is the main thread in
        // onResume, and runs CustomizeSoundRunnable code 0 one second later.
        new Handler().postDelayed(new CustomizeSoundRunnable(this, 0), 1000);
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "272", null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    public static boolean isDeviceConnected() {
        return Application.coreService.isConnected();
    }

    /**
     * A side counts as available only with a connection and a battery value above zero, so a
     * battery of 0 disables that side even while connected.
     */
    public static boolean isLeftLevelAvailable() {
        return isDeviceConnected() && Application.coreService.settings.leftBattery > 0;
    }

    public static boolean isRightLevelAvailable() {
        return isDeviceConnected() && Application.coreService.settings.rightBattery > 0;
    }

    public final boolean isConversationBoostSupported() {
        // A wearingState of 2 short-circuits to true without asking NoiseControlUtil.
        if (this.settings.wearingState == 2) {
            return true;
        }
        return NoiseControlUtil.canAmbientSoundOn(this, true);
    }

    /**
     * Level rows and their icons need both their side's availability and enabled, while the tone,
     * conversation-boost and noise-reduction rows follow enabled alone. Icons of an unavailable or
     * disabled row drop to 0.4 alpha, e.g. a connection with leftBattery 0 dims only the left
     * pair.
     */
    public final void setControlsEnabled(boolean enabled) {
        this.levelTitle.setEnabled(enabled);
        c_2.N0(this.leftLevelLayout, isLeftLevelAvailable() && enabled);
        c_2.N0(this.rightLevelLayout, isRightLevelAvailable() && enabled);
        c_2.N0(this.toneLayout, enabled);
        c_2.N0(this.conversationBoostLayout, enabled);
        c_2.N0(this.noiseReductionLayout, enabled);
        this.leftMinus.setAlpha((isLeftLevelAvailable() && enabled) ? 1.0f : 0.4f);
        this.leftPlus.setAlpha((isLeftLevelAvailable() && enabled) ? 1.0f : 0.4f);
        this.rightMinus.setAlpha((isRightLevelAvailable() && enabled) ? 1.0f : 0.4f);
        this.rightPlus.setAlpha((isRightLevelAvailable() && enabled) ? 1.0f : 0.4f);
        this.noiseReductionMinus.setAlpha(enabled ? 1.0f : 0.4f);
        this.noiseReductionPlus.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /**
     * Each bar's listener is removed before setProgress and a new SoundSeekBarListener is attached
     * after, so filling from settings does not reach the listener.
     */
    public final void updateSeekBars() {
        this.leftSeekBar.setOnSeekBarChangeListener(null);
        this.leftSeekBar.setProgress(this.settings.customizeAmbientVolumeLeft);
        this.leftSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, "seek_bar_ambient_level_left"));
        this.rightSeekBar.setOnSeekBarChangeListener(null);
        this.rightSeekBar.setProgress(this.settings.customizeAmbientVolumeRight);
        this.rightSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, "seek_bar_ambient_level_right"));
        // Descriptions are one-based, so a stored level of 2 is read out as "3". Locale.US keeps
        // the digits ASCII whatever the device locale.
        this.leftSeekBarLayout.setContentDescription(String.format(Locale.US, "%d", this.settings.customizeAmbientVolumeLeft + 1));
        this.rightSeekBarLayout.setContentDescription(String.format(Locale.US, "%d", this.settings.customizeAmbientVolumeRight + 1));
    }

    public final void updateUi() {
        Log.i("Pearl_CustomizeSoundActivity", "UpadateUI()");
        this.switchBar.c(this.switchListener);
        this.switchBar.setChecked(this.settings.customizeAmbientOn);
        this.switchBar.a(this.switchListener);
        updateSeekBars();
        // The tone, boost and noise-reduction controls follow the same detach, set and reattach
        // order as the level bars.
        this.toneSeekBar.setOnSeekBarChangeListener(null);
        this.toneSeekBar.setProgress(this.settings.customizeToneMode);
        this.toneSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, "seek_bar_ambient_sound_tone"));
        this.toneSeekBarLayout.setContentDescription(String.format(Locale.US, "%d", this.settings.customizeToneMode + 1));
        this.conversationBoostSwitch.setOnCheckedChangeListener(null);
        this.conversationBoostSwitch.setChecked(this.settings.conversationBoost);
        this.conversationBoostSwitch.setOnCheckedChangeListener(new ConversationBoostCheckListener(4, this));
        this.noiseReductionSeekBar.setOnSeekBarChangeListener(null);
        this.noiseReductionSeekBar.setProgress(this.settings.customizeNoiseReductionLevel);
        this.noiseReductionSeekBar.setOnSeekBarChangeListener(new SoundSeekBarListener(this, "seek_bar_noise_reduction_level"));
        this.noiseReductionSeekBarLayout.setContentDescription(String.format(Locale.US, "%d", this.settings.customizeNoiseReductionLevel + 1));
        // With controls disabled, everything is off regardless of customizeAmbientOn. Otherwise
        // both switches are enabled and the rest follow customizeAmbientOn.
        if (AppUtils.isControlDisabled()) {
            this.switchBar.setEnabled(false);
            this.conversationBoostSwitch.setEnabled(false);
            setControlsEnabled(false);
            return;
        }
        this.switchBar.setEnabled(true);
        this.conversationBoostSwitch.setEnabled(true);
        setControlsEnabled(this.settings.customizeAmbientOn);
    }

}

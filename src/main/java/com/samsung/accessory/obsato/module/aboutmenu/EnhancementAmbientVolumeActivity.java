/*
 * Controls an extra hearing enhancement switch for ambient sound. onCreate binds the switch to
 * extraHearingEnhancement and builds a warning text with a clickable span. It also attaches a row
 * click handler and a switch listener. applyAmbientVolume swaps the left, right and amplify
 * ambient settings: turning on saves them to per-device preferences and forces fixed values, and
 * turning off restores them with a cap. It then sends the switch state to the earbuds and triggers
 * a task built with a 500 ms delay.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import app.message.SingleOptionMessage;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.receiver.RpcResponse;

import app.persistence.StateHolder;

import app.listeners.AmbientVolumeRunnable;
import app.listeners.AppHelper;
import app.listeners.ClickableLinkSpan;

import helper.DebounceTask;

import app.clicks.ClickHandler;

import toggle.ToggleListener;

import logging.AppLog;

import app.device.DeviceSettings;

import app.observable.SearchUtil;

public class EnhancementAmbientVolumeActivity extends RpcResponse {

    public static final int unusedConstant = 0;
    public DebounceTask debounceTask;
    public DeviceSettings earbudsSettings;
    public TextView volumeText;
    public View switchLayout;
    public SwitchCompat ambientSwitch;
    public int savedVolumeLevel;
    public boolean launchedFromSearch = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_enhancement_ambient_volume);
        final DeviceSettings earbudsSettings = Application.coreService.deviceStatus;
        this.earbudsSettings = earbudsSettings;
        // Snapshot taken at creation. applyAmbientVolume sets it to 2 when enabling and leaves it
        // unchanged when disabling.
        this.savedVolumeLevel = earbudsSettings.volumeLevel;

        setupToolbar((Toolbar) this.findViewById(IdRes.toolbar));
        this.switchLayout = this.findViewById(IdRes.extra_ambient_switch_layout);
        this.volumeText = (TextView) this.findViewById(IdRes.extra_ambient_volume_text);

        (this.ambientSwitch = (SwitchCompat) this.findViewById(IdRes.extra_ambient_switch))
            .setChecked(this.earbudsSettings.extraHearingEnhancement);

        // Both spans go on index 0 of the holder, so the style and the link cover the same part of
        // the warning text.
        final StateHolder stringFmt = new StateHolder(this.getString(StringRes.customzie_sound_warning), 1);
        stringFmt.setSpanAt(0, new StyleSpan(0));
        stringFmt.setSpanAt(0, new ClickableLinkSpan(this, 0));

        // The clickable span responds to taps only because LinkMovementMethod is set on the view.
        this.volumeText.setText((SpannableString) stringFmt.primary);
        this.volumeText.setMovementMethod(LinkMovementMethod.getInstance());

        this.switchLayout.setOnClickListener(new ClickHandler(8, this));
        this.ambientSwitch.setOnCheckedChangeListener(new ToggleListener(1, this));

        // Built once here. applyAmbientVolume calls trigger on it, so onCreate must run before any
        // toggle.
        this.debounceTask = new DebounceTask(new AmbientVolumeRunnable(this, 1), 500L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted only once per instance, 1000 ms after the first resume whose launching intent
        // comes from search.
        if (!this.launchedFromSearch && SearchUtil.isSearchIntent(this.getIntent())) {
            this.launchedFromSearch = true;
            new Handler().postDelayed(new AmbientVolumeRunnable(this, 0), 1000L);
        } else {
            AppLog.info("Pearl_EnhancementAmbientVolumeActivity", "onResume : Intent is not from the search Activity");
        }
    }
    
    @Override
    public final boolean onToolbarNavigateUp() {
        com.bumptech.glide.d_2.a1("1000", null, null, null);
        finish();
        return super.onToolbarNavigateUp();
    }

    public final void applyAmbientVolume(final boolean newState) {
        if (newState) {
            // Save the current ambient settings before overriding them
            AppHelper.putIntegerForCurrentDevice("preference_ambient_sound.ambient_volume_left_level",
                earbudsSettings.customizeAmbientVolumeLeft);
            AppHelper.putIntegerForCurrentDevice("preference_ambient_sound.ambient_volume_right_level",
                earbudsSettings.customizeAmbientVolumeRight);
            AppHelper.putBooleanForCurrentDevice("preference_ambient_soundamplify_ambient_volume_enable",
                earbudsSettings.ambientAmplify);
            
            // Enabling forces both sides to 4 and amplify to true, after the three previous values
            // were saved above.
            earbudsSettings.customizeAmbientVolumeRight = 4;
            earbudsSettings.customizeAmbientVolumeLeft = 4;
            earbudsSettings.ambientAmplify = newState;
            savedVolumeLevel = 2;

        } else {
            // A missing preference reads as 1, and a stored level above 2 becomes 1, not 2.
            // Example: saved 4 gives 1, saved 2 gives 2, nothing saved gives 1.
            int prevLeftVolume = AppHelper.getIntForCurrentDevice(1, "preference_ambient_sound.ambient_volume_left_level");
            int capLeftVolume = prevLeftVolume > 2 ? 1 : prevLeftVolume;
            int prevRightVolume = AppHelper.getIntForCurrentDevice(1, "preference_ambient_sound.ambient_volume_right_level");
            // Same cap for the right side, written as the inverse comparison.
            int capRightVolume = prevRightVolume <= 2 ? prevRightVolume : 1;

            // Amplify comes back as false when no preference was saved.
            boolean prevAmplify = AppHelper.getBooleanForCurrentDevice("preference_ambient_soundamplify_ambient_volume_enable",
                false);
            earbudsSettings.customizeAmbientVolumeLeft = capLeftVolume;
            earbudsSettings.customizeAmbientVolumeRight = capRightVolume;
            earbudsSettings.ambientAmplify = prevAmplify;

        }

        // The message carries extraHearingEnhancement, not newState, so that field must already
        // hold the switch state when this runs.
        Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -106,
            earbudsSettings.extraHearingEnhancement ? (byte) 1 : (byte) 0));
        // Runs in both branches, after the message has been sent.
        this.debounceTask.trigger();
    }
}

/*
 * Runs the spatial audio settings screen: a master switch bar, a clickable animation, an optional
 * head-tracking row with its own switch, a device-specific disclaimer, and a note that appears
 * only when the UHQ codec is supported. Toggles write into the core service's shared
 * DeviceSettings and send the whole object with HearableAction.sendSpatialAudioInfo. A successful
 * return from GyroCalibrationActivity turns spatial audio on and then updates the switch bar
 * through setSwitchBarWithoutListener. CoreBroadcastReceiver variant 1 is registered in onCreate
 * for the spatial-audio update action and unregistered in onDestroy.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import app.message.HearableAction;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import compat.NotificationDefaults;

import util.AppUtils;

import app.listeners.AppHelper;
import app.listeners.ActionClickListener;
import app.listeners.SwitchChangeListener;

import app.base.ConnectionActivity;

import app.core.CommonHelpers;

import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

import app.device.DeviceSettings;

import cards.CardRefresher;

import app.calibration.CoreBroadcastReceiver;
import app.calibration.SpatialAudioAccessibilityDelegate;
import app.calibration.SpatialAudioCheckListener;
import app.calibration.SpatialAudioClickListener;

import logging.AppLog;

public final class SpatialAudioActivity extends ConnectionActivity {

    private static final String TAG = "Pearl_SpatialAudioActivity";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Chooses the animation's delegate: true installs SpatialAudioAccessibilityDelegate(0) and
     * false installs variant 1. onResume resets it to false.
     */
    public boolean accessibilityEnabled;

    public SeslSwitchBar switchBar;

    public LottieAnimationView animationView;

    public SwitchCompat headTrackingSwitch;

    public ViewGroup headTrackingLayout;

    public TextView usingBothNoteView;

    /**
     * This field initializer reads Application.coreService when the activity object is
     * constructed, before onCreate runs, so the core service must exist by then.
     */
    public final DeviceSettings settings = Application.coreService.deviceSettings;

    /**
     * One listener instance is kept so that setSwitchBarWithoutListener can pass the very same
     * object to c() and then to a().
     */
    public final SwitchChangeListener switchBarListener = new SwitchChangeListener(this, 10);

    public final CoreBroadcastReceiver spatialAudioReceiver = new CoreBroadcastReceiver(1, this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppLog.info(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        // A resultCode of -1 is Activity.RESULT_OK. Only a successful calibration with this
        // request code turns spatial audio on and returns early; any other result, including a
        // cancel, falls through to super.
        if (requestCode == GyroCalibrationActivity.REQUEST_CODE && resultCode == -1) {
            // The settings are updated and sent first, and only then is the switch bar set through
            // the helper that brackets setChecked with c() and a().
            enableSpatialAudio(true);
            setSwitchBarWithoutListener(true);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppLog.info(TAG, "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_spatial_audio);

        setupToolbar(findViewById(IdRes.toolbar));

        SeslSwitchBar newSwitchBar = findViewById(IdRes.switch_bar);
        this.switchBar = newSwitchBar;
        AppHelper.checkNotNullNpe(newSwitchBar);
        newSwitchBar.setChecked(this.settings.spatialAudioOn);
        SeslSwitchBar listenedSwitchBar = this.switchBar;
        AppHelper.checkNotNullNpe(listenedSwitchBar);
        listenedSwitchBar.a(this.switchBarListener);
        LottieAnimationView newAnimationView = findViewById(IdRes.lottie_animation);
        this.animationView = newAnimationView;
        AppHelper.checkNotNullNpe(newAnimationView);
        newAnimationView.setOnClickListener(new SpatialAudioClickListener(this, 0));
        this.headTrackingLayout = (ViewGroup) findViewById(IdRes.layout_head_tracking);
        this.headTrackingSwitch = (SwitchCompat) findViewById(IdRes.switch_head_tracking);
        this.usingBothNoteView = (TextView) findViewById(IdRes.using_both_360_and_UHQ_note_desc);
        updateNoteText();
        View headTrackingView = this.headTrackingLayout;
        if (headTrackingView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the row is shown only when
            // HEAD_TRACKING_ON_OFF is enabled. Its click listener and c_2.N0 are applied even when
            // the row is hidden.
            int visibility = 8;
            if (FeatureManager.isEnabled(Feature.HEAD_TRACKING_ON_OFF)) {
                visibility = 0;
            }
            headTrackingView.setVisibility(visibility);
            View clickableHeadTrackingView = this.headTrackingLayout;
            AppHelper.checkNotNullNpe(clickableHeadTrackingView);
            clickableHeadTrackingView.setOnClickListener(new SpatialAudioClickListener(this, 1));
            SeslSwitchBar seslSwitchBar = this.switchBar;
            AppHelper.checkNotNullNpe(seslSwitchBar);
            // Reads b() after the switch bar was set from spatialAudioOn and passes the result to
            // c_2.N0 for the head-tracking row.
            boolean switchChecked = seslSwitchBar.b();
            ViewGroup viewGroup = this.headTrackingLayout;
            if (viewGroup != null) {
                c_2.N0(viewGroup, switchChecked);
            }
        }
        // Checked separately from the row, so the switch is initialised whenever it exists in the
        // layout.
        SwitchCompat switchCompat = this.headTrackingSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(this.settings.spatialAudioHeadTracking);
            SwitchCompat listenedSwitch = this.headTrackingSwitch;
            AppHelper.checkNotNullNpe(listenedSwitch);
            listenedSwitch.setOnCheckedChangeListener(new SpatialAudioCheckListener(this, 0));
        }
        TextView textView = (TextView) findViewById(IdRes.text_spatial_audio_disclaimer);
        if (textView != null) {
            // AppUtils.isTablet chooses between the tablet and phone disclaimer strings.
            textView.setText(AppUtils.isTablet() ? StringRes.advanced_spatial_audio_disclaimer_tablet : StringRes.advanced_spatial_audio_disclaimer_phone);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        // Registers for the single spatial-audio update action; onDestroy must keep the matching
        // unregisterReceiver call.
        NotificationDefaults.registerReceiver(this, this.spatialAudioReceiver, intentFilter, (String) null, 4);
        updateAccessibilityDelegate();
    }

    @Override
    public final void onDestroy() {
        AppLog.info(TAG, "onDestroy()");
        super.onDestroy();
        unregisterReceiver(this.spatialAudioReceiver);
    }

    @Override
    public final void onResume() {
        AppLog.info(TAG, "onResume()");
        super.onResume();
        if (AppUtils.shouldDisableFocus()) {
            View focusView = this.switchBar;
            AppHelper.checkNotNullNpe(focusView);
            focusView.setFocusable(false);
            View clickView = this.switchBar;
            AppHelper.checkNotNullNpe(clickView);
            clickView.setClickable(false);
        } else {
            View focusView = this.switchBar;
            AppHelper.checkNotNullNpe(focusView);
            focusView.setFocusable(true);
            View clickView = this.switchBar;
            AppHelper.checkNotNullNpe(clickView);
            clickView.setClickable(true);
        }
        // Refreshed on each resume, so a change in UHQ codec support while the screen was in the
        // background shows up here.
        updateNoteText();
        this.accessibilityEnabled = false;
        updateAccessibilityDelegate();
        d_2.b1("SET004");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.a1("1000", "SET004", (String) null, (String) null);
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * With UHQ codec support, the note is made visible and its text is built as a LinkString whose
     * link span 0 runs ActionClickListener variant 6. LinkMovementMethod makes clickable spans in
     * a TextView respond to touches. Without support, the note is set to 8, which is View.GONE.
     */
    public final void updateNoteText() {
        if (AppHelper.isUhqCodecSupported()) {
            TextView noteView = this.usingBothNoteView;
            AppHelper.checkNotNullNpe(noteView);
            noteView.setVisibility(0);
            ActionClickListener clickListener = new ActionClickListener(6, this);
            SpannableStringBuilder append = new SpannableStringBuilder();
            LinkString noteText = new LinkString(Application.instance.getString(StringRes.using_both_360_and_UHQ_note_desc), 1);
            noteText.addLinkSpan(0, clickListener);
            append.append(noteText.toCharSequence());
            TextView textNoteView = this.usingBothNoteView;
            AppHelper.checkNotNullNpe(textNoteView);
            textNoteView.setText(append);
            TextView linkNoteView = this.usingBothNoteView;
            AppHelper.checkNotNullNpe(linkNoteView);
            linkNoteView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        TextView hiddenNoteView = this.usingBothNoteView;
        AppHelper.checkNotNullNpe(hiddenNoteView);
        hiddenNoteView.setVisibility(8);
    }

    /**
     * Refreshes the note, stores the flag and sends the whole settings object before checking
     * mSpatialSensorManagerImpl. When that is null, the method leaves by exception after the send,
     * so the two d_2 calls are skipped.
     */
    public final void enableHeadTracking(boolean z) {
        AppLog.info(TAG, "enableHeadTracking() : " + z);
        updateNoteText();
        this.settings.spatialAudioHeadTracking = z;
        HearableAction.sendSpatialAudioInfo(this.settings);
        // The sensor manager implementation must be initialized before head tracking is toggled.
        if (Application.coreService.getSpatialSensorManager().mSpatialSensorManagerImpl == null) {
            AppHelper.throwUninitializedPropertyAccessException("mSpatialSensorManagerImpl");
            throw null;
        }
        d_2.a1("SET127", "SET004", (String) null, (String) null);
        d_2.o1(z ? 1 : 0, "SET48");
    }

    public final void enableSpatialAudio(boolean z) {
        CommonHelpers.logWithBoolean("enableSpatialAudio() : ", z, TAG);
        // The chained assignment gives spatialAudioOn and spatialAudio the same value before the
        // settings are sent.
        this.settings.spatialAudioOn = this.settings.spatialAudio = z;
        HearableAction.sendSpatialAudioInfo(this.settings);
        CardRefresher.setCardState(z);
        d_2.a1("2720", "SET004", (String) null, z ? "b" : "a");
        d_2.o1(z ? 1 : 0, "2721");
        // Only in debuggable builds, turning spatial audio off also calls CardRefresher.refresh().
        if (Application.isDebuggable && !z) {
            CardRefresher.refresh();
        }
    }

    public final void updateAccessibilityDelegate() {
        if (this.accessibilityEnabled) {
            View view = this.animationView;
            AppHelper.checkNotNullNpe(view);
            view.setAccessibilityDelegate(new SpatialAudioAccessibilityDelegate(0));
            return;
        }
        View view = this.animationView;
        AppHelper.checkNotNullNpe(view);
        view.setAccessibilityDelegate(new SpatialAudioAccessibilityDelegate(1));
    }

    /**
     * Passes switchBarListener to c(), sets the checked state, updates the card state, makes a
     * d_2.o1 call and, in debuggable builds when turning off, calls CardRefresher.refresh, then
     * passes the same listener to a(). It does not write or send DeviceSettings, so a caller must
     * do that first, as onActivityResult does with enableSpatialAudio.
     */
    public final void setSwitchBarWithoutListener(boolean z) {
        CommonHelpers.logWithBoolean("setSwitchBarWithoutChangeListener() : ", z, TAG);
        SeslSwitchBar seslSwitchBar = this.switchBar;
        AppHelper.checkNotNullNpe(seslSwitchBar);
        SwitchChangeListener switchChangeListener = this.switchBarListener;
        seslSwitchBar.c(switchChangeListener);
        SeslSwitchBar checkedSwitchBar = this.switchBar;
        AppHelper.checkNotNullNpe(checkedSwitchBar);
        checkedSwitchBar.setChecked(z);
        CardRefresher.setCardState(z);
        d_2.o1(z ? 1 : 0, "2721");
        if (Application.isDebuggable && !z) {
            CardRefresher.refresh();
        }
        SeslSwitchBar listenedSwitchBar = this.switchBar;
        AppHelper.checkNotNullNpe(listenedSwitchBar);
        listenedSwitchBar.a(switchChangeListener);
    }
}

/*
 * Shows and edits the earbuds' custom ambient-sound settings: an on/off switch, left and right
 * ambient levels, tone, conversation boost and noise-reduction level, all held in the shared
 * EarBudsInfo object from the core service. User edits from seek bars, plus/minus images, the
 * switch and accessibility scroll actions write into EarBudsInfo and then call
 * actionBuffer.action(), whose runnable sends one MsgCustomizeSound carrying all six current
 * values. The update* methods do the reverse: they copy EarBudsInfo into the widgets with
 * listeners detached, so syncing never echoes back as a user change. updateUI runs on resume and
 * on each of three broadcast actions from the core service, and greys out controls during a call.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.common.ui.AccessibilitySeekBarLayout;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.ActionBuffer;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import app.base.ConnectionActivity;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.pearlmgr.R;

import java.util.Locale;

import braladex.android.util.Log;

/**
 * The seek-bar and image fields are bound in the init* methods called from onCreate; every update*
 * method and listener assumes those calls have already run.
 */
public class CustomizeSoundActivity extends ConnectionActivity {
    public EarBudsInfo mEarBudsInfo;
    public SeslSwitchBar mSwitchBar;
    public ConstraintLayout mLeftLevelLayout;
    public ConstraintLayout mRightLevelLayout;
    public LinearLayout mToneLayout;
    public ConstraintLayout mNoiseReductionLayout;
    public SwitchCompat mConversationBoostSwitch;
    public ConstraintLayout mConversationBoostLayout;
    public SeslSeekBar mToneSeekBar;
    public SeslSeekBar mLeftSeekBar;
    public SeslSeekBar mRightSeekBar;
    public TextView mLevelTitleText;
    public ImageView mLeftMinusImage;
    public ImageView mLeftPlusImage;
    public ImageView mRightMinusImage;
    public ImageView mRightPlusImage;
    public ImageView mNoiseLevelMinusImage;
    public ImageView mNoiseLevelPlusImage;
    public SeslSeekBar mNoiseReductionSeekBar;
    public AccessibilitySeekBarLayout mToneSeekBarContainer;
    public AccessibilitySeekBarLayout mLeftSeekBarContainer;
    public AccessibilitySeekBarLayout mRightSeekBarContainer;
    public AccessibilitySeekBarLayout mNoiseReductionSeekBarContainer;
    /**
     * Every change path calls this instead of sending directly, so the message always carries all
     * six EarBudsInfo fields, including ones the user did not touch.
     */
    public ActionBuffer actionBuffer;
    /**
     * Reset in onCreate and set once the search highlight has been posted, so later onResume calls
     * on the same instance do not highlight again.
     */
    public boolean isSearchActionPerformed;

    /**
     * Turning the switch on is refused, and the switch forced back off, when canAmbientSoundOn()
     * reports false. Otherwise the flag is stored, dependent controls are enabled or disabled to
     * match, the full settings message is queued, and ambient sound is requested only when the
     * feature was turned on.
     */
    public final SeslSwitchBar.OnSwitchChangeListener mOnSwitchChangeListener = (switchView, isChecked) -> {
        Log.i("Pearl_CustomizeSoundActivity", "Amplify ambient sound : " + isChecked);

        if (isChecked && !canAmbientSoundOn()) {
            mSwitchBar.setChecked(false);
            return;
        }

        mEarBudsInfo.customizeSound = isChecked;
        setEnabledLayout(isChecked);
        actionBuffer.action();
        if (mEarBudsInfo.customizeSound) {
            setAmbientSound();
        }

        SamsungAnalyticsUtil.sendEvent("SET2720", "272");
    };

    /**
     * All three actions lead to the same full refresh, so any call, SCO or status change re-reads
     * EarBudsInfo and re-applies the call-state greying.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    updateUI();
                    break;
            }
        }
    };

    /**
     * Order matters: mEarBudsInfo must be fetched before the init* methods, which read it.
     * initCustomizeSound creates actionBuffer before any listener can fire.
     * updateAmbientSoundLevel needs the seek bars and containers bound by initAmbientSoundLevel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_sound);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();
        registerReceiver();
        initCustomizeSound();
        initAmbientSoundLevel();
        initAmbientSoundTone();
        initConversationBoost();
        initNoiseReductionLevel();
        initSearchAction();
        updateAmbientSoundLevel();
    }

    /**
     * Refreshes every control on each resume, because EarBudsInfo may have changed while the
     * screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("272");
        updateUI();
        updateHighlightView();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Paired with unregisterReceiver in onDestroy, so the receiver lives for the whole activity,
     * not just while it is visible.
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        registerReceiver(mReceiver, filter);
    }

    public final void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * The runnable reads EarBudsInfo when it runs, not when it is built, so it always sends the
     * values current at that moment.
     */
    public final void initCustomizeSound() {
        mLevelTitleText = findViewById(R.id.text_ambient_sound_level_title);
        mLeftLevelLayout = findViewById(R.id.layout_ambient_sound_level_left);
        mRightLevelLayout = findViewById(R.id.layout_ambient_sound_level_right);
        mToneLayout = findViewById(R.id.layout_ambient_sound_tone);
        mNoiseReductionLayout = findViewById(R.id.layout_noise_reduction_level);
        mSwitchBar = findViewById(R.id.switch_bar);
        mSwitchBar.setChecked(mEarBudsInfo.customizeSound);
        mSwitchBar.addOnSwitchChangeListener(mOnSwitchChangeListener);

        actionBuffer = new ActionBuffer(() -> Application.getCoreService().sendSppMessage(new MsgCustomizeSound(
                mEarBudsInfo.customizeSound, mEarBudsInfo.ambientLevelLeft, mEarBudsInfo.ambientLevelRight,
                mEarBudsInfo.ambientSoundTone, mEarBudsInfo.conversationBoost, mEarBudsInfo.customizedNoiseReductionLevel)),
                500L);
    }

    /**
     * The listener is removed around setChecked so that syncing from EarBudsInfo does not run the
     * user path, which would re-send the message and log an analytics event.
     */
    public final void updateCustomizeSound() {
        mSwitchBar.removeOnSwitchChangeListener(mOnSwitchChangeListener);
        mSwitchBar.setChecked(mEarBudsInfo.customizeSound);
        mSwitchBar.addOnSwitchChangeListener(mOnSwitchChangeListener);
    }

    @SuppressLint("RestrictedApi")
    public final void initAmbientSoundLevel() {
        mLeftSeekBar = findViewById(R.id.seekbar_ambient_sound_left);
        mRightSeekBar = findViewById(R.id.seekbar_ambient_sound_right);
        mLeftMinusImage = findViewById(R.id.image_ambient_sound_left_minus);
        mLeftPlusImage = findViewById(R.id.image_ambient_sound_left_plus);
        mRightMinusImage = findViewById(R.id.image_ambient_sound_right_minus);
        mRightPlusImage = findViewById(R.id.image_ambient_sound_right_plus);
        mLeftSeekBarContainer = findViewById(R.id.layout_seekbar_ambient_sound_left);
        mRightSeekBarContainer = findViewById(R.id.layout_seekbar_ambient_sound_right);

        // Five steps (0–4) are offered only when the feature is present and the buds report
        // extraHighAmbient; otherwise three steps (0–2). The max is fixed here in onCreate, so a
        // later change of extraHighAmbient does not change the range on this screen.
        if (FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5) && mEarBudsInfo.extraHighAmbient) {
            mLeftSeekBar.setMax(4);
            mRightSeekBar.setMax(4);
        } else {
            mLeftSeekBar.setMax(2);
            mRightSeekBar.setMax(2);
        }

        mLeftSeekBar.setMode(8);
        mRightSeekBar.setMode(8);
        mLeftSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(R.color.progress_tint_color)));
        mLeftSeekBar.setThumb(getDrawable(R.drawable.seekbar_thumb_ring));
        mRightSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(R.color.progress_tint_color)));
        mRightSeekBar.setThumb(getDrawable(R.drawable.seekbar_thumb_ring));

        // The plus/minus images clamp to the bar's range: at progress 2 with max 2, plus computes
        // min(2, 3) = 2 and nothing moves. The change reaches EarBudsInfo through the seek bar's
        // change listener, not here.
        mLeftMinusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.max(0, mLeftSeekBar.getProgress() - 1);
            mLeftSeekBar.setProgress(progress);
            SamsungAnalyticsUtil.sendEvent("SET2721", "272");
        });
        mLeftPlusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.min(mLeftSeekBar.getMax(), mLeftSeekBar.getProgress() + 1);
            mLeftSeekBar.setProgress(progress);
            SamsungAnalyticsUtil.sendEvent("SET2721", "272");
        });
        mRightMinusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.max(0, mRightSeekBar.getProgress() - 1);
            mRightSeekBar.setProgress(progress);
            SamsungAnalyticsUtil.sendEvent("SET2722", "272");
        });
        mRightPlusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.min(mRightSeekBar.getMax(), mRightSeekBar.getProgress() + 1);
            mRightSeekBar.setProgress(progress);
            SamsungAnalyticsUtil.sendEvent("SET2722", "272");
        });

        // Scroll actions are routed to the plus/minus images so they share the same guard,
        // clamping and analytics. A disabled bar returns false, leaving the action unhandled.
        mLeftSeekBarContainer.setOnPerformAccessibilityActionListener(action -> {
            if (!mLeftSeekBar.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    mLeftPlusImage.performClick();
                    return true;
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    mLeftMinusImage.performClick();
                    return true;
            }
            return false;
        });

        mRightSeekBarContainer.setOnPerformAccessibilityActionListener(action -> {
            if (!mRightSeekBar.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    mRightPlusImage.performClick();
                    return true;
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    mRightMinusImage.performClick();
                    return true;
            }
            return false;
        });
    }

    /**
     * Each listener is detached while progress is set from EarBudsInfo, then a fresh one is
     * attached. The spoken description is one-based: stored level 0 reads as "1".
     */
    public final void updateAmbientSoundLevel() {
        mLeftSeekBar.setOnSeekBarChangeListener(null);
        mLeftSeekBar.setProgress(mEarBudsInfo.ambientLevelLeft);
        mLeftSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener("seek_bar_ambient_level_left"));

        mRightSeekBar.setOnSeekBarChangeListener(null);
        mRightSeekBar.setProgress(mEarBudsInfo.ambientLevelRight);
        mRightSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener("seek_bar_ambient_level_right"));

        mLeftSeekBarContainer.setContentDescription(String.format(Locale.US, "%d", mEarBudsInfo.ambientLevelLeft + 1));
        mRightSeekBarContainer.setContentDescription(String.format(Locale.US, "%d", mEarBudsInfo.ambientLevelRight + 1));
    }

    /**
     * The row click is forwarded to the switch. The lambda reads the field at click time, so
     * assigning the switch on the next line is in time.
     */
    public final void initConversationBoost() {
        mConversationBoostLayout = findViewById(R.id.layout_conversation_boost);
        mConversationBoostLayout.setOnClickListener(v -> mConversationBoostSwitch.performClick());
        mConversationBoostSwitch = findViewById(R.id.switch_conversation_boost);
    }

    /**
     * If ambient sound cannot be turned on, the switch is set back to the opposite of the new
     * state, undoing the user's toggle without updating EarBudsInfo.
     */
    public final void updateConversationBoost() {
        mConversationBoostSwitch.setOnCheckedChangeListener(null);
        mConversationBoostSwitch.setChecked(mEarBudsInfo.conversationBoost);
        mConversationBoostSwitch.setOnCheckedChangeListener((v, c) -> {
            if (!canAmbientSoundOn()) {
                mConversationBoostSwitch.setChecked(!c);
                return;
            }
            mEarBudsInfo.conversationBoost = c;
            actionBuffer.action();
            SamsungAnalyticsUtil.sendEvent("SET129", "272");
        });
    }

    /**
     * Unlike the ambient-level bars, the accessibility actions here change progress directly, with
     * the same clamping as the plus/minus images. They return false when ambient sound cannot be
     * turned on, so the action counts as not handled.
     */
    @SuppressLint("RestrictedApi")
    public final void initNoiseReductionLevel() {
        mNoiseReductionSeekBar = findViewById(R.id.seekbar_noise_reduction_level);
        mNoiseReductionSeekBar.setMode(8);
        mNoiseReductionSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(R.color.progress_tint_color)));
        mNoiseReductionSeekBar.setThumb(getDrawable(R.drawable.seekbar_thumb_ring));
        mNoiseReductionSeekBarContainer = findViewById(R.id.layout_seekbar_noise_reduction_level);
        mNoiseReductionSeekBarContainer.setOnPerformAccessibilityActionListener((action) -> {
            if (!mNoiseReductionSeekBar.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                    if (!canAmbientSoundOn()) {
                        return false;
                    }
                    int progress = Math.min(mNoiseReductionSeekBar.getMax(), mNoiseReductionSeekBar.getProgress() + 1);
                    mNoiseReductionSeekBar.setProgress(progress);
                    return true;
                }
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                    if (!canAmbientSoundOn()) {
                        return false;
                    }
                    int progress = Math.max(0, mNoiseReductionSeekBar.getProgress() - 1);
                    mNoiseReductionSeekBar.setProgress(progress);
                    return true;
                }
            }
            return false;
        });

        // These images send no analytics event of their own; one is sent when a touch drag on the
        // bar ends.
        mNoiseLevelMinusImage = findViewById(R.id.image_noise_reduction_minus);
        mNoiseLevelMinusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.max(0, mNoiseReductionSeekBar.getProgress() - 1);
            mNoiseReductionSeekBar.setProgress(progress);
        });
        mNoiseLevelPlusImage = findViewById(R.id.image_noise_reduction_plus);
        mNoiseLevelPlusImage.setOnClickListener(v -> {
            if (!canAmbientSoundOn())
                return;
            int progress = Math.min(mNoiseReductionSeekBar.getMax(), mNoiseReductionSeekBar.getProgress() + 1);
            mNoiseReductionSeekBar.setProgress(progress);
        });
    }

    public final void initSearchAction() {
        isSearchActionPerformed = false;
    }

    /**
     * Same detach-set-reattach pattern as the ambient levels, so syncing never reaches
     * onProgressChanged.
     */
    public final void updateNoiseReductionLevel() {
        mNoiseReductionSeekBar.setOnSeekBarChangeListener(null);
        mNoiseReductionSeekBar.setProgress(mEarBudsInfo.customizedNoiseReductionLevel);
        mNoiseReductionSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener("seek_bar_noise_reduction_level"));
        mNoiseReductionSeekBarContainer.setContentDescription(String.format(Locale.US, "%d",
                mEarBudsInfo.customizedNoiseReductionLevel + 1));
    }

    /**
     * A side's level row is enabled only when the feature is enabled and that bud counts as
     * connected. The matching plus/minus images are dimmed to 0.4 alpha in exactly the same cases,
     * so image brightness follows row state.
     */
    public final void setEnabledLayout(boolean enabled) {
        mLevelTitleText.setEnabled(enabled);
        UiUtil.setEnabledWithChildren(mLeftLevelLayout, isConnectedLeft() && enabled);
        UiUtil.setEnabledWithChildren(mRightLevelLayout, isConnectedRight() && enabled);
        UiUtil.setEnabledWithChildren(mToneLayout, enabled);
        UiUtil.setEnabledWithChildren(mConversationBoostLayout, enabled);
        UiUtil.setEnabledWithChildren(mNoiseReductionLayout, enabled);
        mLeftMinusImage.setAlpha((isConnectedLeft() && enabled) ? 1.0f : 0.4f);
        mLeftPlusImage.setAlpha((isConnectedLeft() && enabled) ? 1.0f : 0.4f);
        mRightMinusImage.setAlpha((isConnectedRight() && enabled) ? 1.0f : 0.4f);
        mRightPlusImage.setAlpha((isConnectedRight() && enabled) ? 1.0f : 0.4f);
        mNoiseLevelMinusImage.setAlpha(enabled ? 1.0f : 0.4f);
        mNoiseLevelPlusImage.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public static boolean isConnected() {
        return Application.getCoreService().isConnected();
    }

    /**
     * A bud counts as connected only while the service is connected and that side's battery level
     * is above zero.
     */
    public static boolean isConnectedLeft() {
        return isConnected() && (Application.getCoreService().getEarBudsInfo().batteryL > 0);
    }

    public static boolean isConnectedRight() {
        return isConnected() && (Application.getCoreService().getEarBudsInfo().batteryR > 0);
    }

    /**
     * Unlike the other bars, the tone bar's max is not set here, so its range comes from the
     * layout.
     */
    @SuppressLint("RestrictedApi")
    public final void initAmbientSoundTone() {
        mToneSeekBar = findViewById(R.id.seekbar_ambient_sound_tone);
        mToneSeekBar.setMode(8);
        mToneSeekBar.setProgressTintList(ColorStateList.valueOf(getApplication().getColor(R.color.progress_tint_color)));
        mToneSeekBar.setThumb(getDrawable(R.drawable.seekbar_thumb_ring));

        mToneSeekBarContainer = findViewById(R.id.layout_seekbar_ambient_sound_tone);
        mToneSeekBarContainer.setOnPerformAccessibilityActionListener((action) -> {
            if (!mToneSeekBar.isEnabled()) {
                return false;
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                    if (!canAmbientSoundOn()) {
                        return false;
                    }
                    int progress = Math.min(mToneSeekBar.getMax(), mToneSeekBar.getProgress() + 1);
                    mToneSeekBar.setProgress(progress);
                    return true;
                }
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                    if (!canAmbientSoundOn()) {
                        return false;
                    }
                    int progress = Math.max(0, mToneSeekBar.getProgress() - 1);
                    mToneSeekBar.setProgress(progress);
                    return true;
                }
            }
            return false;
        });
    }

    public final void updateAmbientSoundTone() {
        mToneSeekBar.setOnSeekBarChangeListener(null);
        mToneSeekBar.setProgress(mEarBudsInfo.ambientSoundTone);
        mToneSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener("seek_bar_ambient_sound_tone"));
        mToneSeekBarContainer.setContentDescription(String.format(Locale.US, "%d", mEarBudsInfo.ambientSoundTone + 1));
    }

    /**
     * When noiseControls is 2 no request is made; canAmbientSoundOn returns true in that same
     * case, so the two checks agree.
     */
    public final void setAmbientSound() {
        if (mEarBudsInfo.noiseControls == 2) {
            return;
        }
        NoiseControlUtil.setAmbientSound(this, true);
    }

    /**
     * Used as the guard for every edit path; when it returns false, edits are reverted or ignored.
     */
    public final boolean canAmbientSoundOn() {
        if (mEarBudsInfo.noiseControls == 2) {
            return true;
        }
        return NoiseControlUtil.canAmbientSoundOn(this, true);
    }

    /**
     * Syncs all widgets first, then applies enablement. During a call everything is disabled
     * whatever customizeSound says; otherwise the switches are enabled and the other controls
     * follow customizeSound.
     */
    public final void updateUI() {
        Log.i("Pearl_CustomizeSoundActivity", "UpadateUI()");
        updateCustomizeSound();
        updateAmbientSoundLevel();
        updateAmbientSoundTone();
        updateConversationBoost();
        updateNoiseReductionLevel();
        if (Util.isCalling()) {
            mSwitchBar.setEnabled(false);
            mConversationBoostSwitch.setEnabled(false);
            setEnabledLayout(false);
        } else {
            mSwitchBar.setEnabled(true);
            mConversationBoostSwitch.setEnabled(true);
            setEnabledLayout(mEarBudsInfo.customizeSound);
        }
    }

    /**
     * The highlight is posted one second later on the main-thread handler, and only for the first
     * resume whose intent comes from search.
     */
    public final void updateHighlightView() {
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            new Handler().postDelayed(() -> SearchUtil.performHighlightFeedback(this, getIntent()), 1000L);
        } else {
            Log.d("Pearl_CustomizeSoundActivity", "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "272");
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * One instance per seek bar; msg picks which EarBudsInfo field and description container it
     * updates, so it must match one of the case labels exactly.
     */
    public class OnSeekBarChangeListener implements SeslSeekBar.OnSeekBarChangeListener {
        public final String msg;
        /**
         * The progress saved when a touch drag starts, used to revert the bar when ambient sound
         * cannot be turned on.
         */
        public int progress;

        public OnSeekBarChangeListener(String msg) {
            this.msg = msg;
        }

        @Override
        public void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
            if (!canAmbientSoundOn()) {
                seekBar.setProgress(this.progress);
                return;
            }

            Log.d("Pearl_CustomizeSoundActivity", "onProgressChanged() : " + msg + ", " + progress);
            Util.performHapticFeedback(seekBar, 41);

            String contentsDescription;
            switch (msg) {
                case "seek_bar_ambient_level_left":
                    mEarBudsInfo.ambientLevelLeft = progress;
                    contentsDescription = String.format(Locale.US, "%d", mEarBudsInfo.ambientLevelLeft + 1);
                    mLeftSeekBarContainer.setContentDescription(contentsDescription);
                    Util.sendAccessibilityEvent(Application.getContext(), contentsDescription);
                    break;
                case "seek_bar_ambient_level_right":
                    mEarBudsInfo.ambientLevelRight = progress;
                    contentsDescription = String.format(Locale.US, "%d", mEarBudsInfo.ambientLevelRight + 1);
                    mRightSeekBarContainer.setContentDescription(contentsDescription);
                    Util.sendAccessibilityEvent(Application.getContext(), contentsDescription);
                    break;
                case "seek_bar_ambient_sound_tone":
                    mEarBudsInfo.ambientSoundTone = progress;
                    contentsDescription = String.format(Locale.US, "%d", mEarBudsInfo.ambientSoundTone + 1);
                    mToneSeekBarContainer.setContentDescription(contentsDescription);
                    Util.sendAccessibilityEvent(Application.getContext(), contentsDescription);
                    break;
                case "seek_bar_noise_reduction_level":
                    mEarBudsInfo.customizedNoiseReductionLevel = progress;
                    contentsDescription = String.format(Locale.US, "%d", mEarBudsInfo.customizedNoiseReductionLevel + 1);
                    mNoiseReductionSeekBarContainer.setContentDescription(contentsDescription);
                    Util.sendAccessibilityEvent(Application.getContext(), contentsDescription);
                    break;
            }
            // Queued after the field update so the message built by the runnable includes the new
            // value.
            actionBuffer.action();
            setAmbientSound();
        }

        @Override
        public void onStartTrackingTouch(SeslSeekBar seekBar) {
            this.progress = seekBar.getProgress();
            Log.d("Pearl_CustomizeSoundActivity", "onStartTrackingTouch() : " + msg);
        }

        /**
         * Analytics are sent only when a touch drag ends, not for each step of progress, so one
         * drag logs one event.
         */
        @Override
        public void onStopTrackingTouch(SeslSeekBar seekBar) {
            switch(msg) {
                case "seek_bar_ambient_level_left":
                    SamsungAnalyticsUtil.sendEvent("SET2721", "272");
                    break;
                case "seek_bar_ambient_level_right":
                    SamsungAnalyticsUtil.sendEvent("SET2722", "272");
                    break;
                case "seek_bar_ambient_sound_tone":
                    SamsungAnalyticsUtil.sendEvent("SET2723", "272");
                    break;
                case "seek_bar_noise_reduction_level":
                    SamsungAnalyticsUtil.sendEvent(SA.Event.NOISE_REDUCTION, "272");
                    break;
            }
        }
    }
}

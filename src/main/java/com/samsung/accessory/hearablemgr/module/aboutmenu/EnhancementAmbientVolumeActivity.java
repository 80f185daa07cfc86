/*
 * Toggles an extra-high ambient volume mode and keeps the related ambient settings in step with
 * it. Turning the mode on first saves the current left and right ambient levels and the
 * customize-sound flag to preferences. It then forces both levels to 4, turns customize sound on
 * and selects noise control state 2. Turning it off restores the saved values, resetting any level
 * above 2 to 1. Each change immediately sends a one-byte option message, then triggers a buffered
 * action that applies the noise control state and sends a customize-sound message built from
 * EarBudsInfo. A warning text links to the fit test screen, and a search-launched intent gets a
 * one-time highlight on resume.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.ActionBuffer;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import app.message.SingleOptionMessage;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;

public class EnhancementAmbientVolumeActivity extends AppCompatActivity {
    public EarBudsInfo mEarBudsInfo;

    public View mExtraAmbientVolumeLayout;
    public SwitchCompat mSwitchExtraAmbientVolume;
    public ActionBuffer actionBuffer;
    public TextView mTextHearingWarning;
    /**
     * Starts as the earbuds' current noise control value and is set to 2 only when the mode is
     * enabled. The buffered action applies whatever value it holds when it runs.
     */
    public int mNoiseControlState;
    /**
     * Ensures the search highlight runs at most once per activity instance, even across several
     * resumes.
     */
    public boolean isSearchActionPerformed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhancement_ambient_volume);
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();
        mNoiseControlState = mEarBudsInfo.noiseControls;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs before actionBuffer exists. This works because the initial setChecked happens
        // before any listener is attached, and actionBuffer is only used from user-driven changes.
        initHearingEnhancements();
        // The runnable reads EarBudsInfo fields when it runs, so it sends the values current at
        // that moment, not the ones present when the buffer was created.
        actionBuffer = new ActionBuffer(() -> {
            NoiseControlUtil.setNoiseControl(mNoiseControlState);
            Application.getCoreService().sendSppMessage(new MsgCustomizeSound(mEarBudsInfo.customizeSound,
                    mEarBudsInfo.ambientLevelLeft, mEarBudsInfo.ambientLevelRight, mEarBudsInfo.ambientSoundTone,
                    mEarBudsInfo.conversationBoost, mEarBudsInfo.customizedNoiseReductionLevel));
        }, 500);
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000");
        finish();
        return super.onSupportNavigateUp();
    }

    public final void initHearingEnhancements() {
        mExtraAmbientVolumeLayout = findViewById(R.id.extra_ambient_switch_layout);
        mTextHearingWarning = findViewById(R.id.extra_ambient_volume_text);
        mSwitchExtraAmbientVolume = findViewById(R.id.extra_ambient_switch);
        mSwitchExtraAmbientVolume.setChecked(mEarBudsInfo.extraHighAmbient);

        LinkString linkString = new LinkString(getString(R.string.customzie_sound_warning), 1);
        // Both spans target link index 0, so that range is drawn in normal weight and also made
        // clickable.
        linkString.addLinkSpan(0, new StyleSpan(Typeface.NORMAL));
        linkString.addLinkSpan(0, new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Log.d("Pearl_EnhancementAmbientVolumeActivity", "clickableSpan");
                Intent intent = new Intent(getApplicationContext(), FitTestActivity.class);
                // CLEAR_TOP reuses an existing FitTestActivity in the task and removes any
                // activities above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        mTextHearingWarning.setText(linkString.toCharSequence());
        // LinkMovementMethod is required for the ClickableSpan to receive taps on the text.
        mTextHearingWarning.setMovementMethod(LinkMovementMethod.getInstance());

        // A tap on the whole row flips the switch, which in turn runs the checked-change listener
        // below.
        mExtraAmbientVolumeLayout.setOnClickListener(v -> {
            Boolean isChecked = mSwitchExtraAmbientVolume.isChecked();
            mSwitchExtraAmbientVolume.setChecked(!isChecked);
        });
        mSwitchExtraAmbientVolume.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Enabling is allowed only when canAmbientSoundOn agrees. Otherwise the switch
                // reverts to the stored flag. If that flag is false, the revert re-enters this
                // listener with false and runs the off branch.
                if (NoiseControlUtil.canAmbientSoundOn(this, true)) {
                    mEarBudsInfo.extraHighAmbient = isChecked;
                    setExtraHighAmbientVolume(isChecked);
                } else {
                    mSwitchExtraAmbientVolume.setChecked(mEarBudsInfo.extraHighAmbient);
                }
            } else {
                mEarBudsInfo.extraHighAmbient = isChecked;
                setExtraHighAmbientVolume(isChecked);
            }
        });
    }

    public final void setExtraHighAmbientVolume(boolean on) {
        if (on) {
            // The current values are saved before being overwritten, so turning the mode off can
            // restore them.
            Preferences.putInt("preference_ambient_sound.ambient_volume_left_level", mEarBudsInfo.ambientLevelLeft);
            Preferences.putInt("preference_ambient_sound.ambient_volume_right_level", mEarBudsInfo.ambientLevelRight);
            Preferences.putBoolean("preference_ambient_soundamplify_ambient_volume_enable", mEarBudsInfo.customizeSound);

            // For example, saved levels of left 1 and right 2 are both replaced by 4 while the
            // mode is on.
            mEarBudsInfo.ambientLevelLeft = mEarBudsInfo.ambientLevelRight = 4;
            mEarBudsInfo.customizeSound = on;
            mNoiseControlState = 2;
        } else {
            int level_L = Preferences.getInt("preference_ambient_sound.ambient_volume_left_level", 1);
            // A saved level of 3 or 4 comes back as 1, while 2 stays 2. With nothing saved, the
            // default is 1.
            level_L = level_L > 2 ? 1 : level_L;
            int level_R = Preferences.getInt("preference_ambient_sound.ambient_volume_right_level", 1);
            level_R = level_R > 2 ? 1 : level_R;
            boolean customizeSound = Preferences.getBoolean("preference_ambient_soundamplify_ambient_volume_enable", false);

            mEarBudsInfo.ambientLevelLeft = level_L;
            mEarBudsInfo.ambientLevelRight = level_R;
            mEarBudsInfo.customizeSound = customizeSound;
        }

        // Option id -106 is sent immediately. The noise control change and the customize-sound
        // message follow through the action buffer.
        Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -106, mEarBudsInfo.extraHighAmbient ? (byte) 1 : (byte) 0));
        actionBuffer.action();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHighlightView();
    }

    public final void updateHighlightView() {
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            // A Handler made with no arguments posts to the current thread's looper. The highlight
            // runs 1000 ms after the resume.
            new Handler().postDelayed(() -> {
                SearchUtil.performHighlightFeedback(this, getIntent());
            }, 1000);
        } else {
            // This branch also logs when a highlight was already performed, not only for
            // non-search intents.
            braladex.android.util.Log.d("Pearl_EnhancementAmbientVolumeActivity", "onResume : Intent is not from the search Activity");
        }
    }
}

/*
 * Runs a multi-step screen whose layout is picked by currentState and drawn by updateScreenState:
 * 0 is ready, 1 is a running test, 2 shows a per-earbud fit result, and 3 is a sound-mode compare.
 * Going into state 1 starts the test sound, sends a start message over coreService, posts a
 * runnable to run 5 seconds later, and keeps the screen on. Sound-mode picks and restarts are
 * reported with sendStateMessage. The status receiver and the sound are tied to the lifecycle: the
 * receiver is registered in onCreate and removed in onDestroy, and the sound stops on pause and on
 * destroy.
 */
package com.samsung.accessory.obsato.module.earadaptation;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import app.notification.AudioFocusListener;

import app.base.ConnectionActivity;

import app.receiver.AlertDialogBuilder;
import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import app.core.CommonHelpers;

import hearing.earadaptation.EarAdaptationClickListener;
import hearing.earadaptation.EarAdaptationDialogClickListener;
import hearing.earadaptation.ModeSelectClickListener;
import hearing.earadaptation.PlaybackCompletionListener;

import logutil.LogUtil;

import app.message.SingleOptionMessage;

import res.ColorIds;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.RawIds;
import res.StringRes;

import app.device.DeviceSettings;

import app.listeners.DelayedActionRunnable;

import text.StringUtils;

import logging.AppLog;

import util.AppUtils;

public class EarAdaptationActivity extends ConnectionActivity {
    public static final int INITIAL_STATE;
    public static final int STATE_IDLE = 0;
    /**
     * Screen state 3, the compare layout, used when adaptation was already done.
     */
    private static final int STATE_BEFORE_COMPARE = 3;
    /**
     * Sent over coreService by resetToStart only. updateScreenState has no case for 4.
     */
    private static final int STATE_RESTART = 4;
    public final Handler handler = new Handler();
    /**
     * Holds the 5-second runnable posted in state 1. onDestroy clears it so the runnable cannot
     * run after the activity is gone.
     */
    public final Handler delayHandler = new Handler();

    public AudioManager audioManager;
    /**
     * Set only after audio focus is granted, so it can lag behind the last requested type when
     * focus is refused.
     */
    public int currentTestType;
    public MediaPlayer mediaPlayer;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(1, this);
    public final ReceiverDispatcher statusReceiver = new ReceiverDispatcher(21, this);

    public LinearLayout fitResultLayout;
    public LottieAnimationView animationView;
    public TextView descriptionText;
    /**
     * Always one of 0 to 3, the case labels in updateScreenState. Back and up navigation read it
     * to decide whether to ask for confirmation.
     */
    public int currentState;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_EarAdaptationActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ear_adaptation);
        setSupportActionBar((Toolbar)findViewById(IdRes.toolbar));

        // Starts at the compare layout if the device status says adaptation is done, otherwise at
        // the ready layout.
        currentState = Application.coreService.deviceStatus.adaptationDoneInfo ? STATE_BEFORE_COMPARE : STATE_IDLE;
        animationView = findViewById(IdRes.layout_vi_animation);
        fitResultLayout = findViewById(IdRes.layout_ear_fit_result);
        descriptionText = findViewById(IdRes.text_ear_adaptation_contents1);
        // Must run after the three findViewById calls above, because updateScreenState
        // dereferences those fields directly.
        updateScreenState(currentState);

        TextView button1Text = findViewById(IdRes.text_button_1_line);
        button1Text.setOnClickListener(new EarAdaptationClickListener(this, 0));
        findViewById(IdRes.button_2_line_layout).setOnClickListener(new EarAdaptationClickListener(this, 1));

        audioManager = (AudioManager) Application.instance.getSystemService(Context.AUDIO_SERVICE);

        // Covers every status broadcast the screen reacts to. statusReceiver gets them until
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        NotificationDefaults.registerReceiver(this, statusReceiver, filter, null, 4);
    }

    /**
     * Goes back to the ready layout and sends 4 to the device. The local state is set before
     * drawing so that back handling sees state 0 straight away.
     */
    public static void resetToStart(EarAdaptationActivity activity) {
        activity.currentState = STATE_IDLE;
        sendStateMessage(STATE_RESTART);
        activity.updateScreenState(activity.currentState);
    }

    /**
     * Besides toggling the compare panel, this syncs the two radio buttons to the device's
     * adaptiveSoundInfo: 0 checks standard and 1 checks customized. Any other value leaves both
     * unchecked and both tiles in the unselected style.
     */
    public final void setCompareLayoutVisible(boolean state) {
        findViewById(IdRes.layout_compare).setVisibility(state ? View.VISIBLE : View.GONE);
        if (state) {
            int adaptationType = Application.coreService.deviceStatus.adaptiveSoundInfo;
            boolean gainChecked =  (adaptationType == 0);
            boolean adaptationChecked = (adaptationType == 1);

            RadioButton gainRadioButton = findViewById(IdRes.radio_button_standard);
            RadioButton adaptationRadioButton = findViewById(IdRes.radio_button_customized);
            gainRadioButton.setChecked(gainChecked);
            adaptationRadioButton.setChecked(adaptationChecked);
            setSoundSelected(findViewById(IdRes.image_standard), findViewById(IdRes.text_standard), gainChecked);
            (findViewById(IdRes.button_standard)).setOnClickListener(new ModeSelectClickListener(this, gainRadioButton, adaptationRadioButton, 0));
            setSoundSelected(findViewById(IdRes.image_customized), findViewById(IdRes.text_customized), adaptationChecked);
            findViewById(IdRes.button_customized).setOnClickListener(new ModeSelectClickListener(this, gainRadioButton, adaptationRadioButton, 1));
        }
    }

    /**
     * Called when a mode is picked. It updates both radios and tiles, then sends 0 when
     * applyChange is true and 1 otherwise. currentState is left as it is.
     */
    public static void applyTestSelection(EarAdaptationActivity activity, RadioButton gainRadioButton, RadioButton adaptationRadioButton, boolean gainChecked, boolean adaptationChecked, boolean applyChange) {
        gainRadioButton.setChecked(gainChecked);
        adaptationRadioButton.setChecked(adaptationChecked);
        activity.setSoundSelected(activity.findViewById(IdRes.image_standard), activity.findViewById(IdRes.text_standard), gainChecked);
        activity.setSoundSelected(activity.findViewById(IdRes.image_customized), activity.findViewById(IdRes.text_customized), adaptationChecked);
        sendStateMessage(applyChange ? 0 : 1);
    }

    public final void setSoundSelected(ImageView image, TextView text, boolean state) {
        image.setImageResource(state ? DrawableIds.sound : DrawableIds.sound_unselect);
        image.setBackgroundResource(state ? DrawableIds.bg_select : DrawableIds.bg_normal);
        // Sets the alpha back to fully opaque. Drawables loaded from the same resource can share
        // state, so an alpha changed elsewhere could otherwise carry over.
        image.getBackground().setAlpha(255);
        text.setTextColor(NotificationDefaults.getColor(this.getApplicationContext(), state ? ColorIds.color_text_ear_adaptation_select_sound : ColorIds.color_text_ear_adaptation_unselect_sound));
    }

    /**
     * fitTestLink is a string resource ID that is only read when visibility is true, so callers
     * pass 0 when hiding. Hiding uses GONE, so the layout collapses.
     */
    public final void setFitTestLink(int fitTestLink, boolean visibility) {
        TextView linkTextView = findViewById(IdRes.text_ear_adaptation_contents2);
        linkTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            linkTextView.setText(fitTestLink);
            linkTextView.setPaintFlags(linkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            linkTextView.setOnClickListener(new EarAdaptationClickListener(this, 2));
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the title keeps its space and the layout does not
     * shift between states.
     */
    public final void setTitle(int title, boolean visibility) {
        TextView titleTextView = findViewById(IdRes.text_ear_adaptation_title);
        titleTextView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        if (visibility) {
            titleTextView.setText(title);
        }
    }

    public final void setSecondButtonVisible(boolean visibility) {
        findViewById(IdRes.button_2_line_layout).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * enabled only switches between normal and grey colours and backgrounds. The button stays
     * clickable whatever the value.
     */
    public final void setButtonLabel(int label, TextView button, boolean enabled) {
        button.setText(label);
        button.setTextColor(NotificationDefaults.getColor(getApplicationContext(), enabled ? ColorIds.color_button_text : ColorIds.color_button_text_grey));
        button.setBackground(NotificationDefaults.getDrawable(getApplicationContext(), (enabled ? DrawableIds.button_shape : DrawableIds.button_shape_grey)));
    }

    public final void updateScreenState(int state) {
        switch (state) {
            case 0:
                fitResultLayout.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                setTitle(0, false);
                descriptionText.setText(new StringBuilder(getString(StringRes.ear_adaptation_ready_desc)).append(" ").append(getString(StringRes.put_your_earbuds_in_to_start)).toString());
                setFitTestLink(0, false);
                setCompareLayoutVisible(false);
                setSecondButtonVisible(false);
                setButtonLabel(StringRes.check_how_to_tap_start, findViewById(IdRes.text_button_1_line), true);
                // Removes the keep-screen-on flag (128) that state 1 adds.
                getWindow().clearFlags(128);
                break;
            case 1:
                fitResultLayout.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                setTitle(StringRes.ear_adaptation_processing_title, true);
                descriptionText.setText(StringRes.keep_your_earbuds_in);
                setFitTestLink(0, false);
                setCompareLayoutVisible(false);
                setSecondButtonVisible(false);
                setButtonLabel(StringRes.ear_adaptation_test_stop, findViewById(IdRes.text_button_1_line), false);
                // Test type 0 chooses the test sound when a new player is created, and it is never
                // blocked by music already playing.
                playTestSound(0);
                sendFitTestMessage(true);
                // Runs DelayedActionRunnable with code 1 five seconds into the test. onDestroy
                // removes it if the screen closes first.
                delayHandler.postDelayed(new DelayedActionRunnable( 1,this), 5000);
                // keep the screen on while the test is running
                getWindow().addFlags(128);
                break;
            case 2:
                animationView.setVisibility(View.INVISIBLE);
                fitResultLayout.setVisibility(View.VISIBLE);
                DeviceSettings deviceSetting = Application.coreService.deviceStatus;
                // A side counts as a good fit only when its value is exactly 1. Any other value
                // shows as poor.
                boolean leftFit = deviceSetting.fitTestLeft == 1;
                boolean rightFit = (deviceSetting.fitTestRight == 1);

                ImageView leftEarImage = findViewById(IdRes.image_fit_test_left);
                leftEarImage.setColorFilter(NotificationDefaults.getColor(getApplicationContext(), leftFit ? ColorIds.fit_test_text_normal_color : ColorIds.fit_test_text_loose_color));
                ImageView rightEarImage = findViewById(IdRes.image_fit_test_right);
                rightEarImage.setColorFilter(NotificationDefaults.getColor(getApplicationContext(), rightFit ? ColorIds.fit_test_text_normal_color : ColorIds.fit_test_text_loose_color));

                TextView leftFitResult = findViewById(IdRes.text_fit_test_left_result);
                TextView rightFitResult = findViewById(IdRes.text_fit_test_right_result);
                leftFitResult.setTextColor(NotificationDefaults.getColor(getApplicationContext(), leftFit ? ColorIds.fit_test_text_normal_color : ColorIds.fit_test_text_loose_color));
                rightFitResult.setTextColor(NotificationDefaults.getColor(getApplicationContext(), rightFit ? ColorIds.fit_test_text_normal_color : ColorIds.fit_test_text_loose_color));
                leftFitResult.setText(leftFit ? StringRes.good_fit : StringRes.poor_fit);
                rightFitResult.setText(rightFit ? StringRes.good_fit : StringRes.poor_fit);

                setTitle(StringRes.ear_adaptation_poor_fit_title, true);
                // Both good gives an empty description. For example, left 1 and right 0 picks the
                // left-good-right-poor text, and left 0 and right 0 picks the both-poor text.
                String leftText = leftFit ? (rightFit ? "" : getString(StringRes.ear_adaptation_poor_fit_left_good_right_poor)) : (rightFit ? getString(StringRes.ear_adaptation_poor_fit_left_poor_right_good) : getString(StringRes.ear_adaptation_poor_fit_left_poor_right_poor));
                descriptionText.setText(leftText);

                setFitTestLink(StringRes.fit_test_link, true);
                setCompareLayoutVisible(false);
                setSecondButtonVisible(true);
                setButtonLabel(StringRes.button_test_again, findViewById(IdRes.text_button_2_line), true);
                // The skip button is drawn greyed out, and the second button offers to test again.
                setButtonLabel(StringRes.ear_adaptation_test_skip, findViewById(IdRes.text_button_1_line), false);
                getWindow().clearFlags(128);
                break;
            case 3:
                animationView.setVisibility(View.VISIBLE);
                fitResultLayout.setVisibility(View.INVISIBLE);
                setTitle(StringRes.ear_adaptation_compare_title, true);
                descriptionText.setText(StringRes.ear_adaptation_compare_desc);
                setFitTestLink(0, false);
                setCompareLayoutVisible(true);
                setSecondButtonVisible(false);
                setButtonLabel(StringRes.button_test_again, findViewById(IdRes.text_button_1_line), true);
                getWindow().clearFlags(128);
                break;
        }
    }

    public final void playTestSound(int testType) {
        // Skips playback only when all three hold: other audio is playing, the type is not 0, and
        // no player exists yet. A type-0 request always goes on to ask for focus.
        if (audioManager.isMusicActive() && testType > 0 && mediaPlayer == null) {
            AppLog.debug("Pearl_EarAdaptationActivity", "isMusicActive : " + audioManager.isMusicActive() + ", mMediaPlayer: " + mediaPlayer);
            return;
        }
        AppLog.debug("Pearl_EarAdaptationActivity", "startTestSound");

        int result = AppUtils.requestAudioFocus(audioManager, audioFocusListener, 2);
        LogUtil.logWithInt("startTestSound - result :", result, "Pearl_EarAdaptationActivity");
        // Playback starts only when the focus helper returns 1. Any other result leaves the player
        // and currentTestType as they were.
        if (result == 1) {
            currentTestType = testType;
            if(mediaPlayer == null){
                // A new player is created only when none exists. An existing one is restarted as
                // it is, so it keeps the resource chosen when it was created.
                mediaPlayer = MediaPlayer.create(this, testType == 0 ? RawIds.ear_adaptation_test : RawIds.ear_adaptation_result);
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            // The listener is attached after start(). It receives the activity so it can react
            // when playback ends.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
    }

    public final void stopTestSound() {
        // Focus is given up even if no player exists, so this is safe to call twice, as onPause
        // and onDestroy both do.
        audioManager.abandonAudioFocus(audioFocusListener);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Cleared so the next playTestSound creates a fresh player instead of touching a
            // released one.
            mediaPlayer = null;
        }
    }

    public final void sendFitTestMessage(boolean cmd) {
        CommonHelpers.logWithBoolean("sendFitTestSppMessage : ", cmd, "Pearl_EarAdaptationActivity");
        // The second byte is 1 to start the fit test and 0 to stop it. onDestroy always sends 0.
        Application.coreService.sendSppMessage(new SingleOptionMessage((byte)-99, (byte)(cmd ? 1 : 0)));
    }

    public static void sendStateMessage(int state) {
        // The state value is cast to a byte, which fits the values used here: 0, 1 and 4.
        Application.coreService.sendSppMessage(new SingleOptionMessage((byte)-38, (byte) state));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Stops the sound before the activity loses the foreground, even mid-test. The delayed
        // runnable and the device-side test are not touched here.
        stopTestSound();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // These cleanup steps follow super.onDestroy(). Removing callbacks first keeps the pending
        // runnable from running during teardown.
        delayHandler.removeCallbacksAndMessages(null);
        sendFitTestMessage(false);
        stopTestSound();
        unregisterReceiver(statusReceiver);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.a1("1000", null, null, null);
        StringUtils.appendAndLog(new StringBuilder("onSupportNavigateUp  currentState : "), currentState, "Pearl_EarAdaptationActivity");
        int i = currentState;
        // In the test and result states, up shows the confirmation dialog and returns false, so
        // the activity is neither finished nor navigated up.
        if(i == 1 || i == 2) {
            showBackDialog();
            return false;
        }
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        StringUtils.appendAndLog(new StringBuilder("onBackPressed  currentState : "), currentState, "Pearl_EarAdaptationActivity");
        int i = currentState;
        // Matches onSupportNavigateUp: states 1 and 2 ask for confirmation, and every other state
        // leaves normally.
        if(i == 1 || i == 2) {
            showBackDialog();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Both buttons share one listener class, with code 1 for Back and code 2 for Stop test. What
     * each does is left to that listener.
     */
    public final void showBackDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(EarAdaptationActivity.this);
        alertDialogBuilder.params.message = Application.instance.getString(StringRes.back_button_dialog_desc);
        alertDialogBuilder.setNegativeButton(Application.instance.getString(StringRes.back), new EarAdaptationDialogClickListener(this, 1));
        alertDialogBuilder.setPositiveButton(Application.instance.getString(StringRes.stop_test_button), new EarAdaptationDialogClickListener(this, 2));
        alertDialogBuilder.show();
    }
}

/*
 * Runs an earbud fit test and adaptive-EQ comparison as a four-state machine (READY, PROCESSING,
 * POOR_FIT, COMPARING) kept in currentState. Button clicks, core-service broadcasts and
 * media-player completion each move the state, and every move is followed by updateUIState, which
 * rebuilds the views, button styles, keep-screen-on flag and test sound for the new state.
 * Commands reach the earbuds as single-option SPP messages through the core service. The shared
 * earbuds-info object holds both the values sent and the results read back. Three separate
 * Handlers hold delayed work so that each kind can be cancelled on its own.
 */
package com.samsung.accessory.hearablemgr.module.earadaptation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.obsato.Application;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.SingleOptionMessage;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationGuideActivity;

/**
 * Any change to currentState must be followed by updateUIState; otherwise the visible screen,
 * sound and screen-on flag no longer match the state the click and broadcast handlers test
 * against.
 */
public class EarAdaptationActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_EarAdaptationActivity";

    /**
     * Holds the 3000 ms delayed stopEarAdaptation posted when the processing sound completes. It
     * is cleared when an adaptive-EQ status broadcast arrives, on a one-line click in PROCESSING
     * or COMPARING, and by the back dialog's stop button.
     */
    private final Handler mHandler = new Handler();
    /**
     * Holds only the 5000 ms fit-test timeout; stopFitTest clears it.
     */
    private final Handler timeOutHandler = new Handler();
    /**
     * Holds the 400 ms delayed sound starts from the compare screen; only onDestroy clears it.
     */
    private final Handler soundHandler = new Handler();

    /**
     * States are ordered so that checkReadyState can read state > READY as any state past READY.
     */
    private static final int READY = 0;
    private static final int PROCESSING = 1;
    private static final int POOR_FIT = 2;
    private static final int COMPARING = 3;

    /**
     * Only this fit result value counts as a good fit; any other value is shown and handled as a
     * poor fit.
     */
    private static final int RESULT_GOOD = 1;

    private int currentState;
    /**
     * Mode passed to the last playTestSound call. The completion listener reads it, and only mode
     * 0 ends the processing phase.
     */
    private int playingMode;

    private AudioManager mAudioManager;
    /**
     * Null whenever no sound is loaded; stopTestSound releases it and sets it back to null.
     */
    private MediaPlayer mMediaPlayer;

    private LottieAnimationView viAnimationView;
    private LinearLayout poorFitLayout;
    private TextView subText1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // initEarAdaptation runs before initAudio, which works because the first state is READY or
        // COMPARING, and neither plays sound until a click. The receiver is registered last, so
        // broadcasts only arrive once the views are cached.
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ear_adaptation);

        setSupportActionBar(findViewById(R.id.toolbar));
        initEarAdaptation();
        initAudio();
        registerReceiver();

    }

    private void initEarAdaptation() {
        // Set the initial state.
        currentState = Application.getCoreService().getEarBudsInfo().aeqFitting ? COMPARING : READY;
        initView();
        updateUIState(currentState);

        findViewById(R.id.text_button_1_line).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // Only a click in READY can be refused; in every later state the click always goes
                // through.
                if (checkReadyState(currentState)) {
                    // The message is chosen from the old state before the next state is computed.
                    // For example, a click in READY stores and sends mode 2, then moves to
                    // PROCESSING, whose UI update starts the test sound and the fit test.
                    sendSppMessageOneLineButton(currentState);
                    currentState = setOneLineButtonState(currentState);
                    updateUIState(currentState);
                }
            }
        });

        findViewById(R.id.button_2_line_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // This button is visible only in POOR_FIT, because setTwoLineView(true) is called
                // only by updatePoorFitUI. A click there stops the sound and returns to READY.
                sendSppMessageTwoLineButton(currentState);
                if (currentState == POOR_FIT) {
                    currentState = READY;
                    updateUIState(currentState);
                }
            }
        });
    }

    /**
     * READY stores aeqMode 2 and sends it. PROCESSING stops the fit test and sends mode 4, then
     * falls into the COMPARING cleanup, which cancels the pending stop and stops the sound.
     * POOR_FIT sends nothing.
     */
    private void sendSppMessageOneLineButton(final int state) {
        switch (state) {
            case READY:
                // The message reads its value back from aeqMode, so the field must be written
                // first.
                Application.getCoreService().getEarBudsInfo().aeqMode = 2;
                Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -38,
                        (byte) Application.getCoreService().getEarBudsInfo().aeqMode));
                break;
            case PROCESSING:
                stopFitTest();
                sendSppMessageAdaptiveEqControl(4);
                // falls through
            case COMPARING:
                mHandler.removeCallbacksAndMessages(null);
                stopTestSound();
        }
    }

    private void sendSppMessageTwoLineButton(final int state) {
        if (state == POOR_FIT) {
            stopTestSound();
        }
    }

    /**
     * Maps READY to PROCESSING, PROCESSING to READY and POOR_FIT to COMPARING. Any other state,
     * COMPARING included, gets the default READY, so "test again" on the compare screen returns to
     * the start.
     */
    private int setOneLineButtonState(final int state) {
        int newState = READY;
        switch (state) {
            case READY:
                newState = PROCESSING;
                break;

            case PROCESSING:
                newState = READY;
                break;
            case POOR_FIT:
                newState = COMPARING;
                break;
        }

        return newState;
    }

    /**
     * From READY a test may start only with no active call and both earbuds worn. The call check
     * runs first, so during a call with earbuds out only the call message is shown.
     */
    private boolean checkReadyState(final int state) {
        if (state > READY) {
            return true;
        } else if (Util.isCalling()) {
            SingleSnackbar.show(this, R.string.can_t_start_during_call);
            return false;
        } else if (!isBothWearing()) {
            SingleSnackbar.show(this, R.string.put_your_earbuds_in_to_start);
            return false;
        }
        return true;
    }

    /**
     * Caches the three views used by every state update; it must run before the first
     * updateUIState.
     */
    private void initView() {
        viAnimationView = findViewById(R.id.layout_vi_animation);
        poorFitLayout = findViewById(R.id.layout_ear_fit_result);
        subText1 = findViewById(R.id.text_ear_adaptation_contents1);

    }

    /**
     * A state outside the four constants leaves the screen unchanged.
     */
    private void updateUIState(final int state) {
        switch (state) {
            case READY:
                updateReadyUI();
                break;
            case PROCESSING:
                updateProcessingUI();
                break;
            case POOR_FIT:
                updatePoorFitUI();
                break;
            case COMPARING:
                updateCompareUI();
                break;
        }
    }

    /**
     * No test runs in READY, so the keep-screen-on flag is cleared.
     */
    private void updateReadyUI() {
        poorFitLayout.setVisibility(View.INVISIBLE);
        viAnimationView.setVisibility(View.VISIBLE);

        // The 0 text id is never applied because the title is only set when visible.
        setTileView(false, 0);
        String subText = getString(R.string.ear_adaptation_ready_desc) + " " + getString(R.string.put_your_earbuds_in_to_start);
        subText1.setText(subText);
        setSubText2View(false, 0);
        setSelectSoundLayout(false);
        setTwoLineView(false);
        // A true flag gives the normal button style; the grey style is used for stop and skip.
        setContainedButton(findViewById(R.id.text_button_1_line), R.string.check_how_to_tap_start, true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Each entry into PROCESSING starts the processing sound (mode 0) and the fit test, and keeps
     * the screen on for the duration. The grey stop button stays clickable.
     */
    private void updateProcessingUI() {
        poorFitLayout.setVisibility(View.INVISIBLE);
        viAnimationView.setVisibility(View.VISIBLE);

        setTileView(true, R.string.ear_adaptation_processing_title);
        subText1.setText(R.string.keep_your_earbuds_in);
        setSubText2View(false, 0);
        setSelectSoundLayout(false);
        setTwoLineView(false);
        setContainedButton(findViewById(R.id.text_button_1_line), R.string.ear_adaptation_test_stop, false);
        // Mode 0 always gets past the music-active check in startTestSound, which only applies
        // when testMode > 0, so it depends only on audio focus being granted.
        startTestSound(0);
        startFitTest();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void updatePoorFitUI() {
        viAnimationView.setVisibility(View.INVISIBLE);
        poorFitLayout.setVisibility(View.VISIBLE);

        // Both fit results are read from the shared info; a side counts as good only when its
        // value equals RESULT_GOOD.
        boolean leftFitTestResult = Application.getCoreService().getEarBudsInfo().fitTestLeftResult == RESULT_GOOD;
        boolean rightFitTestResult = Application.getCoreService().getEarBudsInfo().fitTestRightResult == RESULT_GOOD;

        ((ImageView) findViewById(R.id.image_fit_test_left)).setColorFilter(ContextCompat.getColor(
                getApplicationContext(), leftFitTestResult ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));
        ((ImageView) findViewById(R.id.image_fit_test_right)).setColorFilter(ContextCompat.getColor(
                getApplicationContext(), rightFitTestResult ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));

        TextView leftResult = findViewById(R.id.text_fit_test_left_result);
        TextView rightResult = findViewById(R.id.text_fit_test_right_result);

        leftResult.setTextColor(ContextCompat.getColor(
                getApplicationContext(), leftFitTestResult ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));
        rightResult.setTextColor(ContextCompat.getColor(
                getApplicationContext(), rightFitTestResult ? R.color.fit_test_text_normal_color : R.color.fit_test_text_loose_color));

        leftResult.setText(leftFitTestResult ? R.string.good_fit : R.string.poor_fit);
        rightResult.setText(rightFitTestResult ? R.string.good_fit : R.string.poor_fit);

        setTileView(true, R.string.ear_adaptation_poor_fit_title);
        // Picks the text from the two results. Both good gives an empty string; left good and
        // right poor gives the left-good-right-poor text; left poor and right good gives the
        // left-poor-right-good text; both poor gives the both-poor text. For example, left 1 and
        // right 0 selects the left-good-right-poor message.
        String subText = leftFitTestResult ? rightFitTestResult ? "" : getString(R.string.ear_adaptation_poor_fit_left_good_right_poor) :
                rightFitTestResult ? getString(R.string.ear_adaptation_poor_fit_left_poor_right_good) : getString(R.string.ear_adaptation_poor_fit_left_poor_right_poor);
        subText1.setText(subText);
        // Shows the underlined link that opens the fit guide screen.
        setSubText2View(true, R.string.fit_test_link);
        setSelectSoundLayout(false);
        setTwoLineView(true);
        // The two-line button becomes "test again" in the normal style, and the one-line button
        // becomes a grey "skip", which setOneLineButtonState turns into COMPARING.
        setContainedButton(findViewById(R.id.text_button_2_line), R.string.button_test_again, true);
        setContainedButton(findViewById(R.id.text_button_1_line), R.string.ear_adaptation_test_skip, false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Only the compare screen shows the standard/customized sound selector.
     */
    private void updateCompareUI() {
        viAnimationView.setVisibility(View.VISIBLE);
        poorFitLayout.setVisibility(View.INVISIBLE);

        setTileView(true, R.string.ear_adaptation_compare_title);
        subText1.setText(R.string.ear_adaptation_compare_desc);
        setSubText2View(false, 0);
        setSelectSoundLayout(true);
        setTwoLineView(false);
        setContainedButton(findViewById(R.id.text_button_1_line), R.string.button_test_again, true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sets the text, then a matching colour and background pair picked by flag. Clickability is
     * not changed.
     */
    private void setContainedButton(final TextView button, final int textId, final boolean flag) {
        button.setText(textId);
        button.setTextColor(ContextCompat.getColor(getApplicationContext(), flag ? R.color.color_button_text : R.color.color_button_text_grey));
        button.setBackground(ContextCompat.getDrawable(getApplicationContext(), flag ? R.drawable.button_shape : R.drawable.button_shape_grey));
    }

    /**
     * Selected views get the selected icon and background; others get the unselected ones. The
     * background alpha is reset to fully opaque each time.
     */
    private void setSoundViewColor(final ImageView imageView, final TextView textView, final boolean flag) {
        imageView.setImageResource(flag ? R.drawable.sound : R.drawable.sound_unselect);
        imageView.setBackgroundResource(flag ? R.drawable.bg_select : R.drawable.bg_normal);
        imageView.getBackground().setAlpha(255);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(),
                flag ? R.color.color_text_ear_adaptation_select_sound : R.color.color_text_ear_adaptation_unselect_sound));

    }

    /**
     * Updates the radios and colours, then sends compare mode 0 for standard or 1 for customized.
     */
    private void selectRadioButton(final RadioButton standard, final RadioButton customized,
            final boolean isStandard, final boolean isCustomized,
            final boolean isSendStandard) {
        updateRadioButton(standard, customized, isStandard, isCustomized);
        int aeqCompareMode = isSendStandard ? 0 : 1;
        sendSppMessageAdaptiveEqControl(aeqCompareMode);
    }

    /**
     * Every EQ control message takes its value from aeqMode after storing it, so the stored value
     * and the sent value always match.
     */
    private void sendSppMessageAdaptiveEqControl(final int aeqCompareMode) {
        Application.getCoreService().getEarBudsInfo().aeqMode = aeqCompareMode;
        Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -38,
                (byte) Application.getCoreService().getEarBudsInfo().aeqMode));
    }

    private void updateRadioButton(final RadioButton standard, final RadioButton customized,
            final boolean isStandard, final boolean isCustomized) {
        standard.setChecked(isStandard);
        customized.setChecked(isCustomized);

        setSoundViewColor(findViewById(R.id.image_standard), findViewById(R.id.text_standard), isStandard);
        setSoundViewColor(findViewById(R.id.image_customized), findViewById(R.id.text_customized), isCustomized);

    }

    /**
     * When shown, the radios reflect aeqStatusMode: 0 checks standard and 1 checks customized,
     * while any other value leaves both unchecked. The click listeners are set again on each call,
     * replacing the earlier ones.
     */
    private void setSelectSoundLayout(final boolean isVisible) {
        findViewById(R.id.layout_compare).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            final boolean isStandard = Application.getCoreService().getEarBudsInfo().aeqStatusMode == 0;
            final boolean isCustomized = Application.getCoreService().getEarBudsInfo().aeqStatusMode == 1;
            RadioButton standard = findViewById(R.id.radio_button_standard);
            RadioButton customized = findViewById(R.id.radio_button_customized);

            standard.setChecked(isStandard);
            customized.setChecked(isCustomized);

            setSoundViewColor(findViewById(R.id.image_standard), findViewById(R.id.text_standard), isStandard);
            findViewById(R.id.button_standard).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    Log.d(TAG, "standardButton : ");

                    // After stopping, mMediaPlayer is null. If other music is active, the delayed
                    // startTestSound(1) then returns without playing.
                    stopTestSound();
                    // The choice is stored in aeqStatusMode so that redrawing the compare screen
                    // shows it checked.
                    Application.getCoreService().getEarBudsInfo().aeqStatusMode = 0;
                    selectRadioButton(standard, customized, true, false, true);
                    // This is soundHandler, not mHandler, so mHandler.removeCallbacksAndMessages
                    // does not cancel this delayed start. The sound starts 400 ms after the mode
                    // message is sent.
                    soundHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startTestSound(1);
                        }
                    }, 400);
                }
            });
            setSoundViewColor(findViewById(R.id.image_customized), findViewById(R.id.text_customized), isCustomized);
            findViewById(R.id.button_customized).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    Log.d(TAG, "customizedButton : ");
                    // Same flow as standard, but with status 1, compare mode 1 and sound mode 2.
                    // Modes 1 and 2 both load the result sound.
                    stopTestSound();
                    Application.getCoreService().getEarBudsInfo().aeqStatusMode = 1;
                    selectRadioButton(standard, customized, false, true, false);
                    soundHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startTestSound(2);
                        }
                    }, 400);
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the title's space in the layout, so the other views do not shift between
     * states.
     */
    private void setTileView(final boolean isVisible, final int textId) {
        TextView title = findViewById(R.id.text_ear_adaptation_title);
        title.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (isVisible) {
            title.setText(textId);
        }
    }

    /**
     * GONE removes the second text from the layout. When it is shown, it is underlined and a click
     * opens the guide activity.
     */
    private void setSubText2View(final boolean isVisible, final int textId) {
        TextView subText2 = findViewById(R.id.text_ear_adaptation_contents2);
        subText2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            subText2.setText(textId);

            // The underline flag is ORed in so the existing paint flags are kept.
            subText2.setPaintFlags(subText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            subText2.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    startActivity(new Intent(EarAdaptationActivity.this, EarAdaptationGuideActivity.class));
                }
            });

        }
    }

    private void setTwoLineView(final boolean isVisible) {
        findViewById(R.id.button_2_line_layout).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog leaves currentState unchanged until OK is pressed. OK stops the sound and ends
     * the adaptation, which sends mode 4 and returns to READY.
     */
    private void noiseDetectDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(Application.getContext().getString(R.string.noise_detect_dialog_title));
        alertDialog.setMessage(Application.getContext().getString(R.string.there_is_too_much_noise));

        alertDialog.setPositiveButton(Application.getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                stopTestSound();
                stopEarAdaptation();
            }
        });
        alertDialog.show();
    }

    /**
     * Back only closes the dialog. Stop test ends the sound, sends mode 4 only if a test is in
     * PROCESSING, cancels the pending stop and finishes; the fit-test timeout is cleared later by
     * onDestroy.
     */
    private void backButtonDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setMessage(Application.getContext().getString(R.string.back_button_dialog_desc));

        alertDialog.setNegativeButton(Application.getContext().getString(R.string.back), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.setPositiveButton(Application.getContext().getString(R.string.stop_test_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                stopTestSound();
                if (currentState == PROCESSING) {
                    sendSppMessageAdaptiveEqControl(4);
                }
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * True only when both the left and the right wearing flags are set.
     */
    private boolean isBothWearing() {
        return Application.getCoreService().getEarBudsInfo().wearingL && Application.getCoreService().getEarBudsInfo().wearingR;
    }

    private void initAudio() {
        mAudioManager = (AudioManager) Application.getContext().getSystemService(AUDIO_SERVICE);
    }

    /**
     * Playback is skipped only when other music is playing, the mode is a compare sound (above 0)
     * and this activity has no player of its own. Otherwise audio focus is requested, and the
     * sound plays only if that request is granted.
     */
    private void startTestSound(final int testMode) {

        if (mAudioManager.isMusicActive() && testMode > 0 && mMediaPlayer == null) {
            Log.d(TAG, "isMusicActive : " + mAudioManager.isMusicActive() + ", mMediaPlayer: " + mMediaPlayer);
            return;
        }
        Log.d(TAG, "startTestSound");

        int result = Util.requestAudioFocus(mAudioManager, audioFocusChangeListener, 2);
        Log.d(TAG, "startTestSound - result :" + result);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            playTestSound(testMode);
        }
    }

    private void stopTestSound() {
        // Audio focus is given up even when no player exists; the player is then stopped, released
        // and set to null so the next play creates a new one.
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * A player is created for testMode only when none exists; the compare click handlers call
     * stopTestSound first, so each of their delayed starts loads a fresh player.
     */
    private void playTestSound(final int testMode) {
        playingMode = testMode;
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, getEarAdaptationSound(testMode));
        }
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
        // Only the processing sound (mode 0) has an effect on completion. It sends mode 3, then
        // after 3000 ms returns to READY with mode 4, unless an adaptive-EQ status broadcast
        // clears mHandler first. For example, if no result arrives within 3 s of the sound ending,
        // the screen goes back to READY.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (playingMode == 0) {
                    sendSppMessageAdaptiveEqControl(3);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopEarAdaptation();
                        }
                    }, 3000);
                }
            }
        });
    }

    private int getEarAdaptationSound(final int testMode) {
        // Mode 0 plays the test sound; any other mode plays the result sound.
        return testMode == 0 ? R.raw.ear_adaptation_test : R.raw.ear_adaptation_result;
    }

    /**
     * Always returns to READY, sends mode 4 and redraws. It does not stop the sound, so callers
     * call stopTestSound first.
     */
    private void stopEarAdaptation() {
        currentState = READY;
        sendSppMessageAdaptiveEqControl(4);
        updateUIState(currentState);
    }

    /**
     * Sends 1 to start the fit test. If no fit result arrives within 5000 ms, 0 is sent to stop
     * it, and currentState is left unchanged.
     */
    private void startFitTest() {
        sendFitTestSppMessage(true);
        timeOutHandler.postDelayed(() -> {
            Log.d(TAG, "Time out!!! It doesn't receive result about check the fit. Go to ready page");
            sendFitTestSppMessage(false);
        }, 5000);
    }

    /**
     * The timeout is cancelled before the stop message, so the message is sent only once. A 0 is
     * sent even when no fit test is running, for example from onDestroy.
     */
    private void stopFitTest() {
        timeOutHandler.removeCallbacksAndMessages(null);
        sendFitTestSppMessage(false);
    }

    private void sendFitTestSppMessage(boolean val) {
        Log.d(TAG, "sendFitTestSppMessage : " + val);
        // The value is 1 to start and 0 to stop.
        Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -99, val ? (byte) 1 : (byte) 0));
    }

    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus gains are only logged. Transient and permanent loss both stop the sound, and
            // any other change is ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    Log.d(TAG, "onAudioFocusChange : " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopTestSound();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // Stops the sound but keeps currentState; onResume does not restart the sound.
        stopTestSound();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels the fit-test timeout and sends the fit-test stop, drops any pending
        // compare-sound start, stops the sound, then unregisters the receiver registered in
        // onCreate.
        super.onDestroy();
        stopFitTest();
        soundHandler.removeCallbacksAndMessages(null);
        stopTestSound();
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The analytics event is sent on every up press, including ones that only open the dialog.
        SamsungAnalyticsUtil.sendEvent("1000");
        Log.d(TAG, "onSupportNavigateUp  currentState : " + currentState);
        // During a test or on the poor-fit result, leaving goes through the confirm dialog, and
        // false keeps the activity open.
        if (currentState == PROCESSING || currentState == POOR_FIT) {
            backButtonDialog();
            return false;
        }
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed  currentState : " + currentState);
        // Uses the same rule as the up button but sends no analytics event.
        if (currentState == PROCESSING || currentState == POOR_FIT) {
            backButtonDialog();
            return;
        }
        super.onBackPressed();
    }

    private void registerReceiver() {
        // The receiver is registered from onCreate to onDestroy, so broadcasts are handled even
        // while the activity is paused.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        registerReceiver(mReceiver, filter);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            // Actions without a case below, such as device disconnection, fall through the switch
            // and change nothing.
            switch (intent.getAction()) {

                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS":
                    // Cancels the pending 3000 ms stop first, so the timed return to READY cannot
                    // overwrite the result screen.
                    mHandler.removeCallbacksAndMessages(null);
                    // Detected noise shows the dialog and leaves the state as it is until OK is
                    // pressed.
                    if (Application.getCoreService().getEarBudsInfo().aeqNoiseDetect) {
                        noiseDetectDialog();
                    } else {
                        boolean isLeftGood = Application.getCoreService().getEarBudsInfo().fitTestLeftResult == RESULT_GOOD;
                        boolean isRightGood = Application.getCoreService().getEarBudsInfo().fitTestRightResult == RESULT_GOOD;
                        // Both sides good leads to COMPARING; either side poor leads to POOR_FIT.
                        // For example, left 1 and right 2 gives POOR_FIT.
                        if (isLeftGood && isRightGood) {
                            currentState = COMPARING;
                            updateUIState(currentState);
                        } else {
                            currentState = POOR_FIT;
                            updateUIState(currentState);
                        }
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    // Taking out an earbud ends the test only in PROCESSING; in other states the
                    // wearing change is ignored here.
                    if (!isBothWearing() && currentState == PROCESSING) {
                        SingleSnackbar.show(EarAdaptationActivity.this, R.string.put_your_earbuds_in_to_start);
                        stopTestSound();
                        stopEarAdaptation();
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                    // In PROCESSING a call ends the test and returns to READY. In COMPARING it
                    // only stops the sound and keeps the compare screen.
                    if (Util.isCalling()) {
                        if (currentState == PROCESSING) {
                            SingleSnackbar.show(EarAdaptationActivity.this, R.string.can_t_start_during_call);
                            stopTestSound();
                            stopEarAdaptation();
                        } else if (currentState == COMPARING) {
                            SingleSnackbar.show(EarAdaptationActivity.this, R.string.can_t_play_during_call);
                            stopTestSound();
                        }
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT":
                    // The fit result only ends the fit test and cancels its timeout; the screen
                    // changes when the adaptive-EQ status broadcast arrives.
                    stopFitTest();
                    break;

            }

        }

    };

}

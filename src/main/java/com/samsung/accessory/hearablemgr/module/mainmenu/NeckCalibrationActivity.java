/*
 * Runs a two-pass earbud calibration (a front pass, then a neck-motion pass) as a state machine of
 * Step objects driven by a single Handler. Button clicks, back presses, dialog choices, calibrator
 * callbacks, delayed NEXT_STEP messages and a 30-second timeout all become Event messages, and the
 * current step alone decides what each one means. Step changes are posted back onto the same
 * handler, so the old step's out() and the new step's in() run after the current message is
 * handled. mIsCalibrating records which pass the calibrator is running, so onDestroy and the
 * wear-status receiver can force-stop the matching pass.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.notification.NotificationMessage;
import com.samsung.accessory.hearablemgr.core.notification.NotificationTTSCore;
import pearl.CoreService;
import com.samsung.accessory.hearablemgr.core.service.NeckPostureManager;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.sensor.hptlib.CalibrationListener;
import com.samsung.sensor.hptlib.Calibrator;

import braladex.android.util.Log;

public class NeckCalibrationActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_NeckCalibrationActivity";
    /**
     * Duration in milliseconds of each progress-bar animation started by calibratorAnimator.
     */
    private static final int PROGRESS_ANIMATION_DURATION = 5000;

    private Context mContext;
    private NotificationTTSCore mTTSCore;
    private MediaPlayer mMediaPlayer;
    private Button mButton;
    private SeslProgressBar mProgressBar;
    private TextView mTextDescription;
    private TextView mTextProgress;
    private TextView mTextProgressGuide;
    private View mFrameDescription;
    private View mFrameProgress;

    /**
     * Shared calibrator taken from NeckPostureManager; this activity installs its listener in init
     * and clears it in onDestroy.
     */
    private Calibrator mCalibrator;
    /**
     * Step that receives every handler message; replaced only through setStep, apart from the
     * first step set in initStep.
     */
    private Step mCurStep;
    private ValueAnimator mAnimatorProgress;
    /**
     * Kept so a second back press does not stack another dialog, and so step exits and onDestroy
     * can dismiss it.
     */
    private AlertDialog mDialogStopCalibrating;

    /**
     * Messages carry an event's ordinal as Message.what, so reordering these constants changes
     * which step reaction a queued message triggers. NULL is what toEvent returns for any code
     * outside this range.
     */
    private enum Event {
        ON_CLICK_BUTTON,
        ON_BACK_PRESSED,
        NEXT_STEP,
        PAUSE_CALIBRATING,
        STOP_CALIBRATING,

        CALLBACK_ON_NECK_CAL_COMPLETED,
        CALLBACK_ON_NECK_CAL_FAILED,

        ON_NECK_CAL_TIMEOUT,
        NECK_MOTION_SET_TEXT,

        NULL
    }

    /**
     * The declaration order matters: onDestroy and the receiver test compareTo(NONE) > 0 to mean
     * that either pass is running.
     */
    private enum CalibrateStatus{
        NONE,
        FrontCalibration,
        NeckMotionMode
    }
    private CalibrateStatus mIsCalibrating = CalibrateStatus.NONE;

    /**
     * in() sets up the screen on entry, onMessage reacts to one event and returns whether it
     * consumed it, and out() runs when the step is left. By default back finishes the activity.
     * StepReadyToStart is the only step that keeps this default.
     */
    private abstract class Step {
        public abstract void in();
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_BACK_PRESSED:
                    finish();
                    return true;
                default:
                    return false;
            }
        }
        public void out() {}
    }

    private class StepReadyToStart extends Step {
        @Override
        public void in() {
            Log.d(TAG, "1. StepReadyToStart");
            mFrameDescription.setVisibility(View.VISIBLE);
            mFrameProgress.setVisibility(View.INVISIBLE);
            mButton.setText(R.string.button_start);
            mButton.setVisibility(View.VISIBLE);
            enableRedHighlight(false);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON: {
                    // If the earbuds are not ready, the step stays as it is and a snackbar asks
                    // for both earbuds, so the button can be pressed again.
                    if (isReadyToStart()) {
                        setStep(new StepFrontCalibrating());
                        // Because setStep only posts the change, firstCalibrationGuide runs before
                        // StepFrontCalibrating.in().
                        mCalibrator.firstCalibrationGuide();
                        SamsungAnalyticsUtil.sendEvent("SET146", "SET011");
                    }
                    else {
                        SingleSnackbarCompat.show(NeckCalibrationActivity.this, R.string.put_in_both_of_your_earbuds_to_continue);
                    }
                    return true;
                }
            }
            return super.onMessage(msg);
        }
    }

    /**
     * Brief "ready" screen with the bar at zero. It advances to StepFrontCalibration one second
     * after entry, unless the stop dialog removes the pending NEXT_STEP first.
     */
    private class StepFrontCalibrating extends Step {
        @Override
        public void in() {
            Log.d(TAG, "2. StepCalibrating");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.ready);
            mTextProgressGuide.setVisibility(View.GONE);
            mProgressBar.setProgress(toProgressValue(0));
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);

            // 1000 ms pause before the front pass starts. If the user presses back,
            // showStopCalibratingDialog removes this message so the step does not advance behind
            // the dialog.
            sendEventMessage(Event.NEXT_STEP, 1000);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case NEXT_STEP: {
                    Log.d(TAG, "NEXT_STEP");
                    setStep(new StepFrontCalibration());
                    return true;
                }
                case PAUSE_CALIBRATING: {
                    setStep(new StepReadyToStart());
                    return true;
                }
                case ON_BACK_PRESSED: {
                    Log.d(TAG, "ON_BACK_PRESSED");
                    mCalibrator.forceStopFrontCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    /**
     * Runs the front pass. It arms a 30-second timeout and waits for calibrator events, which the
     * listener converts into CALLBACK_ON_NECK_CAL_* messages.
     */
    private class StepFrontCalibration extends Step {
        @Override
        public void in() {
            Log.d(TAG, "3. StepFrontCalibration");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.calibrating_your_earbuds);
            // Plural lookup with quantity 10 and format argument 10; the same string is spoken
            // when the calibrator reports its zero-percent event.
            mTextProgressGuide.setText(getResources().getQuantityString(R.plurals.neck_earbud_calibration_description_02, 10, 10));
            mTextProgressGuide.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(toProgressValue(0));
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);


            // Starts the calibrator, arms the timeout and marks the front pass as running, so a
            // later force stop targets the right pass.
            startFrontCalibration();
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_BACK_PRESSED: {
                    Log.d(TAG, "ON_BACK_PRESSED");
                    mCalibrator.forceStopFrontCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case PAUSE_CALIBRATING: {
                    // Cancel leaves the bar at its current value. StepReadyToStart then hides the
                    // progress frame, and the next run resets the bar to zero in in().
                    calibratorAnimatorCancel();
                    setStep(new StepReadyToStart());
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
                // 캘리브레이션 완료
                case CALLBACK_ON_NECK_CAL_COMPLETED: {
                    Log.d(TAG, "CALLBACK_ON_NECK_CAL_COMPLETED");
                    // The same COMPLETED event also ends the neck pass; the step that is current
                    // when it arrives chooses the next screen. The timeout is removed at once,
                    // before the posted step change runs.
                    setStep(new StepFrontCalibrationComplete());
                    removeTimeoutEventMessage();
                    return true;
                }
                // 캘리브레이션 실패
                case CALLBACK_ON_NECK_CAL_FAILED: {
                    Log.d(TAG, "CALLBACK_ON_GYRO_CAL_NOT_READY || CALLBACK_ON_NECK_CAL_FAILED");
                    removeTimeoutEventMessage();
                    setStep(new StepFrontCalibrateFail());
                    return true;
                }
                // 30초 동안 callback 없으면 timeout event 이후 동작 초기화
                case ON_NECK_CAL_TIMEOUT: {
                    Log.d(TAG, "ON_NECK_CAL_TIMEOUT");
                    // No callback came within 30 s. The pass is stopped, the timeout is dropped
                    // and mIsCalibrating goes back to NONE before the failure screen shows.
                    mCalibrator.forceStopFrontCalibration();
                    cancelNeckCalibratorCal();
                    setStep(new StepFrontCalibrateFail());
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    /**
     * Shows "calibrated 1/2" for one second, then moves on to the neck pass. It does not touch the
     * progress bar, which keeps whatever value the front animation reached.
     */
    private class StepFrontCalibrationComplete extends Step {
        @Override
        public void in() {
            Log.d(TAG, "4. StepFrontCalibration");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            String text = "";
            text += getString(R.string.earbuds_calibrated);
            // one_half is formatted with 1 and 2 here, and with 2 and 2 after the second pass.
            text += " " + getString(R.string.one_half, 1, 2);
            mTextProgress.setText(text);
            mTextProgressGuide.setVisibility(View.GONE);
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);

            sendEventMessage(Event.NEXT_STEP, 1000);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case NEXT_STEP: {
                    setStep(new StepNeckMotionModeCalibrating());
                    // Runs before StepNeckMotionModeCalibrating.in(), because setStep posts the
                    // change. The front pass is reported done before the neck pass's ready screen
                    // appears.
                    mCalibrator.doneFrontCalibration();
                    return true;
                }
                case PAUSE_CALIBRATING: {
                    setStep(new StepReadyToStart());
                    return true;
                }
                case ON_BACK_PRESSED: {
                    mCalibrator.forceStopFrontCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    private class StepNeckMotionModeCalibrating extends Step {
        @Override
        public void in() {
            Log.d(TAG, "5. StepNeckMotionModeCalibration");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.ready);
            mTextProgressGuide.setVisibility(View.GONE);
            // Resets the bar to zero from the value the front pass left. The neck animation then
            // starts again from 0.
            mProgressBar.refreshDrawableState();
            mProgressBar.setProgress(toProgressValue(0));
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);

            sendEventMessage(Event.NEXT_STEP, 1000);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case NEXT_STEP: {
                    Log.d(TAG, "NEXT_STEP");
                    setStep(new StepNeckMotionModeCalibration());
                    return true;
                }
                case PAUSE_CALIBRATING: {
                    setStep(new StepReadyToStart());
                    return true;
                }
                case ON_BACK_PRESSED: {
                    mCalibrator.forceStopNeckMotionCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    /**
     * Runs the neck-motion pass. Progress comes from two events: ZERO_PERCENTAGE animates to 50 %
     * and FIFTY_PERCENTAGE, through NECK_MOTION_SET_TEXT, animates to 100 %.
     */
    private class StepNeckMotionModeCalibration extends Step {
        @Override
        public void in() {
            Log.d(TAG, "6. StepNeckMotionModeCalibration");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.calibrating_your_earbuds);
            mTextProgressGuide.setText(R.string.neck_earbud_calibration_description_05);
            mTextProgressGuide.setVisibility(View.VISIBLE);
            mProgressBar.refreshDrawableState();
            mProgressBar.setProgress(toProgressValue(0));
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);

            // mIsCalibrating switches to NeckMotionMode here, so from now on a forced stop uses
            // forceStopNeckMotionCalibration.
            startNeckMotionCalibration();
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_BACK_PRESSED: {
                    Log.d(TAG, "ON_BACK_PRESSED");
                    mCalibrator.forceStopNeckMotionCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case PAUSE_CALIBRATING: {
                    calibratorAnimatorCancel();
                    setStep(new StepReadyToStart());
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
                case NECK_MOTION_SET_TEXT: {
                    // Posted 500 ms after the calibrator's half-way event. It swaps the guide
                    // text, animates from the current value to 1000 over 5 s and speaks the same
                    // guide.
                    mTextProgressGuide.setText(R.string.neck_earbud_calibration_description_06);
                    calibratorAnimator(100);
                    startTTS(mContext.getString(R.string.neck_earbud_calibration_description_06));
                    return true;
                }
                // 캘리브레이션 완료
                case CALLBACK_ON_NECK_CAL_COMPLETED: {
                    Log.d(TAG, "CALLBACK_ON_NECK_CAL_COMPLETED");
                    setStep(new StepNeckMotionCalibrationComplete());
                    removeTimeoutEventMessage();
                    return true;
                }
                // 캘리브레이션 실패
                case CALLBACK_ON_NECK_CAL_FAILED: {
                    Log.d(TAG, "CALLBACK_ON_GYRO_CAL_NOT_READY || CALLBACK_ON_NECK_CAL_FAILED");
                    removeTimeoutEventMessage();
                    setStep(new StepNeckMotionCalibrateFail());
                    return true;
                }
                // 30초 동안 callback 없으면 timeout event 이후 동작 초기화
                case ON_NECK_CAL_TIMEOUT: {
                    Log.d(TAG, "ON_NECK_CAL_TIMEOUT");
                    mCalibrator.forceStopNeckMotionCalibration();
                    cancelNeckCalibratorCal();
                    setStep(new StepNeckMotionCalibrateFail());
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    /**
     * Final screen. Only its Done button reports success to the caller; back still offers the stop
     * dialog, which leaves the result as RESULT_CANCELED.
     */
    private class StepNeckMotionCalibrationComplete extends Step {
        @Override
        public void in() {
            Log.d(TAG, "7. StepNeckMotionCalibrationComplete");
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            String text = "";
            text += getString(R.string.earbuds_calibrated);
            text += " " + getString(R.string.one_half, 2, 2);
            mTextProgress.setText(text);
            mTextProgressGuide.setText(R.string.check_how_to_tap_success5);
            // Set directly rather than animated; toProgressValue(100) is 1000.
            mProgressBar.setProgress(toProgressValue(100));
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(R.string.button_done);
            enableRedHighlight(false);

            startTTS(mContext.getString(R.string.check_how_to_tap_success5));
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON: {
                    SamsungAnalyticsUtil.sendEvent("SET149", "SET014");
                    // The calibrator is told that the neck pass is finished before RESULT_OK
                    // replaces the RESULT_CANCELED set in onCreate.
                    mCalibrator.doneNeckMotionCalibration();
                    setResult(Activity.RESULT_OK);
                    removeTimeoutEventMessage();
                    finish();
                    return true;
                }
                case ON_BACK_PRESSED: {
                    mCalibrator.forceStopNeckMotionCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {
            hideStopCalibratingDialog();
        }
    }

    // fail step
    private class StepFrontCalibrateFail extends Step {
        /**
         * Front-pass failure screen, shown after a FAIL callback or a timeout. The bar is full and
         * red. Try again restarts StepFrontCalibration directly, without the one-second ready
         * screen.
         */
        @Override
        public void in() {
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.couldnt_calibrate_earbuds);
            mTextProgressGuide.setText(R.string.neck_earbud_calibration_description_03);
            mProgressBar.setProgress(toProgressValue(100));
            mButton.setText(R.string.try_again);
            mButton.setVisibility(View.VISIBLE);
            // Turns the label and the bar red. Every other step's in() calls this with false, so
            // the red does not carry over after a retry.
            enableRedHighlight(true);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON: {
                    setStep(new StepFrontCalibration());
                    SamsungAnalyticsUtil.sendEvent("SET147", "SET012");
                    return true;
                }
                case ON_BACK_PRESSED: {
                    Log.d(TAG, "ON_BACK_PRESSED");
                    mCalibrator.forceStopFrontCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    Log.d(TAG, "STOP_CALIBRATING");
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {

        }
    }

    /**
     * Neck-pass failure screen. Try again returns to StepNeckMotionModeCalibration only, so the
     * completed front pass is not repeated.
     */
    private class StepNeckMotionCalibrateFail extends Step {
        @Override
        public void in() {
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.couldnt_calibrate_earbuds);
            mTextProgressGuide.setText(R.string.neck_earbud_calibration_description_07);
            mProgressBar.setProgress(toProgressValue(100));
            mButton.setText(R.string.try_again);
            mButton.setVisibility(View.VISIBLE);
            enableRedHighlight(true);
        }
        @Override
        public boolean onMessage(Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON: {
                    setStep(new StepNeckMotionModeCalibration());
                    SamsungAnalyticsUtil.sendEvent("SET148", "SET013");
                    return true;
                }
                case ON_BACK_PRESSED: {
                    mCalibrator.forceStopNeckMotionCalibration();
                    showStopCalibratingDialog();
                    return true;
                }
                case STOP_CALIBRATING:{
                    finish();
                    return true;
                }
            }
            return super.onMessage(msg);
        }

        @Override
        public void out() {

        }
    }

    /**
     * Sends with no delay. The event still goes through the handler queue, so it is handled after
     * messages already queued for the current time.
     */
    protected void sendEventMessage (final Event event) {
        sendEventMessage(event, 0);
    }

    protected void sendEventMessage(final Event event, long delay) {
        // Handler posting is thread-safe, so calibrator callbacks can use this to hand events to
        // the step machine.
        mStepHandler.sendMessageDelayed(createMsg(event), delay);
    }

    // event codes: 0 = FAIL, 1 = SUCCESS, 2 = ZERO_PERCENTAGE, 3 = FIFTY_PERCENTAGE, 4 = FORCE_STOP
    final CalibrationListener listener = new CalibrationListener() {
        // Callbacks turn calibrator codes into delayed or immediate Event messages. They also
        // drive the progress animation and speech directly, without waiting for the step to react.
        @Override
        public void onCalibrationStartGuide() {
            Log.d(TAG, "onCalibrationStartGuide");
        }

        @Override
        public void onNeckMotionModeEvent(int event) {
            Log.d(TAG, "onNeckMotionModeEvent : "+event);
            // Code 4 (FORCE_STOP) only logs. A forced stop produces no step event, because the
            // code that requested it sets the next step itself.
            switch (event){
                case 1:{
                    Log.d(TAG, "NeckMotionEventType.SUCCESS");
                    // Chime first, then CALLBACK_ON_NECK_CAL_COMPLETED after 500 ms. The front
                    // pass sends the same event with no delay.
                    playChime();
                    // Calibration Complete
                    sendEventMessage(Event.CALLBACK_ON_NECK_CAL_COMPLETED, 500);
                    break;
                }
                case 0:{
                    Log.d(TAG, "NeckMotionEventType.FAIL");
                    sendEventMessage(Event.CALLBACK_ON_NECK_CAL_FAILED);
                    // Freezes the bar where it is, for example at 620; the fail step's in() then
                    // sets it to 1000 in red.
                    calibratorAnimatorPause();
                    startTTS(mContext.getString(R.string.neck_earbud_calibration_description_07));
                    break;
                }
                case 4:{
                    Log.d(TAG, "NeckMotionEventType.FORCE_STOP");
                    break;
                }
                case 3:{
                    Log.d(TAG, "NeckMotionEventType.FIFTY_PERCENTAGE");
                    playChime();
                    // The text change and the second half of the animation wait 500 ms after the
                    // chime and run in the step, not in this callback.
                    sendEventMessage(Event.NECK_MOTION_SET_TEXT, 500);
                    break;
                }
                case 2:{
                    Log.d(TAG, "NeckMotionEventType.ZERO_PERCENTAGE");
                    // Animates from the current value to 500 over 5 s.
                    calibratorAnimator(50);
                    startTTS(mContext.getString(R.string.neck_earbud_calibration_description_05));
                    break;
                }
            }
        }

        @Override
        public void onFrontCalibrationEvent(int event) {
            Log.d(TAG, "onFrontCalibrationEvent : "+event);
            switch (event){
                case 1:{
                    Log.d(TAG, "FrontCalibrationEventType.SUCCESS");
                    // Unlike the neck pass, the complete event is sent without delay.
                    playChime();
                    // Calibration Complete
                    sendEventMessage(Event.CALLBACK_ON_NECK_CAL_COMPLETED);
                    break;
                }
                case 0:{
                    Log.d(TAG, "FrontCalibrationEventType.FAIL");
                    sendEventMessage(Event.CALLBACK_ON_NECK_CAL_FAILED);
                    calibratorAnimatorPause();
                    startTTS(mContext.getString(R.string.neck_earbud_calibration_description_03));
                    break;
                }
                case 4:{
                    Log.d(TAG, "FrontCalibrationEventType.FORCE_STOP");
                    break;
                }
                case 3:{
                    Log.d(TAG, "FrontCalibrationEventType.FIFTY_PERCENTAGE");
                    // For the front pass the half-way code finishes the bar at 1000. No text
                    // change is made.
                    calibratorAnimator(100);
                    break;
                }
                case 2:{
                    Log.d(TAG, "FrontCalibrationEventType.ZERO_PERCENTAGE");
                    calibratorAnimator(50);
                    startTTS(getResources().getQuantityString(R.plurals.neck_earbud_calibration_description_02, 10, 10));
                    break;
                }
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so that every exit except the final Done button reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        setContentView(R.layout.activity_neck_calibration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = getApplicationContext();

        // init must run after setContentView, because initStep shows the first screen using views
        // found here.
        init();
        mTTSCore = Application.getNotificationCoreService().getNotificationTTSCore();
        registerReceiver();
    }

    private void init() {
        mCalibrator = NeckPostureManager.getNeckCalibrator();
        // Callbacks can arrive from now on; they are handed to whichever step is current.
        mCalibrator.setCalibrationListener(listener);

        mFrameDescription = findViewById(R.id.frame_description);
        mFrameProgress = findViewById(R.id.frame_progress);
        mTextProgress = findViewById(R.id.text_progress);
        mTextProgressGuide = findViewById(R.id.text_progress_guide);
        mProgressBar = findViewById(R.id.progress_bar);
        initTextDescription();
        initButton();
        // Last, because StepReadyToStart.in() uses the frames, the button, the progress text and
        // the progress bar found above.
        initStep();
    }

    private void initTextDescription() {
        mTextDescription = findViewById(R.id.text_description);
        String format = getString(R.string.neck_earbud_calibration_description_01);
        // Format with no arguments: only escapes such as %% or %n in the resource text are
        // resolved.
        mTextDescription.setText(String.format(format));
    }

    private void initButton() {
        mButton = findViewById(R.id.button_start);
        TouchExpansionView touchExpansionView = new TouchExpansionView(mButton);
        // The click goes through the TouchExpansionView wrapper and becomes ON_CLICK_BUTTON. The
        // current step gives the single button its meaning: start, try again or done.
        touchExpansionView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendEventMessage(Event.ON_CLICK_BUTTON);
            }
        });
    }

    private Message createMsg(Event e) {
        // what holds the event ordinal; toEvent maps it back.
        return mStepHandler.obtainMessage(e.ordinal());
    }

    private Event toEvent(Message msg) {
        try {
            // An ordinal out of range throws ArrayIndexOutOfBoundsException, which is caught and
            // turned into NULL. No step handles NULL, so such a message is ignored.
            return Event.values()[msg.what];
        } catch (Throwable th) {}
        return Event.NULL;
    }

    private void initStep() {
        mCurStep = new StepReadyToStart();
        // Called directly instead of through setStep, so the start screen shows during onCreate
        // rather than on a later loop pass.
        mCurStep.in();
    }

    /**
     * Runnables posted by setStep are run by the Handler itself and never reach this callback;
     * only Event messages do.
     */
    private final Handler mStepHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (mCurStep != null) {
                mCurStep.onMessage(msg);
            }
            // Returns true whether or not the step consumed the event, so unhandled events are
            // simply dropped.
            return true;
        }
    });

    /**
     * super is not called; the current step decides whether back finishes the activity or opens
     * the stop dialog.
     */
    public void onBackPressed() {
        sendEventMessage(Event.ON_BACK_PRESSED);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same path as back.
        onBackPressed();
        return true;
    }

    /**
     * The step's out() runs first and any open stop dialog is then closed. The chime player is released and
     * pending speech stopped, and the shared calibrator lets go of the listener, before the receiver is unregistered.
     */
    public void onDestroy() {
        destroyStep();
        hideStopCalibratingDialog();
        // Drops pending events, the timeout and any posted step change, so no in() runs after the
        // activity is torn down.
        mStepHandler.removeCallbacksAndMessages(null);
        stopChime();
        stopTTS();
        // Any state after NONE means a pass is running. FrontCalibration stops the front pass, and
        // every other state stops the neck pass.
        if(mIsCalibrating.compareTo(CalibrateStatus.NONE) > 0){
            if(mIsCalibrating.compareTo(CalibrateStatus.FrontCalibration) == 0){
                mCalibrator.forceStopFrontCalibration();
            } else {
                mCalibrator.forceStopNeckMotionCalibration();
            }
            cancelNeckCalibratorCal();
        }
        mCalibrator.setCalibrationListener(null);
        unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Used after a forced stop: drops the 30 s timeout and records that no pass is running.
     */
    private void cancelNeckCalibratorCal(){
        Log.d(TAG, "cancelNeckCalibratorCal");
       removeTimeoutEventMessage();
        mIsCalibrating = CalibrateStatus.NONE;
    }

    private void destroyStep() {
        if (mCurStep != null) {
            mCurStep.out();
        }
    }

    private void enableRedHighlight(boolean enable) {
        // The same flag picks both colors: red for text and bar on failure, otherwise the normal
        // progress text color and the primary tint.
        mTextProgress.setTextColor(ColorStateList.valueOf(getColor(enable ? R.color.color_calibration_red : R.color.color_calibration_text_progress)));
        mProgressBar.setProgressTintList(ColorStateList.valueOf(getColor(enable ? R.color.color_calibration_red : R.color.color_primary)));
    }


    private boolean isReadyToStart() {
        CoreService coreService = Application.getCoreService();
        EarBudsInfoMain earBudsInfoMain = coreService.getEarBudsInfo();
        // Requires a connection, a coupled pair and both placement fields equal to 1. Any other
        // value keeps the user on the start screen.
        return coreService.isConnected() && earBudsInfoMain.coupled && earBudsInfoMain.placementL == 1 && earBudsInfoMain.placementR == 1;
    }

    /**
     * Maps a percentage to bar units ten times finer: 50 becomes 500 and 100 becomes 1000.
     */
    private static int toProgressValue(int percentage) {
        return percentage * 10;
    }

    private void setStep(final Step nextStep) {
        // Posted rather than run inline, so the caller's remaining lines finish before out() and
        // in(). Messages already queued ahead of this runnable still reach the old step.
        mStepHandler.post(() -> {
            if (mCurStep != null) {
                mCurStep.out();
            }

            mCurStep = nextStep;
            mCurStep.in();
        });
    }

    private void calibratorAnimator(int percentage) {
        Log.d(TAG, "calibratorAnimator : "+percentage);
        if (mAnimatorProgress != null) {
            // Cancel because override values
            mAnimatorProgress.cancel();
        }
        // Starts from the bar's current value, not from zero. A 50 % request at 0 animates 0 to
        // 500, and a later 100 % request animates from wherever the bar is to 1000.
        mAnimatorProgress = ValueAnimator.ofInt(mProgressBar.getProgress(), toProgressValue(percentage));
        mAnimatorProgress.setDuration(NeckCalibrationActivity.PROGRESS_ANIMATION_DURATION);
        mAnimatorProgress.setInterpolator(new DecelerateInterpolator());
        mAnimatorProgress.addUpdateListener((valueAnimator) -> {
            mProgressBar.setProgress((int) valueAnimator.getAnimatedValue());
        });
        mAnimatorProgress.start();
    }

    /**
     * Cancel stops the animator at its current value; it does not jump to the end value.
     */
    private void calibratorAnimatorCancel() {
        Log.d(TAG, "calibratorAnimatorStop()");
        if (mAnimatorProgress != null) {
            // Cancel because override values
            mAnimatorProgress.cancel();
        }
    }

    /**
     * A paused animator is not resumed anywhere; the next calibratorAnimator call cancels and
     * replaces it.
     */
    private void calibratorAnimatorPause() {
        Log.d(TAG, "calibratorAnimatorPause()");
        if (mAnimatorProgress != null) {
            // pause because override values
            mAnimatorProgress.pause();
        }
    }

    /**
     * Runs after the calling step has force-stopped its pass. Pausing the bar and removing the
     * timeout happen even when the dialog is already open.
     */
    private void showStopCalibratingDialog() {
        calibratorAnimatorPause();
        removeTimeoutEventMessage();
        // Removing the pending NEXT_STEP keeps the ready and calibrated screens from moving on
        // while the dialog is shown.
        mStepHandler.removeMessages(Event.NEXT_STEP.ordinal());
        if (mDialogStopCalibrating != null && mDialogStopCalibrating.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.stop_calibrating_your_earbuds);
        // Non-cancelable, so the user must pick one of the two buttons; touching outside does not
        // close it.
        builder.setCancelable(false);
        // The calibrating steps and the ready and half-way steps handle PAUSE_CALIBRATING, by
        // returning to the start screen. In other steps this button just closes the dialog.
        builder.setNegativeButton(R.string.back_calibrating, (dialogInterface, i) -> {
            sendEventMessage(Event.PAUSE_CALIBRATING);
        });
        // STOP_CALIBRATING finishes the activity in every calibrating and fail step, with the
        // result still RESULT_CANCELED.
        builder.setPositiveButton(R.string.stop_calibrating, (dialogInterface, i) -> {
           sendEventMessage(Event.STOP_CALIBRATING);
        });
        mDialogStopCalibrating = builder.show();
    }

    /**
     * Steps call this from out(), so leaving a step closes a dialog that the step opened.
     */
    private void hideStopCalibratingDialog() {
        if (mDialogStopCalibrating != null) {
            mDialogStopCalibrating.dismiss();
        }
    }

    private void startFrontCalibration(){
        Log.d(TAG, "startFrontCalibration()");
        mCalibrator.startFrontCalibration();
        // The timeout is armed right after the start request, so 30 s without a success or fail
        // callback turns into ON_NECK_CAL_TIMEOUT.
        sendTimeoutEventMessage();
        mIsCalibrating = CalibrateStatus.FrontCalibration;
    }

    private void startNeckMotionCalibration(){
        Log.d(TAG, "startNeckMotionCalibration()");
        mCalibrator.startNeckMotionCalibration();
        sendTimeoutEventMessage();
        mIsCalibrating = CalibrateStatus.NeckMotionMode;
    }

    private void sendTimeoutEventMessage() {
        // The 30000 ms window is the time the calibrator has to report success or failure.
        sendEventMessage(Event.ON_NECK_CAL_TIMEOUT, 30000);
    }

    /**
     * Only the timeout message is removed; other pending events stay queued.
     */
    private void removeTimeoutEventMessage() {
        mStepHandler.removeMessages(Event.ON_NECK_CAL_TIMEOUT.ordinal());
    }
    private void startTTS(String message){
        Log.d(TAG, "startTTS()");
        // The message is queued first; speech is only started when the queue is non-empty and
        // Util.isCalling() is false.
        NotificationMessage notiMsg = new NotificationMessage(4869, "", message, "", "", 0);
        mTTSCore.insertVoiceQueue(notiMsg);
        if(mTTSCore.getMsgQsize() > 0 && mTTSCore != null && Util.isCalling() == false){
            if(mTTSCore != null){
                mTTSCore.makeTTS(mContext, false);
            }
        }
    }

    private void stopTTS() {
        Log.d(TAG, "stopTTS()");
        // Stops speech through the shared TTS core; called from onDestroy and when the earbuds are
        // taken off during a pass.
        mTTSCore.stopTTS(false);
    }

    private void playChime(){
        Log.d(TAG, "playChime()");
        // The player is created on the first chime and reused for later ones, until stopChime
        // releases it.
        if(mMediaPlayer == null){
            mMediaPlayer = MediaPlayer.create(this, R.raw.neck_calibration_complete);
        }
        mMediaPlayer.start();
    }

    private void stopChime() {
        Log.d(TAG, "stopChime()");
        if(mMediaPlayer != null){
            // After release the reference is cleared, so a later playChime would create a new
            // player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Reacts to earbud status updates while the activity is alive. If a pass is running and either
     * earbud is no longer worn, the pass is stopped and the user is sent back to the start screen.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : "+intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED": {
                    // The wear check uses the wearingL and wearingR flags, whereas starting uses
                    // the placement fields checked in isReadyToStart.
                    if (!isBothWearing()){
                        // 양쪽 이어버드를 모두 착용하지 않으면 진행 중인 캘리브레이션 취소
                        if(mIsCalibrating.compareTo(CalibrateStatus.NONE) > 0){
                            // Chooses the stop call by which pass mIsCalibrating says is running,
                            // the same way onDestroy does.
                            if(mIsCalibrating.compareTo(CalibrateStatus.FrontCalibration) == 0){
                                Log.d(TAG, "forceStopFrontCalibration");
                                mCalibrator.forceStopFrontCalibration();
                            } else {
                                Log.d(TAG, "forceStopNeckMotionCalibration");
                                mCalibrator.forceStopNeckMotionCalibration();
                            }
                            SingleSnackbarCompat.show(NeckCalibrationActivity.this, R.string.put_in_both_of_your_earbuds_to_continue);
                            stopTTS();
                            removeTimeoutEventMessage();
                            calibratorAnimatorCancel();
                            // The step change is posted, while mIsCalibrating is reset right away;
                            // a second status update before the post runs finds NONE and does
                            // nothing.
                            setStep(new StepReadyToStart());

                            mIsCalibrating = CalibrateStatus.NONE;
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver covers the whole
     * lifetime of the activity.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Both wear flags must be true; either earbud off counts as not wearing.
     */
    private boolean isBothWearing() {
        return Application.getCoreService().getEarBudsInfo().wearingL && Application.getCoreService().getEarBudsInfo().wearingR;
    }
}

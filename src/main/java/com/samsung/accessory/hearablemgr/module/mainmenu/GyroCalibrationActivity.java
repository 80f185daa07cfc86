/*
 * Runs a guided gyro calibration screen for connected earbuds as a small state machine of Step
 * objects driven by one Handler. Clicks, back presses, calibrator callbacks and a timeout are each
 * turned into an Event message, and the handler passes every message to whichever Step is current.
 * Each Step sets up the views in in(), cleans up its dialog in out(), and decides in onMessage
 * what the event means at that stage. Progress animators show the outcome and then move to the
 * next Step through setStep. The activity result stays RESULT_CANCELED unless a calibration run
 * completes successfully.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.accessory.obsato.Application;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbarCompat;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.common.util.TLog;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import pearl.CoreService;
import com.samsung.accessory.obsato.core.service.IGyroCalibrator;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import app.base.ConnectionActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

public class GyroCalibrationActivity extends ConnectionActivity {
    /**
     * Masking the class hash code with 0xffff keeps the request code within 0..65535, so it is
     * never negative.
     */
    public static final int REQUEST_CODE = (GyroCalibrationActivity.class.hashCode() & 0xffff);

    public enum Event {
        ON_CLICK_BUTTON, ON_BACK_PRESSED, STOP_CALIBRATING, CALLBACK_ON_GYRO_CAL_NOT_READY, CALLBACK_ON_GYRO_CAL_READY, CALLBACK_ON_GYRO_CAL_COMPLETED, CALLBACK_ON_GYRO_CAL_FAILED, ON_GYRO_CAL_TIMEOUT, NULL
    }

    /**
     * Shorthand for sending the event with no delay.
     */
    public final void sendEventMessage(final Event event) {
        sendEventMessage(event, 0L);
    }

    /**
     * Every event goes through mStepHandler, so events raised by the calibrator callback are
     * handled one at a time on the handler's looper, in the order they were sent.
     */
    public final void sendEventMessage(final Event event, final long delayTimeMs) {
        mStepHandler.sendMessageDelayed(createMsg(event), delayTimeMs);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        TLog.d();
        super.onCreate(savedInstanceState);
        // Set before anything else so that leaving the screen at any stage reports cancellation.
        // Only a completed calibration changes this to RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_gyro_calibration);
        setSupportActionBar(findViewById(R.id.toolbar));
        // init() has to run after setContentView, because it looks up views from the layout.
        init();
    }

    private void init() {
        TLog.d();
        // The calibrator is fetched once and kept for the whole life of the activity; start,
        // cancel and the callback all use this same instance.
        mGyroCalibrator = SpatialSensorManager.getGyroCalibrator();
        mFrameDescription = findViewById(R.id.frame_description);
        mFrameProgress = findViewById(R.id.frame_progress);
        mTextProgress = findViewById(R.id.text_progress);
        mTextProgressGuide = findViewById(R.id.text_progress_guide);
        mProgressBar = findViewById(R.id.progress_bar);
        initTextDescription();
        intTextGetHelp();
        initButton();
        // initStep must come last because StepReadyToStart.in() uses every view fetched above.
        initStep();
    }

    public final void initTextDescription() {
        mTextDescription = findViewById(R.id.text_description);
        // The count 5 is used twice: once to pick the plural form and once as the format argument
        // for the first paragraph.
        int recommendForEveryHours = 5;
        final String text01 = getResources().getQuantityString(R.plurals.earbud_calibration_description_01, recommendForEveryHours, recommendForEveryHours);
        final String text02 = getString(R.string.earbud_calibration_description_02);
        // Joins the two paragraphs with a blank line between them.
        mTextDescription.setText(String.format("%s\n\n%s", text01, text02));
    }

    public final void intTextGetHelp() {
        mTextGetHelp = findViewById(R.id.text_get_help);
        final SpannableString text = new SpannableString(mTextGetHelp.getText());
        // Underlines the whole of the existing text, from 0 to its length, so the help text looks
        // like a link.
        text.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextGetHelp.setText(text);
    }

    public final void initButton() {
        mButton = findViewById(R.id.button_start);
        // The click does not act directly. It only posts ON_CLICK_BUTTON, so the current Step
        // decides whether the button means start, try again or done.
        new TouchExpansionView(mButton).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View view) {
                TLog.d();
                sendEventMessage(Event.ON_CLICK_BUTTON);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity. It always returns true, so
     * messages that arrive while mCurStep is null are dropped.
     */
    public final Handler mStepHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (mCurStep != null) {
                mCurStep.onMessage(msg);
            }
            return true;
        }
    });

    public View mFrameDescription;
    public View mFrameProgress;
    public TextView mTextDescription;
    public TextView mTextGetHelp;
    public TextView mTextProgress;
    public TextView mTextProgressGuide;
    public SeslProgressBar mProgressBar;
    public Button mButton;
    /**
     * The active state. It is replaced only by initStep and by the runnable posted in setStep.
     */
    public Step mCurStep;

    public final Message createMsg(final Event event) {
        // The event's ordinal becomes msg.what. toEvent reverses this, and
        // removeTimeoutEventMessage depends on the same encoding.
        return mStepHandler.obtainMessage(event.ordinal());
    }

    /**
     * Maps msg.what back to an Event. An index outside the enum throws, the exception is logged,
     * and NULL is returned; no Step handles NULL.
     */
    public final Event toEvent(final Message msg) {
        try {
            return Event.values()[msg.what];
        } catch (final Throwable t) {
            TLog.w(t);
        }
        return Event.NULL;
    }

    /**
     * Default behaviour shared by all steps: back finishes the activity, and every other event is
     * ignored and returns false.
     */
    public abstract class Step {
        public void out() {
        }

        public abstract void in();

        public boolean onMessage(final Message msg) {
            final Event event = toEvent(msg);
            switch (event) {
                case ON_BACK_PRESSED:
                    TLog.d(Event.ON_BACK_PRESSED.toString());
                    finish();
                    return true;
            }
            return false;
        }
    }

    /**
     * Starting state with the description and a Start button. Back logs an analytics event and
     * then falls through to the base, which finishes.
     */
    public class StepReadyToStart extends Step {
        @Override
        public void in() {
            mFrameDescription.setVisibility(View.VISIBLE);
            mFrameProgress.setVisibility(View.INVISIBLE);
            mTextGetHelp.setVisibility(View.GONE);
            mButton.setText(R.string.button_start);
            mButton.setVisibility(View.VISIBLE);
            enableRedHighlight(false);
            SamsungAnalyticsUtil.sendPage("SET006");
        }

        @Override
        public boolean onMessage(final Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON:
                    SamsungAnalyticsUtil.sendEvent("SET0061", "SET006");
                    // tryToStart moves to StepCalibrating only if the earbuds pass isReadyToStart;
                    // otherwise it shows a snackbar and this step stays current.
                    tryToStart();
                    return true;
                case ON_BACK_PRESSED:
                    SamsungAnalyticsUtil.sendEvent("SET0060", "SET006");
                    break;
            }
            return super.onMessage(msg);
        }
    }

    /**
     * Calibration in progress. Back asks for confirmation instead of finishing, and each
     * calibrator outcome starts the matching animator.
     */
    public class StepCalibrating extends Step {
        @Override
        public void in() {
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.calibrating_your_earbuds);
            mTextProgressGuide.setText(R.string.keep_the_earbuds_still);
            mTextGetHelp.setVisibility(View.GONE);
            // Resets the bar to 0 so the later animators start from an empty bar.
            mProgressBar.setProgress(toProgressValue(0));
            mButton.setVisibility(View.GONE);
            enableRedHighlight(false);
            // Starts the calibrator and arms the 7-second timeout.
            startGyroCalibratorCal();
            SamsungAnalyticsUtil.sendPage("SET007");
        }

        @Override
        public void out() {
            // Dismisses the stop dialog if it is open, so it cannot outlive this step.
            hideStopCalibratingDialog();
        }

        @Override
        public boolean onMessage(final Message msg) {
            TLog.d(toEvent(msg).toString());
            switch (toEvent(msg)) {
                case ON_BACK_PRESSED:
                    SamsungAnalyticsUtil.sendEvent("SET0070", "SET007");
                    showStopCalibratingDialog();
                    return true;
                // Posted by the stop dialog's positive button. Other steps do not handle this
                // event, so if the step has changed first the event is ignored.
                case STOP_CALIBRATING:
                    finish();
                    return true;
                case CALLBACK_ON_GYRO_CAL_READY:
                    startReadyAnimator();
                    return true;
                case CALLBACK_ON_GYRO_CAL_COMPLETED:
                    // The result is set before the animation plays, so it holds even if the user
                    // leaves before StepCalibrated appears.
                    setResult(RESULT_OK);
                    // The run has finished, so the pending timeout must not fire and turn the
                    // success into a failure.
                    removeTimeoutEventMessage();
                    startCalibratedAnimator();
                    return true;
                case CALLBACK_ON_GYRO_CAL_NOT_READY:
                case CALLBACK_ON_GYRO_CAL_FAILED:
                    removeTimeoutEventMessage();
                    startCouldNotCalibrateAnimator();
                    return true;
                case ON_GYRO_CAL_TIMEOUT:
                    // The timeout already fired, so cancelling here stops the calibrator and
                    // clears the running flag before the failure animation plays.
                    cancelGyroCalibratorCal();
                    startCouldNotCalibrateAnimator();
                    return true;
            }
            return super.onMessage(msg);
        }
    }

    /**
     * Failure state. Each entry counts one more failure and offers a retry.
     */
    public class StepCouldNotCalibrate extends Step {
        @Override
        public void in() {
            ++mCountFailure;
            TLog.d("mCountFailure : " + mCountFailure);
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.couldnt_calibrate_earbuds);
            mTextProgressGuide.setText(R.string.movement_was_detected);
            // The help link shows from the third failure on. For example, counts 1 and 2 hide it
            // and count 3 shows it; the count never resets during the activity's life.
            mTextGetHelp.setVisibility(mCountFailure >= 3 ? View.VISIBLE : View.GONE);
            // The listener is set again each time this step is entered. It opens the help dialog
            // rather than posting an event.
            new TouchExpansionView(mTextGetHelp).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View view) {
                    SamsungAnalyticsUtil.sendEvent("SET0081", "SET008");
                    showGetHelpDialog();
                }
            });
            // 100 becomes 1000 through toProgressValue, which is the same end value that
            // startCouldNotCalibrateAnimator reaches.
            mProgressBar.setProgress(toProgressValue(100));
            mButton.setText(R.string.try_again);
            mButton.setVisibility(View.VISIBLE);
            enableRedHighlight(true);
            SamsungAnalyticsUtil.sendPage("SET008");
        }

        @Override
        public void out() {
            hideGetHelpDialog();
        }

        @Override
        public boolean onMessage(final Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON:
                    SamsungAnalyticsUtil.sendEvent("SET0082", "SET008");
                    // Retrying runs the same readiness check as the first start.
                    tryToStart();
                    return true;
                case ON_BACK_PRESSED:
                    SamsungAnalyticsUtil.sendEvent("SET0080", "SET008");
                    break;
            }
            return super.onMessage(msg);
        }
    }

    /**
     * Success state. Done finishes with the RESULT_OK already set while calibrating.
     */
    public class StepCalibrated extends Step {
        @Override
        public void in() {
            mFrameDescription.setVisibility(View.INVISIBLE);
            mFrameProgress.setVisibility(View.VISIBLE);
            mTextProgress.setText(R.string.earbuds_calibrated);
            mTextProgressGuide.setText(R.string._360_audio_is_good_to_go);
            mTextGetHelp.setVisibility(View.GONE);
            mProgressBar.setProgress(toProgressValue(100));
            mButton.setText(R.string.button_done);
            mButton.setVisibility(View.VISIBLE);
            enableRedHighlight(false);
            SamsungAnalyticsUtil.sendPage("SET009");
        }

        @Override
        public boolean onMessage(final Message msg) {
            switch (toEvent(msg)) {
                case ON_CLICK_BUTTON:
                    SamsungAnalyticsUtil.sendEvent("SET0091", "SET009");
                    finish();
                    return true;
                case ON_BACK_PRESSED:
                    SamsungAnalyticsUtil.sendEvent("SET0090", "SET009");
                    break;
            }
            return super.onMessage(msg);
        }
    }

    /**
     * Scales a percentage-like value by ten. For example, 25 becomes 250 and 90 becomes 900; every
     * progress value in this activity goes through here.
     */
    public static int toProgressValue(final int value) {
        return value * 10;
    }

    public final void initStep() {
        mCurStep = new StepReadyToStart();
        mCurStep.in();
    }

    @Override
    public boolean onSupportNavigateUp() {
        TLog.d();
        // The toolbar Up button follows the same event path as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        TLog.d();
        // super.onBackPressed is not called, so only the current Step decides whether to finish.
        sendEventMessage(Event.ON_BACK_PRESSED);
    }

    @Override
    public void onDestroy() {
        TLog.d();
        // Runs the current step's out() so any open dialog is dismissed before the window goes
        // away.
        destroyStep();
        // The flag is cleared only by cancelGyroCalibratorCal, so after a run that ended through a
        // callback it is still true and this cancel still runs.
        if (mGyroCalibratorCalibrating) {
            cancelGyroCalibratorCal();
        }
        super.onDestroy();
    }

    public final void cancelGyroCalibratorCal() {
        TLog.d();
        // The timeout is removed first so that it cannot fire after the calibrator has been
        // cancelled.
        removeTimeoutEventMessage();
        mGyroCalibrator.cancelGyroCal();
        mGyroCalibratorCalibrating = false;
    }

    public final void destroyStep() {
        if (mCurStep != null) {
            mCurStep.out();
        }
    }

    public final void enableRedHighlight(final boolean enable) {
        // A single switch turns both the progress text colour and the progress bar tint red, or
        // back to their normal colours.
        mTextProgress.setTextColor(ColorStateList.valueOf(getColor(enable ? R.color.color_calibration_red : R.color.color_calibration_text_progress)));
        mProgressBar.setProgressTintList(ColorStateList.valueOf(getColor(enable ? R.color.color_calibration_red : R.color.color_primary)));
    }

    public final void tryToStart() {
        TLog.d();
        if (isReadyToStart()) {
            setStep(new StepCalibrating());
        } else {
            SingleSnackbarCompat.show(this, getString(R.string.put_both_earbuds_in_the_case_to_start));
        }
    }

    public final boolean isReadyToStart() {
        // Requires a core service from Application; the code has no null check for it or for the
        // earbuds info.
        final CoreService coreService = Application.getCoreService();
        final EarBudsInfoMain earBudsInfoMain = coreService.getEarBudsInfo();
        // placement 3: the earbud is in the case
        final boolean ready = coreService.isConnected() //
                && coreService.isExtendedStatusReady() //
                && earBudsInfoMain.coupled //
                && (earBudsInfoMain.placementL == 3) //
                && (earBudsInfoMain.placementR == 3);
        // The result is logged to help trace why a start was refused.
        TLog.d(String.valueOf(ready));
        return ready;
    }

    public final void setStep(final Step step) {
        // The swap is posted instead of done at once, so it runs after the message being handled
        // now has returned. For example, an animator ending inside a Step callback cannot re-enter
        // that Step.
        mStepHandler.post(() -> {
            if (mCurStep != null) {
                mCurStep.out();
            }
            mCurStep = step;
            mCurStep.in();
        });
    }

    /**
     * Shared by all four animators. Each new one cancels the previous one, so only one can drive
     * the bar at a time.
     */
    public ValueAnimator mAnimatorProgress;

    public final void startReadyAnimator() {
        if (mAnimatorProgress != null) {
            mAnimatorProgress.cancel();
        }
        // Animates from wherever the bar is now to 250 over 200 ms.
        mAnimatorProgress = ValueAnimator.ofInt(mProgressBar.getProgress(), toProgressValue(25));
        mAnimatorProgress.setDuration(200L);
        mAnimatorProgress.setInterpolator(new DecelerateInterpolator());
        mAnimatorProgress.addUpdateListener(animation -> mProgressBar.setProgress((Integer) animation.getAnimatedValue()));
        mAnimatorProgress.addListener(new UiUtil.AnimatorListener() {
            // ValueAnimator calls onAnimationEnd after a cancel too, so this flag is what stops a
            // cancelled animator from chaining into the next stage.
            public boolean cancel;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancel) {
                    // On a natural end it chains into the slow 5-second crawl toward 900, which
                    // runs while the calibrator works.
                    startProgressAnimator();
                }
            }
        });
        mAnimatorProgress.start();
    }

    public final void startProgressAnimator() {
        if (mAnimatorProgress != null) {
            mAnimatorProgress.cancel();
        }
        // Stops at 900 and never reaches 1000, so only a completion or failure animator fills the
        // bar.
        mAnimatorProgress = ValueAnimator.ofInt(mProgressBar.getProgress(), toProgressValue(90));
        mAnimatorProgress.setDuration(5_000L);
        mAnimatorProgress.setInterpolator(new DecelerateInterpolator());
        mAnimatorProgress.addUpdateListener(animation -> mProgressBar.setProgress((Integer) animation.getAnimatedValue()));
        mAnimatorProgress.start();
    }

    public final void startCalibratedAnimator() {
        if (mAnimatorProgress != null) {
            mAnimatorProgress.cancel();
        }
        // Fills the bar to 1000 from its current position, which may be partway through the slow
        // crawl.
        mAnimatorProgress = ValueAnimator.ofInt(mProgressBar.getProgress(), toProgressValue(100));
        mAnimatorProgress.setDuration(200L);
        mAnimatorProgress.setInterpolator(new DecelerateInterpolator());
        mAnimatorProgress.addUpdateListener(animation -> mProgressBar.setProgress((Integer) animation.getAnimatedValue()));
        mAnimatorProgress.addListener(new UiUtil.AnimatorListener() {
            public boolean cancel;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancel) {
                    // The switch to the success screen happens only if no later animator cancelled
                    // this one.
                    setStep(new StepCalibrated());
                }
            }
        });
        mAnimatorProgress.start();
    }

    public final void startCouldNotCalibrateAnimator() {
        if (mAnimatorProgress != null) {
            mAnimatorProgress.cancel();
        }
        mAnimatorProgress = ValueAnimator.ofInt(mProgressBar.getProgress(), toProgressValue(100));
        mAnimatorProgress.setDuration(200L);
        mAnimatorProgress.setInterpolator(new DecelerateInterpolator());
        mAnimatorProgress.addUpdateListener(animation -> mProgressBar.setProgress((Integer) animation.getAnimatedValue()));
        mAnimatorProgress.addListener(new UiUtil.AnimatorListener() {
            public boolean cancel;

            @Override
            public void onAnimationStart(final Animator animation) {
                // The red highlight is applied as the bar fills, before StepCouldNotCalibrate.in()
                // sets it again.
                enableRedHighlight(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancel) {
                    // As in the other animators, a cancelled run does not change the step.
                    setStep(new StepCouldNotCalibrate());
                }
            }
        });
        mAnimatorProgress.start();
    }

    public AlertDialog mDialogStopCalibrating;

    public final void showStopCalibratingDialog() {
        TLog.d();
        // Returns early if the dialog is already showing, so repeated back presses do not stack
        // dialogs.
        if ((mDialogStopCalibrating != null) && mDialogStopCalibrating.isShowing()) return;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.stop_calibrating_your_earbuds);
        // The negative button only closes the dialog, and calibration keeps running.
        alertDialog.setNegativeButton(R.string.back_calibrating, (dialog, which) -> dialog.cancel());
        alertDialog.setPositiveButton(R.string.stop_calibrating, (dialog, which) -> sendEventMessage(Event.STOP_CALIBRATING));
        mDialogStopCalibrating = alertDialog.show();
    }

    public final void hideStopCalibratingDialog() {
        TLog.d();
        if (mDialogStopCalibrating != null) {
            // Dismisses the last dialog created, whether or not it is still showing.
            mDialogStopCalibrating.dismiss();
        }
    }

    public IGyroCalibrator mGyroCalibrator;
    public boolean mGyroCalibratorCalibrating = false;

    public final void startGyroCalibratorCal() {
        TLog.d();
        // The same callback instance is passed on every start, and each callback only posts an
        // event.
        mGyroCalibrator.startGyroCal(mCalibratorCallback);
        sendTimeoutEventMessage();
        // Resets the result so that a new attempt counts as cancelled until it completes.
        setResult(RESULT_CANCELED);
        mGyroCalibratorCalibrating = true;
    }

    public final void sendTimeoutEventMessage() {
        TLog.d();
        // If no outcome arrives within 7000 ms, the current step receives ON_GYRO_CAL_TIMEOUT.
        sendEventMessage(Event.ON_GYRO_CAL_TIMEOUT, 7_000L);
    }

    public final void removeTimeoutEventMessage() {
        TLog.d();
        // Removes pending timeout messages by their what value, which is the event ordinal used in
        // createMsg.
        mStepHandler.removeMessages(Event.ON_GYRO_CAL_TIMEOUT.ordinal());
    }

    public final IGyroCalibrator.Callback mCalibratorCallback = new IGyroCalibrator.Callback() {
        @Override
        public void onReady() {
            TLog.d();
            sendEventMessage(Event.CALLBACK_ON_GYRO_CAL_READY);
        }

        @Override
        public void onCompleted(final boolean success) {
            TLog.d("success = " + success);
            // A false success value becomes the failure event, which StepCalibrating handles the
            // same way as not-ready.
            sendEventMessage(success ? Event.CALLBACK_ON_GYRO_CAL_COMPLETED : Event.CALLBACK_ON_GYRO_CAL_FAILED);
        }

        @Override
        public void onAwayFromEarbud(final boolean notReady) {
            TLog.d("notReady = " + notReady);
            // Only notReady ends the run. Otherwise the user just sees a warning snackbar and
            // calibration continues.
            if (notReady) {
                sendEventMessage(Event.CALLBACK_ON_GYRO_CAL_NOT_READY);
            } else {
                SingleSnackbarCompat.show(GyroCalibrationActivity.this, getString(R.string.you_are_moving_your_earbuds));
            }
        }
    };

    /**
     * Kept for the life of the activity and increased only by StepCouldNotCalibrate.in().
     */
    public int mCountFailure = 0;

    public AlertDialog mDialogGetHelp;

    public final void showGetHelpDialog() {
        TLog.d();
        // The same guard against showing the dialog twice as the stop dialog.
        if ((mDialogGetHelp != null) && mDialogGetHelp.isShowing()) return;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.if_you_are_shome_where_that_moves_or_vibrates);
        // The negative button passes this activity to a static helper on HomeActivity. The dialog
        // is not dismissed by the handler code.
        alertDialog.setNegativeButton(R.string.contact_us, (dialog, which) -> HomeActivity.startSamsungMembers(this));
        alertDialog.setPositiveButton(R.string.close, (dialog, which) -> dialog.dismiss());
        mDialogGetHelp = alertDialog.show();
    }

    public final void hideGetHelpDialog() {
        TLog.d();
        // Called from StepCouldNotCalibrate.out(), so leaving the failure step closes any help
        // dialog that is still open.
        if (mDialogGetHelp != null) {
            mDialogGetHelp.dismiss();
        }
    }
}

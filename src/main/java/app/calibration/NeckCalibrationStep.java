/*
 * Drives a two-phase earbud calibration screen: a front calibration first, then a neck-motion
 * calibration, each with a ready, a running, a result and a failure screen. Each instance pairs a
 * fixed step number with the host activity. updateView draws that step's screen and may start
 * calibrator work or schedule delayed messages. handleMessage turns each incoming message into an
 * index and either moves on, by posting a fresh instance through postCalibrationEvent, or hands
 * the message to the base task. The steps share the activity's views, its calibrator and its queue
 * of delayed messages, and hideDialogs closes the stop dialog on most screens.
 */
package app.calibration;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import logging.AppLog;
import app.logging.ErrorLog;
import res.PluralResources;
import res.StringRes;
import app.device.DeviceSettings;
import app.task.CalibrationTask;
import util.ArrayFactory;
import util.CommonUtil;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import fota.FotaUtil;
import hearing.earadaptation.EarAdaptationRunnable;
import pearl.CoreService;
import com.samsung.sensor.hptlib.calibration.CalibratorCore;

// One screen of the neck calibration flow; step selects the screen's layout and message handling.
public final class NeckCalibrationStep extends CalibrationTask {
    /**
     * Fixed per instance. Steps 1 to 3 are the front phase and 0 is its failure screen. Steps 6, 7
     * and 5 are the neck-motion phase and 4 is its failure screen. Any other value, such as the 8
     * posted when the animator stops, shows the ready-to-start screen in both updateView and
     * handleMessage.
     */
    public final int step;
    /**
     * Host whose views updateView rewrites and whose calibrator and message queue all steps share;
     * every successor step is built from this same reference.
     */
    public final NeckCalibrationActivity activity;

    /**
     * The step value picks both the layout in updateView and the message table in handleMessage. A
     * new screen needs a case in each, and in hideDialogs if the stop dialog should close when the
     * step is left.
     */
    public NeckCalibrationStep(NeckCalibrationActivity activity, int i) {
        super(10, activity);
        this.step = i;
        this.activity = activity;
    }

    /**
     * Each branch sets the description and progress frames explicitly. Guide text, progress value
     * and button state are set only where a step needs them, so anything a branch leaves alone
     * keeps the previous step's value; step 3, for example, never touches the progress bar.
     */
    @Override
    public final void updateView() {
        int i = this.step;
        NeckCalibrationActivity neckCalibrationActivity = this.activity;
        switch (i) {
            // Front-phase failure screen, posted by step 2 on a failure callback or a timeout. It
            // shows a full bar at 1000 and a try-again button, and calls updateTextColor with
            // true, which only this screen and step 4 do.
            case 0:
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.couldnt_calibrate_earbuds);
                neckCalibrationActivity.progressGuideText.setText(StringRes.neck_earbud_calibration_description_03);
                neckCalibrationActivity.progressBar.setProgress(1000);
                neckCalibrationActivity.startButton.setText(StringRes.try_again);
                neckCalibrationActivity.startButton.setVisibility(View.VISIBLE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, true);
                return;
            // Front-phase ready screen. It resets the bar to 0, hides the button and posts a
            // runnable one second later. The move to step 2 happens in handleMessage on index 2,
            // not here.
            case 1:
                AppLog.log("Pearl_NeckCalibrationActivity", "2. StepCalibrating");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.ready);
                neckCalibrationActivity.progressGuideText.setVisibility(View.GONE);
                neckCalibrationActivity.progressBar.setProgress(0);
                neckCalibrationActivity.startButton.setVisibility(View.GONE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                // A Handler built with no arguments binds to the calling thread's Looper, so this
                // branch must run on a thread that has one, such as the main thread.
                new Handler().postDelayed(new EarAdaptationRunnable(4, this), 1000);
                return;
            // Front-calibration running screen. It sends message 1 to the calibrator core's
            // handler to start front mode, schedules message 8 on the activity after 30000 ms (30
            // s) and records calibration state 2.
            case 2:
                AppLog.log("Pearl_NeckCalibrationActivity", "3. StepFrontCalibration");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.calibrating_your_earbuds);
                // Quantity 10 picks the plural form, and the same 10 goes in as the format
                // argument; the Integer[] fills getQuantityString's varargs as the argument array.
                neckCalibrationActivity.progressGuideText.setText(neckCalibrationActivity.getResources().getQuantityString(PluralResources.neck_earbud_calibration_description_02, 10, new Integer[]{10}));
                neckCalibrationActivity.progressGuideText.setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressBar.setProgress(0);
                neckCalibrationActivity.startButton.setVisibility(View.GONE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                AppLog.log("Pearl_NeckCalibrationActivity", "startFrontCalibration()");
                // Either the core or its handler may be null; then nothing reaches the calibrator,
                // but the screen, the 30-second delayed message and the calibration state below
                // are still applied.
                CalibratorCore calibratorHolder = neckCalibrationActivity.calibrator.mCalibratorCore;
                if (calibratorHolder != null) {
                    CommonUtil.logWithVersion("hpt_Calibrator", "CalibrationFrontModeStart");
                    Handler handler = calibratorHolder.mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
                neckCalibrationActivity.sendDelayedMessage(8, 30000);
                neckCalibrationActivity.setCalibrationState(2);
                return;
            // Front-phase result screen. The title is earbuds_calibrated, a space, then one_half
            // formatted with 1 and 2; step 5 passes 2 and 2 for the second phase. Message 3 is
            // scheduled one second later, and step 3's handleMessage moves on to step 6 on index
            // 2.
            case 3:
                AppLog.log("Pearl_NeckCalibrationActivity", "4. StepFrontCalibration");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(ErrorLog.appendWithSeparator(neckCalibrationActivity.getString(StringRes.earbuds_calibrated), " ").append(neckCalibrationActivity.getString(StringRes.one_half, 1, 2)).toString());
                neckCalibrationActivity.progressGuideText.setVisibility(View.GONE);
                neckCalibrationActivity.startButton.setVisibility(View.GONE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                neckCalibrationActivity.sendDelayedMessage(3, 1000);
                return;
            // Neck-motion failure screen, laid out like step 0 but with description_07. Step 7
            // posts it on a failure or timeout, and its try-again press (index 0) goes back to
            // step 7 without passing the ready screen at step 6.
            case 4:
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.couldnt_calibrate_earbuds);
                neckCalibrationActivity.progressGuideText.setText(StringRes.neck_earbud_calibration_description_07);
                neckCalibrationActivity.progressBar.setProgress(1000);
                neckCalibrationActivity.startButton.setText(StringRes.try_again);
                neckCalibrationActivity.startButton.setVisibility(View.VISIBLE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, true);
                return;
            // Final success screen: full bar, a done button, and a guide string that is both shown
            // and spoken through startTts. The done press arrives as index 0 and ends the
            // activity.
            case 5:
                AppLog.log("Pearl_NeckCalibrationActivity", "7. StepNeckMotionCalibrationComplete");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(ErrorLog.appendWithSeparator(neckCalibrationActivity.getString(StringRes.earbuds_calibrated), " ").append(neckCalibrationActivity.getString(StringRes.one_half, 2, 2)).toString());
                neckCalibrationActivity.progressGuideText.setText(StringRes.check_how_to_tap_success5);
                neckCalibrationActivity.progressBar.setProgress(1000);
                neckCalibrationActivity.startButton.setVisibility(View.VISIBLE);
                neckCalibrationActivity.startButton.setText(StringRes.button_done);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                NeckCalibrationActivity.startTts(neckCalibrationActivity, neckCalibrationActivity.appContext.getString(StringRes.check_how_to_tap_success5));
                return;
            // Neck-motion ready screen, a mirror of step 1. Instead of posting a runnable, it
            // schedules the activity's message 3 after one second, as step 3 does.
            // refreshDrawableState runs before the bar is reset to 0, here and in step 7 only.
            case 6:
                AppLog.log("Pearl_NeckCalibrationActivity", "5. StepNeckMotionModeCalibration");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.ready);
                neckCalibrationActivity.progressGuideText.setVisibility(View.GONE);
                neckCalibrationActivity.progressBar.refreshDrawableState();
                neckCalibrationActivity.progressBar.setProgress(0);
                neckCalibrationActivity.startButton.setVisibility(View.GONE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                neckCalibrationActivity.sendDelayedMessage(3, 1000);
                return;
            // Neck-motion running screen, a mirror of step 2. It sends message 3 to the calibrator
            // core to start neck-motion mode, schedules message 8 after 30000 ms and sets
            // calibration state 3. The guide text set here is replaced later when index 8 reaches
            // handleMessage.
            case 7:
                AppLog.log("Pearl_NeckCalibrationActivity", "6. StepNeckMotionModeCalibration");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressText.setText(StringRes.calibrating_your_earbuds);
                neckCalibrationActivity.progressGuideText.setText(StringRes.neck_earbud_calibration_description_05);
                neckCalibrationActivity.progressGuideText.setVisibility(View.VISIBLE);
                neckCalibrationActivity.progressBar.refreshDrawableState();
                neckCalibrationActivity.progressBar.setProgress(0);
                neckCalibrationActivity.startButton.setVisibility(View.GONE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                AppLog.log("Pearl_NeckCalibrationActivity", "startNeckMotionCalibration()");
                CalibratorCore calibratorHolder2 = neckCalibrationActivity.calibrator.mCalibratorCore;
                if (calibratorHolder2 != null) {
                    CommonUtil.logWithVersion("hpt_Calibrator", "CalibrationNeckMotionModeStart");
                    Handler handler2 = calibratorHolder2.mHandler;
                    if (handler2 != null) {
                        handler2.sendEmptyMessage(3);
                    }
                }
                neckCalibrationActivity.sendDelayedMessage(8, 30000);
                // setCalibrationState is called only from the two running screens: 2 for the front
                // phase, 3 for the neck-motion phase.
                neckCalibrationActivity.setCalibrationState(3);
                return;
            // Ready-to-start screen for any step without its own case, including 8. Only the
            // description frame and the start button are shown; the progress views keep their old
            // contents behind the hidden progress frame.
            default:
                AppLog.log("Pearl_NeckCalibrationActivity", "1. StepReadyToStart");
                neckCalibrationActivity.getDescriptionFrame().setVisibility(View.VISIBLE);
                neckCalibrationActivity.getProgressFrame().setVisibility(View.INVISIBLE);
                neckCalibrationActivity.startButton.setText(StringRes.button_start);
                neckCalibrationActivity.startButton.setVisibility(View.VISIBLE);
                NeckCalibrationActivity.updateTextColor(neckCalibrationActivity, false);
                return;
        }
    }

    /**
     * Maps the message through getMessageDelay and ArrayFactory.indexOf, then dispatches on that
     * index in this step's table. The logs name the indices: 1 back pressed, 2 next step, 3
     * animator stop, 4 stop calibrating, 5 completed, 6 not ready or failed, 7 timeout. Index 0 is
     * handled on exactly the screens that show the start button: 0, 4, 5 and the default screen.
     * Any index a step doesn't list goes to the base task, and its result is returned.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // z is never reassigned, so every handled index returns true, even when the start check
        // below fails and the step stays put.
        boolean z = true;
        int i = this.step;
        NeckCalibrationActivity neckCalibrationActivity = this.activity;
        switch (i) {
            case 0:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 0:
                        // Retry goes straight to step 2, skipping step 1's ready screen, so the
                        // front calibration restarts from step 2's updateView.
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 2));
                        d_2.a1("SET147", "SET012", null, null);
                        break;
                    case 1:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_BACK_PRESSED");
                        // Back on steps 0 to 3 force-stops the front calibration. Steps 4 to 7
                        // force-stop the neck-motion calibration instead. Both then show the stop dialog.
                        neckCalibrationActivity.calibrator.forceStopFrontCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    // Stopping only finishes the activity and doesn't force-stop the calibrator
                    // here; only the back-press branches call the force-stop methods.
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 1:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 1:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_BACK_PRESSED");
                        neckCalibrationActivity.calibrator.forceStopFrontCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 2:
                        // Moves to the running screen, whose updateView starts the front
                        // calibration.
                        AppLog.log("Pearl_NeckCalibrationActivity", "NEXT_STEP");
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 2));
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 2:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 1:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_BACK_PRESSED");
                        neckCalibrationActivity.calibrator.forceStopFrontCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 3:
                        // Cancels the activity's calibrator animator when one exists, then posts
                        // step 8, which draws the ready-to-start screen and accepts a new start
                        // through the default table.
                        AppLog.log("Pearl_NeckCalibrationActivity", "calibratorAnimatorStop()");
                        ValueAnimator valueAnimator = neckCalibrationActivity.getCalibratorAnimator();
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 8));
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    case 5:
                        // Completion posts step 3 first and then calls removePendingMessages,
                        // while failure calls it first. Step 3's updateView schedules its own
                        // delayed message, so swapping these two calls needs a check of which
                        // messages removePendingMessages clears.
                        AppLog.log("Pearl_NeckCalibrationActivity", "CALLBACK_ON_NECK_CAL_COMPLETED");
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 3));
                        neckCalibrationActivity.removePendingMessages();
                        break;
                    case 6:
                        AppLog.log("Pearl_NeckCalibrationActivity", "CALLBACK_ON_GYRO_CAL_NOT_READY || CALLBACK_ON_NECK_CAL_FAILED");
                        neckCalibrationActivity.removePendingMessages();
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 0));
                        break;
                    case 7:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_NECK_CAL_TIMEOUT");
                        // The timeout path calls cancelCalibration instead of
                        // removePendingMessages. It then lands on the same failure screen as an
                        // explicit failure, step 0. The calibrator is stopped first.
                        neckCalibrationActivity.calibrator.forceStopFrontCalibration();
                        neckCalibrationActivity.cancelCalibration();
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 0));
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 3:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 1:
                        neckCalibrationActivity.calibrator.forceStopFrontCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 2:
                        // Moves to the neck-motion ready screen and sends message 9 to the
                        // calibrator core when both the core and its handler exist. The inner
                        // break only leaves the switch early, so both paths end the same way.
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 6));
                        CalibratorCore calibratorHolder = neckCalibrationActivity.calibrator.mCalibratorCore;
                        if (calibratorHolder != null) {
                            Handler handler = calibratorHolder.mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(9);
                                break;
                            }
                        }
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 4:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 0:
                        // Retry re-enters the neck-motion running screen directly, so updateView
                        // restarts neck-motion mode and its 30-second message.
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 7));
                        d_2.a1("SET148", "SET013", null, null);
                        break;
                    case 1:
                        neckCalibrationActivity.calibrator.forceStopNeckMotionCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 4:
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 5:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    // Done: sends message 10 to the calibrator when possible, sets result -1
                    // (Activity.RESULT_OK), clears pending messages and finishes. setResult has to
                    // come before finish for the caller to receive the result.
                    case 0:
                        d_2.a1("SET149", "SET014", null, null);
                        CalibratorCore calibratorHolder2 = neckCalibrationActivity.calibrator.mCalibratorCore;
                        if (calibratorHolder2 != null) {
                            Handler handler2 = calibratorHolder2.mHandler;
                            if (handler2 != null) {
                                handler2.sendEmptyMessage(10);
                            }
                        }
                        neckCalibrationActivity.setResult(-1);
                        neckCalibrationActivity.removePendingMessages();
                        neckCalibrationActivity.finish();
                        break;
                    case 1:
                        neckCalibrationActivity.calibrator.forceStopNeckMotionCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 6:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 1:
                        neckCalibrationActivity.calibrator.forceStopNeckMotionCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 2:
                        // Moves to step 7, whose updateView starts the neck-motion calibration.
                        AppLog.log("Pearl_NeckCalibrationActivity", "NEXT_STEP");
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 7));
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            case 7:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    case 1:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_BACK_PRESSED");
                        neckCalibrationActivity.calibrator.forceStopNeckMotionCalibration();
                        NeckCalibrationActivity.showStopDialog(neckCalibrationActivity);
                        break;
                    case 3:
                        AppLog.log("Pearl_NeckCalibrationActivity", "calibratorAnimatorStop()");
                        ValueAnimator valueAnimator2 = neckCalibrationActivity.getCalibratorAnimator();
                        if (valueAnimator2 != null) {
                            valueAnimator2.cancel();
                        }
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 8));
                        break;
                    case 4:
                        AppLog.log("Pearl_NeckCalibrationActivity", "STOP_CALIBRATING");
                        neckCalibrationActivity.finish();
                        break;
                    case 5:
                        // Completion leads to the final success screen; as in step 2, the new step
                        // is posted before removePendingMessages runs.
                        AppLog.log("Pearl_NeckCalibrationActivity", "CALLBACK_ON_NECK_CAL_COMPLETED");
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 5));
                        neckCalibrationActivity.removePendingMessages();
                        break;
                    case 6:
                        // Failure and timeout both land on step 4. The timeout also force-stops
                        // the neck-motion calibration and calls cancelCalibration, mirroring step
                        // 2's handling of index 7.
                        AppLog.log("Pearl_NeckCalibrationActivity", "CALLBACK_ON_GYRO_CAL_NOT_READY || CALLBACK_ON_NECK_CAL_FAILED");
                        neckCalibrationActivity.removePendingMessages();
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 4));
                        break;
                    case 7:
                        AppLog.log("Pearl_NeckCalibrationActivity", "ON_NECK_CAL_TIMEOUT");
                        neckCalibrationActivity.calibrator.forceStopNeckMotionCalibration();
                        neckCalibrationActivity.cancelCalibration();
                        NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 4));
                        break;
                    // Index 8 is handled only on this step. It swaps the guide text to
                    // description_06, calls animateProgress with 100 and speaks the same string,
                    // all without changing step.
                    case 8:
                        neckCalibrationActivity.progressGuideText.setText(StringRes.neck_earbud_calibration_description_06);
                        NeckCalibrationActivity.animateProgress(neckCalibrationActivity, 100);
                        NeckCalibrationActivity.startTts(neckCalibrationActivity, neckCalibrationActivity.appContext.getString(StringRes.neck_earbud_calibration_description_06));
                        break;
                    default:
                        return super.handleMessage(message);
                }
                return z;
            default:
                switch (ArrayFactory.indexOf(NeckCalibrationActivity.getMessageDelay(neckCalibrationActivity, message))) {
                    // Start press on the ready screen. Application.coreService is used without a
                    // null check, so it must be set by the time this runs.
                    case 0:
                        CoreService coreService = Application.coreService;
                        DeviceSettings deviceSettings = coreService.deviceStatus;
                        // Proceeds only when a device is connected, earsWorn is true, and
                        // leftStatus and rightStatus both equal 1. For example, a connected device
                        // with leftStatus 1 and rightStatus 0 shows the put-in-both-earbuds
                        // message and stays on this screen.
                        boolean z2 = coreService.isDeviceConnected() && deviceSettings.earsWorn && deviceSettings.leftStatus == 1 && deviceSettings.rightStatus == 1;
                        if (!z2) {
                            FotaUtil.showMessage(neckCalibrationActivity, StringRes.put_in_both_of_your_earbuds_to_continue);
                            break;
                        } else {
                            // The new step is posted before the calibrator gives its first guide.
                            NeckCalibrationActivity.postCalibrationEvent(neckCalibrationActivity, new NeckCalibrationStep(neckCalibrationActivity, 1));
                            neckCalibrationActivity.calibrator.firstCalibrationGuide();
                            d_2.a1("SET146", "SET011", null, null);
                            break;
                        }
                    default:
                        return super.handleMessage(message);
                }
                return z;
        }
    }

    /**
     * Closes the stop dialog on steps 1, 2, 3, 5, 6 and 7 only. The failure screens 0 and 4 and
     * every default step, 8 included, leave it as it is. The six cases are identical, so adding a
     * step to the list means adding one more case with the same call.
     */
    @Override
    public final void hideDialogs() {
        int i = this.step;
        NeckCalibrationActivity neckCalibrationActivity = this.activity;
        switch (i) {
            case 1:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            case 2:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            case 3:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            case 5:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            case 6:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            case 7:
                NeckCalibrationActivity.hideStopDialog(neckCalibrationActivity);
                return;
            default:
                return;
        }
    }
}

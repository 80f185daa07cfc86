/*
 * Drives a gyro calibration screen through four states chosen by the mode given at construction:
 * calibrating (1), calibrated (0), failed (2), and the start screen for any other value.
 * updateView lays out the activity's frames, texts, buttons and progress bar for that state.
 * handleMessage reacts to step messages using the same mode, and hideDialogs closes the dialog
 * that mode may have opened. All mutable state lives on the shared activity: the progress bar, the
 * single animator slot, the guide and failure dialogs, and the failure count. Those values
 * therefore outlive any one callback instance, and steps a mode does not handle go to the
 * CalibrationTask base.
 */
package app.calibration

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.consent.TouchAreaExpander
import app.consent.TouchSizeUtil
import app.listeners.ActionClickListener
import app.listeners2.DialogClickListener
import app.logging.ErrorLog
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity
import text.StringUtils
import logging.AppLog
import res.StringRes
import app.task.CalibrationTask
import util.ArrayFactory

class GyroCalibrationCallback(
    private val activity: GyroCalibrationActivity,
    private val mode: Int
) : CalibrationTask(9, activity) {

    /**
     * Every branch sets the visibility of the description frame, progress frame, help text and
     * start button, and calls setErrorColor, so nothing from the previous state stays visible by
     * accident. Only the failure branch passes true to setErrorColor.
     */
    override fun updateView() {
        when (mode) {
            1 -> {
                activity.descriptionFrame!!.visibility = View.INVISIBLE
                activity.progressFrame!!.visibility = View.VISIBLE
                activity.progressText!!.setText(StringRes.calibrating_your_earbuds)
                activity.progressGuideText!!.setText(StringRes.keep_the_earbuds_still)
                activity.getHelpText!!.visibility = View.GONE
                // Progress starts from 0 on the same 0..1000 scale that the other branches and the
                // handleMessage animations use, so the step-4 animation then runs from 0 to 250.
                activity.progressBar!!.progress = 0
                activity.startButton!!.visibility = View.GONE
                activity.setErrorColor(false)
                AppLog.trace()
                d_2.b1("SET007")
            }

            0 -> {
                activity.descriptionFrame!!.visibility = View.INVISIBLE
                activity.progressFrame!!.visibility = View.VISIBLE
                activity.progressText!!.setText(StringRes.earbuds_calibrated)
                activity.progressGuideText!!.setText(StringRes._360_audio_is_good_to_go)
                activity.getHelpText!!.visibility = View.GONE
                // 1000 is the full value, the same target the success and failure animations end
                // at, so the bar is shown complete without animating.
                activity.progressBar!!.progress = 1000
                activity.startButton!!.setText(StringRes.button_done)
                activity.startButton!!.visibility = View.VISIBLE
                activity.setErrorColor(false)
                d_2.b1("SET009")
            }

            2 -> {
                // The count lives on the activity, so it keeps growing with each failure shown
                // while the activity exists. Nothing in this callback resets it.
                activity.mCountFailure++
                AppLog.log("mCountFailure : " + activity.mCountFailure)
                activity.descriptionFrame!!.visibility = View.INVISIBLE
                activity.progressFrame!!.visibility = View.VISIBLE
                activity.progressText!!.setText(StringRes.couldnt_calibrate_earbuds)
                activity.progressGuideText!!.setText(StringRes.movement_was_detected)
                // Help text appears from the third failure on: counts 1 and 2 hide it, while 3 and
                // above show it.
                activity.getHelpText!!.visibility = if (activity.mCountFailure < 3) View.GONE else View.VISIBLE

                val getHelpButton = activity.getHelpText!!
                // setOnClickListener replaces any listener set on an earlier failure, so repeated
                // failures still leave exactly one listener on the help text.
                getHelpButton.setOnClickListener(ActionClickListener(2, this))
                val isDebug = TouchSizeUtil.debugEnabled
                // Enlarges the touch area of the help button through its parent
                try {
                    val parent = getHelpButton.parent as View
                    val expander = TouchAreaExpander(getHelpButton, null, null, null, null, parent)
                    // post queues the expander on the parent's message queue, so it runs after
                    // this updateView call finishes rather than inline.
                    parent.post(expander)
                } catch (t: Throwable) {
                    // A failure here is only printed and logged, so the rest of the failure screen
                    // below is still set up.
                    t.printStackTrace()
                    ErrorLog.logWithTag("expand() : Exception : ", t.message, "Pearl_TouchExpansionUtil")
                }

                activity.progressBar!!.progress = 1000
                activity.startButton!!.setText(StringRes.try_again)
                activity.startButton!!.visibility = View.VISIBLE
                activity.setErrorColor(true)
                d_2.b1("SET008")
            }

            else -> {
                activity.descriptionFrame!!.visibility = View.VISIBLE
                activity.progressFrame!!.visibility = View.INVISIBLE
                activity.getHelpText!!.visibility = View.GONE
                activity.startButton!!.setText(StringRes.button_start)
                activity.startButton!!.visibility = View.VISIBLE
                activity.setErrorColor(false)
                d_2.b1("SET006")
            }
        }
    }

    /**
     * result starts as true, meaning the message counts as handled; only branches that forward to
     * super.handleMessage can change it. The step is read through activity.getStep and mapped to
     * an index by ArrayFactory.ordinal, and the same index means different things in each mode.
     */
    override fun handleMessage(message: Message): Boolean {
        var result = true

        when (mode) {
            0 -> {
                when (ArrayFactory.ordinal(activity.getStep(message))) {
                    // In the calibrated state, step 0 finishes the activity without involving the
                    // base class; step 1 and any other step are forwarded.
                    0 -> {
                        d_2.a1("SET0091", "SET009", null, null)
                        activity.finish()
                    }
                    1 -> {
                        d_2.a1("SET0090", "SET009", null, null)
                        result = super.handleMessage(message)
                    }
                    else -> result = super.handleMessage(message)
                }
            }
            1 -> {
                // The step text is logged before dispatch, so every step seen while calibrating
                // appears in the log, including steps forwarded to super.
                val s = StringUtils.describe(activity.getStep(message))
                AppLog.log(s)

                when (ArrayFactory.ordinal(activity.getStep(message))) {
                    1 -> {
                        d_2.a1("SET0070", "SET007", null, null)
                        AppLog.trace()
                        val guideDialog = activity.guideDialog
                        // A dialog is built only when none exists or the last one is no longer
                        // showing, so repeated step-1 messages never stack dialogs.
                        if (guideDialog == null || !guideDialog.isShowing) {
                            val builder = AlertDialog.Builder(activity)
                            builder.setMessage(StringRes.stop_calibrating_your_earbuds)
                            builder.setNegativeButton(
                                StringRes.back_calibrating,
                                DialogClickListener(7)
                            )
                            builder.setPositiveButton(
                                StringRes.stop_calibrating,
                                GyroCalibrationDialogClickListener(activity, 0)
                            )
                            // The dialog is kept on the activity so that hideDialogs and later
                            // step-1 messages can find it.
                            activity.guideDialog = builder.show()
                        }
                    }
                    2 -> activity.finish()
                    // Not ready, failed and the timeout (7) all end in the could-not-calibrate step.
                    3, 6, 7 -> {
                        AppLog.trace()
                        // Drops any queued message with what 7 from the activity's handler, so a
                        // pending timeout does not arrive after the failure outcome is already
                        // being shown.
                        activity.messageHandler.removeMessages(7)
                        val anim2 = activity.animator
                        if (anim2 != null) {
                            // The running animator is cancelled before its slot is replaced;
                            // otherwise two animators would write the progress bar at once.
                            anim2.cancel()
                        }
                        // Fills the bar from its current value to 1000 in 200 ms; starting from
                        // 250 after step 4, that animates the last 750.
                        val copy = ValueAnimator.ofInt(activity.progressBar!!.progress, 1000)
                        activity.animator = copy
                        if (copy != null) {
                            copy.duration = 200L
                        }
                        val anim3 = activity.animator
                        if (anim3 != null) {
                            anim3.interpolator = DecelerateInterpolator()
                        }
                        val anim4 = activity.animator
                        if (anim4 != null) {
                            // Each branch hands its own index pair to the two listeners: 1 and 2
                            // here, 0 and 0 at step 4, and 2 and 1 at step 5.
                            anim4.addUpdateListener(GyroProgressUpdateListener(activity, 1))
                        }
                        val anim5 = activity.animator
                        if (anim5 != null) {
                            anim5.addListener(GyroCalibrationAnimatorListener(activity, 2))
                        }
                        val anim6 = activity.animator
                        anim6?.start()
                    }
                    4 -> {
                        val anim7 = activity.animator
                        if (anim7 != null) {
                            anim7.cancel()
                        }
                        // Step 4 only moves the bar part way, to 250 of 1000, keeping the same
                        // cancel-then-replace order as the other animations.
                        val copy2 = ValueAnimator.ofInt(activity.progressBar!!.progress, 250)
                        activity.animator = copy2
                        if (copy2 != null) {
                            copy2.duration = 200L
                        }
                        val anim8 = activity.animator
                        if (anim8 != null) {
                            anim8.interpolator = DecelerateInterpolator()
                        }
                        val anim9 = activity.animator
                        if (anim9 != null) {
                            anim9.addUpdateListener(GyroProgressUpdateListener(activity, 0))
                        }
                        val anim10 = activity.animator
                        if (anim10 != null) {
                            anim10.addListener(GyroCalibrationAnimatorListener(activity, 0))
                        }
                        val anim11 = activity.animator
                        anim11?.start()
                    }
                    5 -> {
                        // The OK result is set before the animation starts, so it is already in
                        // place whenever the activity finishes afterwards.
                        activity.setResult(Activity.RESULT_OK)
                        AppLog.trace()
                        // The pending message 7 is dropped here as well, so a timeout cannot
                        // follow a success.
                        activity.messageHandler.removeMessages(7)
                        val anim12 = activity.animator
                        if (anim12 != null) {
                            anim12.cancel()
                        }
                        val copy3 = ValueAnimator.ofInt(activity.progressBar!!.progress, 1000)
                        activity.animator = copy3
                        if (copy3 != null) {
                            copy3.duration = 200L
                        }
                        val anim13 = activity.animator
                        if (anim13 != null) {
                            anim13.interpolator = DecelerateInterpolator()
                        }
                        val anim14 = activity.animator
                        if (anim14 != null) {
                            anim14.addUpdateListener(GyroProgressUpdateListener(activity, 2))
                        }
                        val anim15 = activity.animator
                        if (anim15 != null) {
                            anim15.addListener(GyroCalibrationAnimatorListener(activity, 1))
                        }
                        val anim16 = activity.animator
                        anim16?.start()
                    }
                    else -> result = super.handleMessage(message)
                }
            }
            2 -> {
                // In the failed state, step 0 restarts calibration through onStartClicked and
                // counts as handled; step 1 and others go to the base class.
                when (ArrayFactory.ordinal(activity.getStep(message))) {
                    1 -> {
                        d_2.a1("SET0080", "SET008", null, null)
                        result = super.handleMessage(message)
                    }
                    0 -> {
                        d_2.a1("SET0082", "SET008", null, null)
                        activity.onStartClicked()
                        result = true
                    }
                    else -> result = super.handleMessage(message)
                }
            }
            else -> {
                // The start screen mirrors the failed state: step 0 starts calibration, while step
                // 1 and others are forwarded.
                when (ArrayFactory.ordinal(activity.getStep(message))) {
                    1 -> {
                        d_2.a1("SET0060", "SET006", null, null)
                        result = super.handleMessage(message)
                    }
                    0 -> {
                        d_2.a1("SET0061", "SET006", null, null)
                        activity.onStartClicked()
                        result = true
                    }
                    else -> result = super.handleMessage(message)
                }
            }
        }

        return result
    }

    /**
     * Mode 1 dismisses the guide dialog, mode 2 dismisses the failure dialog, and other modes
     * close nothing. The dialog stays referenced, which is why the guide dialog check also tests
     * isShowing.
     */
    override fun hideDialogs() {
        when (mode) {
            1 -> {
                val logTag = GyroCalibrationActivity.REQUEST_CODE
                AppLog.trace()
                val dialog = activity.guideDialog
                dialog?.dismiss()
            }
            2 -> {
                val logTag2 = GyroCalibrationActivity.REQUEST_CODE
                AppLog.trace()
                val dialog2 = activity.failureDialog
                dialog2?.dismiss()
            }
        }
    }
}

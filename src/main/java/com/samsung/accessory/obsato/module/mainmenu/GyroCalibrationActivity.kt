/*
 * Runs the earbud gyro calibration screen around a Handler bound to the creating thread's looper.
 * Step numbers passed to sendDelayedMessage become message codes for the HandlerCallback, and
 * CalibrationTask objects given to postCalibrationTask are posted onto the same queue through a
 * TaskRunner. onCreate defaults the result to cancelled, fills the description and help views, and
 * creates a GyroCalibrationCallback as the first runner. onStartClicked checks the earbud status
 * before posting a calibration task, and onDestroy releases the current runner.
 */
package com.samsung.accessory.obsato.module.mainmenu

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.appcompat.widget.Toolbar
import app.base.ConnectionActivity
import app.calibration.GyroCalibrationCallback
import cards.CardRefresher
import com.samsung.accessory.obsato.Application
import fota.FotaUtil
import app.listeners.ActionClickListener
import logging.AppLog
import app.logging.ErrorLog
import app.handler.HandlerCallback
import app.receiver.TaskRunner
import res.ColorIds
import res.IdRes
import res.LayoutIds
import res.PluralResources
import res.StringRes
import steps.CalibrationStep
import app.task.CalibrationTask
import app.consent.TouchAreaExpander

class GyroCalibrationActivity : ConnectionActivity() {

    lateinit var descriptionFrame: View
    lateinit var progressFrame: View
    lateinit var descriptionText: TextView
    lateinit var progressText: TextView
    lateinit var progressBar: SeslProgressBar
    lateinit var progressGuideText: TextView
    lateinit var getHelpText: TextView
    lateinit var startButton: Button
    var mCountFailure = 0
    @JvmField var animator: ValueAnimator? = null
    @JvmField var calibrationRunner: CalibrationTask? = null
    var guideDialog: AlertDialog? = null
    var failureDialog: AlertDialog? = null
    /**
     * Looper.myLooper() must be non-null on the constructing thread, or the !! throws.
     */
    val messageHandler: Handler =
        Handler(Looper.myLooper()!!, HandlerCallback(4, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.trace()
        super.onCreate(savedInstanceState)
        // A caller sees RESULT_CANCELED unless a later setResult replaces it.
        setResult(RESULT_CANCELED)
        setContentView(LayoutIds.activity_gyro_calibration)
        setupToolbar(findViewById<Toolbar>(IdRes.toolbar))
        AppLog.trace()
        CardRefresher.refresh()
        descriptionFrame = findViewById(IdRes.frame_description)
        progressFrame = findViewById(IdRes.frame_progress)
        progressText = findViewById(IdRes.text_progress)
        progressGuideText = findViewById(IdRes.text_progress_guide)
        progressBar = findViewById(IdRes.progress_bar)
        descriptionText = findViewById(IdRes.text_description)
        // The count 5 both selects the plural form and fills the format argument.
        val description01 =
            resources.getQuantityString(
                PluralResources.earbud_calibration_description_01,
                5,
                5
            )
        val desc02 = getString(StringRes.earbud_calibration_description_02)
        // The two description parts are joined with a blank line between them.
        descriptionText.text = java.lang.String.format("%s\n\n%s", description01, desc02)
        getHelpText = findViewById(IdRes.text_get_help)
        // The help text already set in the layout is underlined over its full length.
        SpannableString(getHelpText.text).apply {
            setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            getHelpText.text = this
        }
        startButton = findViewById(IdRes.button_start)
        startButton.setOnClickListener(ActionClickListener(1, this))
        // Enlarges the touch area of the start button once its parent is laid out
        try {
            val parent = startButton.parent as View
            parent.post(TouchAreaExpander(startButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            // Failures are only logged, so onCreate continues with the button's normal touch area.
            e.printStackTrace()
            ErrorLog.print("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }
        // The callback is kept in calibrationRunner so onDestroy can release it, and updateView is
        // called on it once here.
        val callback = GyroCalibrationCallback(this, 3)
        calibrationRunner = callback
        callback.updateView()
    }

    /**
     * super is not called: back is queued immediately as step 2, which is message code 1, instead
     * of finishing directly.
     */
    override fun onBackPressed() {
        AppLog.trace()
        sendDelayedMessage(2, 0L)
    }

    override fun onToolbarNavigateUp(): Boolean {
        AppLog.trace()
        // Returning true marks the up action as handled; up then follows the same path as back.
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        AppLog.trace()
        calibrationRunner?.release()
        super.onDestroy()
    }

    /**
     * When error is true, both the progress text and the bar tint use the red calibration colour.
     * Otherwise the text gets its progress colour and the bar the primary colour.
     */
    fun setErrorColor(error: Boolean) {
        progressText.setTextColor(
            ColorStateList.valueOf(
                getColor(if (error) ColorIds.color_calibration_red else ColorIds.color_calibration_text_progress)
            )
        )
        progressBar.setProgressTintList(
            ColorStateList.valueOf(
                getColor(if (error) ColorIds.color_calibration_red else ColorIds.color_primary)
            )
        )
    }

    /**
     * This maps a message code to the entry at that index of CalibrationStep._values(). A code
     * outside the array is logged and 9 is returned instead. Because sendDelayedMessage stores
     * step - 1, step 2 arrives as code 1 and reads index 1.
     */
    fun getStep(message: Message): Int {
        return try {
            CalibrationStep._values()[message.what]
        } catch (e: Throwable) {
            AppLog.printError(e)
            9
        }
    }

    fun onStartClicked() {
        AppLog.trace()
        val service = Application.coreService
        val status = service.deviceStatus
        // Both earbuds must be connected and placed in the case
        val ready = service.isDeviceConnected() && service.ready && status.coupled &&
                status.placementLeft == 3 && status.placementRight == 3
        AppLog.traceMessage(ready.toString())
        // The service must also be connected and ready and the device coupled. If any check fails,
        // a message asks to put both earbuds in the case and nothing is posted.
        if (ready) {
            postCalibrationTask(GyroCalibrationCallback(this, 1))
        } else {
            FotaUtil.showMessage(this, getString(StringRes.put_both_earbuds_in_the_case_to_start))
        }
    }

    fun sendDelayedMessage(step: Int, delayMillis: Long) {
        val handler = messageHandler
        // Steps are 1-based while message codes are 0-based. For example, step 2 with delay 0
        // queues code 1 for immediate handling.
        handler.sendMessageDelayed(handler.obtainMessage(step - 1), delayMillis)
    }

    fun postCalibrationTask(task: CalibrationTask) {
        // Posting onto the handler's queue runs the task after messages already due there.
        messageHandler.post(TaskRunner(this, 26, task))
    }

    companion object {
        @JvmField
        val REQUEST_CODE: Int = GyroCalibrationActivity::class.java.hashCode() and 0xffff
    }
}

/*
 * Runs the neck calibration screen. It takes the shared Calibrator from NeckManagerHolder,
 * installs stateCallback as its listener, and builds a NeckCalibrationStep that drives the views.
 * Timed steps travel through handler as messages whose codes are one below the step number, and
 * calibrationState is 1 when idle. The companion helpers take the activity as an argument and work
 * on its fields: they animate progressBar, play the completion chime, speak prompts through
 * notificationManager and show the stop dialog, which also halts the animation and the pending
 * step. onDestroy tears these down in turn and detaches stateCallback only if it is still the
 * calibrator's listener.
 */
package com.samsung.accessory.obsato.module.mainmenu

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import util.ArrayFactory
import app.base.ConnectionActivity
import app.calibration.CalibrationAccessibilityDelegate
import app.calibration.NeckCalibrationDialogListener
import app.calibration.NeckCalibrationStep
import app.calibration.NeckEventHandler
import app.clicks.ClickHandler
import compat.NotificationDefaults
import app.consent.TouchAreaExpander
import app.consent.TouchSizeUtil
import app.handler.HandlerCallback
import app.listeners.ActionClickListener
import logging.AppLog
import app.logging.ErrorLog
import com.samsung.sensor.hptlib.Calibrator
import app.notification.NotificationMessage
import app.notification.NotificationTtsCore
import app.receiver.ReceiverDispatcher
import app.receiver.TaskRunner
import text.StringUtils
import app.task.CalibrationTask
import util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.samsung.accessory.obsato.Application
import pearl.NeckManagerHolder
import res.ColorIds
import res.IdRes
import res.LayoutIds
import res.RawIds
import res.StringRes

class NeckCalibrationActivity : ConnectionActivity() {

    var descriptionFrame: View? = null

    var progressFrame: View? = null

    lateinit var descriptionText: TextView

    lateinit var progressText: TextView

    lateinit var progressGuideText: TextView

    lateinit var progressBar: SeslProgressBar

    lateinit var startButton: Button

    var calibratorAnimator: ValueAnimator? = null

    /**
     * 1 is the idle value. cancelCalibration restores it, and onDestroy cancels only while
     * ArrayFactory.compare ranks the state above 1.
     */
    var calibrationState = 1

    @JvmField var calibrationRunner: CalibrationTask? = null

    var chimePlayer: MediaPlayer? = null

    lateinit var appContext: Context

    var isAccessibilityMode = false

    /**
     * Registered in onCreate for the status-updated action and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    val receiver = ReceiverDispatcher(29,this)

    var lottie: LottieAnimationView? = null

    val stateCallback = NeckEventHandler(0,this)

    lateinit var calibrator: Calibrator

    /**
     * Bound to the looper of the thread that constructs the activity; the !! throws if that thread
     * has no looper. Messages sent here and runnables from postCalibrationEvent run in posting
     * order on that thread.
     */
    val handler = Handler(Looper.myLooper()!!,HandlerCallback(5,this))

    lateinit var notificationManager: NotificationTtsCore

    fun cancelCalibration() {
        AppLog.debug("Pearl_NeckCalibrationActivity","cancelNeckCalibratorCal")
        // Drops the pending code-7 message before the reset, so no queued step fires after the
        // state returns to idle.
        removePendingMessages()
        this.calibrationState = 1
    }

    var stopDialog: AlertDialog? = null

    fun pauseAnimator() {
        AppLog.debug("Pearl_NeckCalibrationActivity","calibratorAnimatorPause()")
        calibratorAnimator?.pause()
    }

    fun updateAccessibilityDelegate() {
        try {
            // 0 is View.VISIBLE. A null lottie makes the !! throw, and the catch below swallows
            // that along with any other failure.
            lottie!!.setVisibility(0)
            if (isAccessibilityMode) {
                // Delegate variant 0 is used in accessibility mode and 1 otherwise. onResume
                // resets the mode to false and reapplies the delegate.
                lottie!!.setAccessibilityDelegate(CalibrationAccessibilityDelegate(0))
            } else {
                lottie!!.setAccessibilityDelegate(CalibrationAccessibilityDelegate(1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removePendingMessages() {
        // Only code 7 is cleared, which is the code sendDelayedMessage(8, delay) posts. Other
        // queued codes still run.
        handler.removeMessages(7)
    }

    // Steps are counted from 1, message codes from 0.
    fun sendDelayedMessage(what: Int, delay: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(what - 1), delay)
    }

    override fun onBackPressed() {
        // Back is routed through the handler as step 2 (code 1) with no delay instead of finishing
        // here, so the handler callback decides the outcome. onToolbarNavigateUp takes the same
        // path.
        sendDelayedMessage(2, 0L)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // 0 is RESULT_CANCELED, so the caller sees a cancellation unless a later path sets another
        // result.
        setResult(0x0)
        setContentView(LayoutIds.activity_neck_calibration)
        setupToolbar(findViewById(IdRes.toolbar))
        appContext = applicationContext
        lottie = findViewById<LottieAnimationView>(IdRes.lottie_animation)
        lottie?.setOnClickListener(ClickHandler(12, this))
        // Throws if the holder has no calibrator. Any later screen that sets its own listener
        // replaces the one set next.
        calibrator = NeckManagerHolder.getCalibrator2()!!
        calibrator.listener = stateCallback
        descriptionFrame = findViewById<View>(IdRes.frame_description)
        progressFrame = findViewById<View>(IdRes.frame_progress)
        progressText = findViewById(IdRes.text_progress)
        progressGuideText = findViewById(IdRes.text_progress_guide)
        progressBar = findViewById(IdRes.progress_bar)
        descriptionText = findViewById(IdRes.text_description)
        val description = getString(StringRes.neck_earbud_calibration_description_01)
        descriptionText.setText(String.format(description))
        startButton = findViewById<Button>(IdRes.button_start).also {
            it.setOnClickListener(ActionClickListener(3,this))
            val debugEnabled = TouchSizeUtil.debugEnabled
            try {
                val parent = it.getParent() as View
                // Posted to the parent so the expander runs later on the UI thread rather than
                // inside onCreate. A failure here is printed and logged, not rethrown.
                parent.post(
                    TouchAreaExpander(
                        it,
                        null as Int?,
                        null as Int?,
                        null as Int?,
                        null as Int?,
                        parent
                    )
                )
            } catch (t: Throwable) {
                t.printStackTrace()
                ErrorLog.logError(
                    "expand() : Exception : ",
                    t.message,
                    "Pearl_TouchExpansionUtil"
                )
            }
        }
        // Kept in calibrationRunner so onDestroy can release it; updateView draws its initial
        // state.
        val stretchCalibration = NeckCalibrationStep(this,8)
        calibrationRunner = stretchCalibration
        stretchCalibration.updateView()
        notificationManager = Application.notificationCoreService.ttsCore
        val filter = IntentFilter()
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
        NotificationDefaults.registerReceiver(this, receiver, filter, null as String?, 4)
        updateAccessibilityDelegate()
    }

    override fun onToolbarNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Teardown order is: release the step, free the chime player, stop speech, cancel any
        // running calibration, detach the listener, then unregister the receiver.
        calibrationRunner?.release()
        AppLog.debug("Pearl_NeckCalibrationActivity","stopChime()")
        chimePlayer?.release()
        chimePlayer = null
        AppLog.debug("Pearl_NeckCalibrationActivity","stopTTS()")
        notificationManager.stop(false)
        if (ArrayFactory.compare(this.calibrationState, 1) > 0) {
            cancelCalibration()
        }

        // Identity check: if another screen has replaced the listener since onCreate, that
        // listener is left in place.
        if (calibrator.listener === stateCallback) {
            calibrator.listener = null
        }
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        lottie?.let {
            // Restarts the animation and resets the delegate to non-accessibility mode on every
            // resume.
            it.playAnimation()
            isAccessibilityMode = false
            updateAccessibilityDelegate()
        }

        com.bumptech.glide.d_2.b1("SET011")
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun getMessageDelay(context: NeckCalibrationActivity, message: Message): Int {
            return try {
                // Looks the delay up by message code. Any failure, such as a code beyond the
                // table, yields 10.
                StringUtils.valuesTable().get(message.what)
            } catch (e: Throwable) {
                10
            }
        }

        @JvmStatic
        fun startTts(context: NeckCalibrationActivity, msg: String) {
           AppLog.debug("Pearl_NeckCalibrationActivity","startTTS()")
           val notificationMessage = NotificationMessage(4869,0L, "", msg,"","")
            context.notificationManager.add(notificationMessage)
           // Playback starts only when the queue has entries and AppUtils.isTtsDisabled() is
           // false; otherwise only the add happens.
           if (context.notificationManager.size() > 0 && !AppUtils.isTtsDisabled()) {
               context.notificationManager.update(context.appContext, false)
           }
        }

        @JvmStatic
        fun showStopDialog(context: NeckCalibrationActivity) {
            // Pauses the progress animation and drops the pending code-7 step before asking, so
            // nothing advances while the dialog is up.
            context.pauseAnimator()
            context.removePendingMessages()
            val stop = context.stopDialog
            // A new dialog is built only when none is showing, so repeated stop requests never stack
            // dialogs. A closed one fails the check and is rebuilt.
            if (stop == null || !stop.isShowing) {
                val dialog = AlertDialog.Builder(context).apply {
                    setMessage(StringRes.stop_calibrating_your_earbuds)
                    // Not cancelable, so back presses and outside taps do nothing. Only the two
                    // buttons, handled by NeckCalibrationDialogListener modes 0 and 1, close it.
                    setCancelable(false)
                    setNegativeButton(StringRes.back_calibrating, NeckCalibrationDialogListener(context, 0))
                    setPositiveButton(StringRes.stop_calibrating, NeckCalibrationDialogListener(context, 1))
                }
                context.stopDialog = dialog.show()
            }
        }

        @JvmStatic
        fun hideStopDialog(context: NeckCalibrationActivity) {
            // The reference stays set until the next showStopDialog replaces it.
            context.stopDialog?.dismiss()
        }

        @JvmStatic
        fun animateProgress(context: NeckCalibrationActivity, step: Int) {
            AppLog.debug("Pearl_NeckCalibrationActivity","calibratorAnimator : " + step)
            val animator = context.calibratorAnimator
            // Cancelling the previous animator keeps only one running. calibratorAnimator is then
            // replaced, so pauseAnimator targets the new one.
            animator?.cancel()
            // Targets step * 10. For example, step 4 moves the bar from its current value, say 20,
            // to 40 over 5000 ms, slowing near the end.
            ValueAnimator.ofInt(context.progressBar.progress, step * 10).apply {
                context.calibratorAnimator = this
                duration = 5000L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    context.calibratorAnimator?.animatedValue?.let {
                        context.progressBar.setProgress(it as Int)
                    }
                }
                start()
            }
        }

        @JvmStatic
        fun playChime(context: NeckCalibrationActivity) {
            AppLog.debug("Pearl_NeckCalibrationActivity","playChime()")
            // Created on first use and reused after that. onDestroy releases it and clears the
            // field, so a later call would create a new one.
            if (context.chimePlayer == null) {
                context.chimePlayer = MediaPlayer.create(context, RawIds.neck_calibration_complete)
            }
            context.chimePlayer!!.start()
        }

        @JvmStatic
        fun updateTextColor(context: NeckCalibrationActivity, isError: Boolean) {
            // An error turns both the text and the bar red. Otherwise the text gets its progress
            // color and the bar the primary color.
            val color = if (isError) ColorIds.color_calibration_red else ColorIds.color_calibration_text_progress
            context.progressText.setTextColor(ColorStateList.valueOf(context.getColor(color)))
            val progressTint = if (isError) ColorIds.color_calibration_red else ColorIds.color_primary
            context.progressBar.setProgressTintList(ColorStateList.valueOf(context.getColor(progressTint)))
        }

        @JvmStatic
        fun postCalibrationEvent(context: NeckCalibrationActivity, step: NeckCalibrationStep) {
            // Posting through handler queues the step's work behind any messages already waiting,
            // on the same thread.
            context.handler.post(TaskRunner(context, 27, step))
        }
    }
}

/*
 * Runs an earbud fit check screen as a small state machine over FitTestState. updateState lays out
 * the views for TUTORIAL, READY, CHECKING or RESULT and then records the state, while small
 * setters each toggle one group of views. startFitTest2 moves to CHECKING and runs a four-second
 * progress animator. onFitCheckResult reads the per-earbud fit values from the core service's
 * device status and either shows RESULT or falls back to the starting state. A broadcast receiver
 * is registered in onCreate and removed in onDestroy, and clearProgress stops a running animator
 * or pending timeout before the TUTORIAL and READY layouts and on destroy.
 */
package com.samsung.accessory.obsato.module.mainmenu

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import animation.ProgressUpdateListener
import app.base.ConnectionActivity
import app.calibration.FitTestClickListener
import app.calibration.FitTestState
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import compat.NotificationDefaults
import app.listeners.AppHelper
import logging.AppLog
import app.receiver.AlertDialogBuilder
import app.receiver.ReceiverDispatcher
import res.ColorIds
import res.DrawableIds
import com.samsung.accessory.hearablemgr.FeatureManager
import com.samsung.accessory.hearablemgr.Feature
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.message.SingleOptionMessage
import util.CommonUtil
import util.AppUtils

class FitTestActivity : ConnectionActivity() {

    private val TAG = "Pearl_FitTestActivity"
    /**
     * These are fit codes compared against deviceStatus.fitFirst and fitSecond. In RESULT only 1
     * counts as a good fit, and a 2 on either side makes onFitCheckResult reject the check with a
     * noise dialog instead of showing a result.
     */
    val fitNormalValue = 1
    val fitLooseValue = 2

    lateinit var imageWebLinkBackground: ImageView
    lateinit var imageWebLink: ImageView
    lateinit var imageFitTestLeft: ImageView
    lateinit var imageFitTestRight: ImageView
    lateinit var textFitTestState: TextView
    lateinit var textFitTestLeftResult: TextView
    lateinit var textFitTestRightResult: TextView
    lateinit var textFitTestLink: TextView
    lateinit var layoutFitTestProgress: LinearLayout
    lateinit var progressFitTest: ProgressBar
    lateinit var layoutFitTestButton: FrameLayout
    lateinit var textFitTestButton: TextView
    lateinit var earbudLeftView: View
    lateinit var earbudRightView: View
    /**
     * The animator is kept after the animation ends, so clearProgress checks isRunning to avoid
     * sending a stop message for a finished animator.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * This is set at the end of updateState or by showTutorial; because it is lateinit, reading it
     * before showInitialState runs in onCreate would throw.
     */
    lateinit var state: FitTestState
    var checkRunning = false
    /**
     * This is decided once in onCreate. When true, the screen starts in TUTORIAL, READY labels its
     * button as next, and setLinkVisible keeps the text link hidden.
     */
    var showTutorial = false

    /**
     * clearProgress treats any pending message with code 0 here as an active timeout, and clears
     * it.
     */
    val timeOutHandler = Handler()

    val coreMessageReceiver = ReceiverDispatcher(27, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.debug(TAG, "onCreate()")
        setContentView(LayoutIds.activity_fit_test)
        setupToolbar(findViewById<Toolbar>(IdRes.toolbar))

        imageWebLinkBackground = findViewById(IdRes.image_web_link_background)
        imageWebLink = findViewById(IdRes.image_web_link)
        imageFitTestLeft = findViewById(IdRes.image_fit_test_left)
        imageFitTestRight = findViewById(IdRes.image_fit_test_right)
        textFitTestLeftResult = findViewById(IdRes.text_fit_test_left_result)
        textFitTestRightResult = findViewById(IdRes.text_fit_test_right_result)
        textFitTestState = findViewById(IdRes.text_fit_test_state)
        textFitTestLink = findViewById(IdRes.text_fit_test_link)
        layoutFitTestProgress = findViewById(IdRes.layout_fit_test_progress)
        progressFitTest = findViewById(IdRes.progress_fit_test)
        layoutFitTestButton = findViewById(IdRes.layout_fit_test_button)
        textFitTestButton = findViewById(IdRes.text_fit_test_button)
        earbudLeftView = findViewById(IdRes.view_va_earbud_left)
        earbudRightView = findViewById(IdRes.view_va_earbud_right)

        // The tutorial is shown only if the feature is enabled and the current device lacks the
        // flag that AppUtils.hasDeviceFlag checks.
        showTutorial = FeatureManager.isEnabled(Feature.FIT_TEST_TUTORIAL) &&
                !AppUtils.hasDeviceFlag(AppUtils.getCurrentDevice())

        // Each clickable view gets a FitTestClickListener with its own code: 3 for this image, 2
        // for the text link, 0 for the button text and 1 for its frame.
        imageWebLink.setOnClickListener(FitTestClickListener(this, 3))
        imageWebLink.contentDescription = getString(StringRes.fit_test_check_your_earbud_fit)

        val text = SpannableString(getString(StringRes.fit_test_link))
        // The underline covers the whole link text, from index 0 to its length.
        text.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textFitTestLink.text = text
        textFitTestLink.setOnClickListener(FitTestClickListener(this, 2))

        // This runs after every view above is bound, because updateState touches all of them.
        showInitialState()
        textFitTestButton.setOnClickListener(FitTestClickListener(this, 0))
        layoutFitTestButton.setOnClickListener(FitTestClickListener(this, 1))

        val messageFilter = IntentFilter().apply {
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT")
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE")
            addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED")
        }
        // onDestroy unregisters this same receiver instance.
        NotificationDefaults.registerReceiver(this, coreMessageReceiver, messageFilter, null, 4)
        // This stores false under the fit-test tip card preference key every time the screen is
        // created.
        AppHelper.putPreference("preference_tipcards.fit_test_show_again", false)
    }

    override fun onDestroy() {
        // clearProgress runs after this, so leaving the screen while a check or timeout is active
        // still sends the stop message.
        unregisterReceiver(coreMessageReceiver)
        clearProgress()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        d_2.b1("269")
    }

    override fun onToolbarNavigateUp(): Boolean {
        d_2.a1("1000", "269", null, null)
        finish()
        return super.onToolbarNavigateUp()
    }

    /**
     * The TUTORIAL and READY branches first call clearProgress, which cancels a running check.
     * CHECKING and RESULT leave the animator alone, and every branch ends by storing newState.
     */
    fun updateState(newState: FitTestState) {
        AppLog.debug(TAG, "updateState $newState")
        when (newState) {
            FitTestState.TUTORIAL -> {
                clearProgress()
                showTutorial()
            }
            FitTestState.READY -> {
                clearProgress()
                setStateText(StringRes.go_to_a_quiet_place_and_put_in_your_earbuds)
                setWebLinkVisible(false)
                setLinkVisible(false)
                setProgressVisible(false)
                setEarbudImagesVisible(true)
                setButtonVisible(true)
                setResultTextVisible(true)
                // With the tutorial enabled, READY is an extra step before starting, so the button
                // reads next instead of start.
                textFitTestButton.text = getString(
                    if (showTutorial) StringRes.next else StringRes.fit_test_start
                )
                setButtonStyle(false)
                // This overwrites the result texts with in-ear or not-in-ear and enables the
                // button only when both earbuds are worn, so READY cannot start a check with an
                // earbud out.
                updateEarbudStatus()
                imageFitTestLeft.setColorFilter(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                imageFitTestRight.setColorFilter(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                textFitTestLeftResult.setTextColor(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                textFitTestRightResult.setTextColor(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
            }

            FitTestState.CHECKING -> {
                setStateText(StringRes.keep_your_earbuds_in)
                setWebLinkVisible(false)
                setLinkVisible(false)
                setProgressVisible(true)
                setEarbudImagesVisible(true)
                setButtonVisible(true)
                // While checking, the result texts are hidden and the button switches to the grey
                // stop style.
                setResultTextVisible(false)
                textFitTestButton.text = getString(StringRes.settings_find_my_gear_btn_stop)
                setButtonStyle(true)
                imageFitTestLeft.setColorFilter(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                imageFitTestRight.setColorFilter(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                textFitTestLeftResult.setTextColor(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
                textFitTestRightResult.setTextColor(NotificationDefaults.getColor(applicationContext, ColorIds.fit_test_text_normal_color))
            }

            FitTestState.RESULT -> {
                setWebLinkVisible(false)
                setLinkVisible(true)
                setProgressVisible(false)
                setEarbudImagesVisible(true)
                setButtonVisible(true)
                setResultTextVisible(true)
                textFitTestButton.text = getString(StringRes.retry)
                setButtonStyle(false)

                // Only the value 1 counts as good. When RESULT is reached from onFitCheckResult a
                // value of 2 never gets here, so poor covers the remaining values.
                val leftNormal = Application.coreService.deviceStatus.fitFirst == fitNormalValue
                val rightNormal = Application.coreService.deviceStatus.fitSecond == fitNormalValue

                // For example, fitFirst 1 and fitSecond 1 show the good-fit text and hide both the
                // retry button and the link. fitFirst 1 with fitSecond 0 shows the left-good,
                // right-poor text and keeps retry visible.
                if (leftNormal && rightNormal) {
                    setStateText(StringRes.you_have_got_a_good_fit)
                    setButtonVisible(false)
                    setLinkVisible(false)
                } else if (leftNormal) {
                    setStateText(StringRes.ear_adaptation_poor_fit_left_good_right_poor)
                } else if (rightNormal) {
                    setStateText(StringRes.ear_adaptation_poor_fit_left_poor_right_good)
                } else {
                    setStateText(StringRes.ear_adaptation_poor_fit_left_poor_right_poor)
                }

                // Each side is tinted and labelled on its own: the normal colour with good fit, or
                // the loose colour with poor fit.
                imageFitTestLeft.setColorFilter(NotificationDefaults.getColor(applicationContext, if (leftNormal) ColorIds.fit_test_text_normal_color else ColorIds.fit_test_text_loose_color))
                imageFitTestRight.setColorFilter(NotificationDefaults.getColor(applicationContext, if (rightNormal) ColorIds.fit_test_text_normal_color else ColorIds.fit_test_text_loose_color))
                textFitTestLeftResult.setTextColor(NotificationDefaults.getColor(applicationContext, if (leftNormal) ColorIds.fit_test_text_normal_color else ColorIds.fit_test_text_loose_color))
                textFitTestRightResult.setTextColor(NotificationDefaults.getColor(applicationContext, if (rightNormal) ColorIds.fit_test_text_normal_color else ColorIds.fit_test_text_loose_color))
                textFitTestLeftResult.text = getString(if (leftNormal) StringRes.good_fit else StringRes.poor_fit)
                textFitTestRightResult.text = getString(if (rightNormal) StringRes.good_fit else StringRes.poor_fit)

                d_2.o1(if (leftNormal) 1 else 0, "SET0014")
                d_2.o1(if (rightNormal) 1 else 0, "SET0015")
                // The L and R accessibility labels are rebuilt here because the result texts just
                // changed.
                updateContentDescriptions()
            }
        }
        this.state = newState
    }

    /**
     * This lays out TUTORIAL: the web link image is shown and the earbud images and results are
     * hidden. It sets state itself, and updateState then stores the same value again.
     */
    fun showTutorial() {
        setStateText(StringRes.fit_test_check_your_earbud_fit)
        setWebLinkVisible(true)
        setLinkVisible(false)
        setProgressVisible(false)
        setEarbudImagesVisible(false)
        setButtonVisible(true)
        setResultTextVisible(false)
        textFitTestButton.text = getString(StringRes.fit_test_start)
        setButtonStyle(false)
        this.state = FitTestState.TUTORIAL
    }

    /**
     * Both fit values come from the core service's device status. If either side is 2, a noise
     * dialog is shown and the screen returns to its starting state; for example, left 1 and right
     * 2 gives the dialog. The stop message is sent after either branch.
     */
    fun onFitCheckResult() {
        checkRunning = false
        val leftFitResult = Application.coreService.deviceStatus.fitFirst
        val rightFitResult = Application.coreService.deviceStatus.fitSecond

        if (leftFitResult == fitLooseValue || rightFitResult == fitLooseValue) {
            AlertDialogBuilder(applicationContext).apply {
                params.title = applicationContext.getString(StringRes.cant_check_earbud_fit)
                params.message = applicationContext.getString(StringRes.there_is_too_much_noise)
                show()
            }
            // showInitialState goes through updateState, and its TUTORIAL and READY branches run
            // clearProgress.
            showInitialState()
        } else {
            updateState(FitTestState.RESULT)
        }
        sendFitTestMessage(false)
    }

    /**
     * Wearing flags count only while the device is connected, so a disconnect shows both sides as
     * not in ear. For example, connected with left worn and right not gives left alpha 1.0, right
     * alpha 0.4, not-in-ear on the right, and a disabled button dimmed to 0.4.
     */
    fun updateEarbudStatus() {
        val connected = Application.coreService.isDeviceConnected()
        val leftStatus = connected && Application.coreService.deviceStatus.wearingLeft
        val rightStatus = connected && Application.coreService.deviceStatus.wearingRight

        imageFitTestLeft.alpha = if (leftStatus) 1.0f else 0.4f
        imageFitTestRight.alpha = if (rightStatus) 1.0f else 0.4f
        textFitTestLeftResult.text = getString(if (leftStatus) StringRes.in_ear else StringRes.not_in_ear)
        textFitTestRightResult.text = getString(if (rightStatus) StringRes.in_ear else StringRes.not_in_ear)
        textFitTestButton.isEnabled = leftStatus && rightStatus
        layoutFitTestButton.isEnabled = leftStatus && rightStatus
        layoutFitTestButton.alpha = if (textFitTestButton.isEnabled) 1.0f else 0.4f
        updateContentDescriptions()
    }

    /**
     * Each label is the side letter plus the current result text, so callers must set the result
     * text before calling this.
     */
    fun updateContentDescriptions() {
        earbudLeftView.contentDescription = "L " + textFitTestLeftResult.text
        earbudRightView.contentDescription = "R " + textFitTestRightResult.text
    }

    /**
     * The stop message is sent once for a running animator and once more for a pending timeout.
     * When neither is active, nothing is sent and only the bar and checkRunning are reset.
     */
    fun clearProgress() {
        // Listeners are removed before cancel because ValueAnimator.cancel notifies its listeners
        // of both cancel and end, and their end handling would otherwise run.
        progressAnimator?.let { animator ->
            if (animator.isRunning) {
                AppLog.debug(TAG, "clearProgress() checking is canceled")
                animator.removeAllListeners()
                animator.cancel()
                sendFitTestMessage(false)
            }
        }

        timeOutHandler.let { handler ->
            if (handler.hasMessages(0)) {
                AppLog.debug(TAG, "clearProgress() timeOutHandler is canceled")
                // This removes every callback and message on the handler, not only the code-0
                // message that was checked.
                handler.removeCallbacksAndMessages(null)
                sendFitTestMessage(false)
            }
        }

        progressFitTest.progress = 0
        checkRunning = false
    }

    fun showInitialState() {
        if (showTutorial) {
            updateState(FitTestState.TUTORIAL)
        } else {
            updateState(FitTestState.READY)
        }
    }

    /**
     * Besides toggling the two web link images, this re-anchors the top of the state text: below
     * the web link background when shown, otherwise below the progress layout. That layout keeps
     * its place when hidden because setProgressVisible uses INVISIBLE. Reassigning layoutParams is
     * what applies the change.
     */
    fun setWebLinkVisible(visible: Boolean) {
        imageWebLinkBackground.visibility = if (visible) View.VISIBLE else View.GONE
        imageWebLink.visibility = if (visible) View.VISIBLE else View.GONE
        AppLog.debug(TAG, "Show Web Link Image : $visible")
        val params = textFitTestState.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom =
            if (visible) IdRes.image_web_link_background
            else IdRes.layout_fit_test_progress
        textFitTestState.layoutParams = params
    }

    fun setButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space, so hiding it after a good fit does not shift the
        // layout.
        layoutFitTestButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setLinkVisible(visible: Boolean) {
        // The link is never shown while the tutorial is enabled, whatever visible is.
        textFitTestLink.visibility = if (!showTutorial && visible) View.VISIBLE else View.GONE
    }

    fun setStateText(resId: Int) {
        textFitTestState.setText(resId)
    }

    fun setProgressVisible(visible: Boolean) {
        layoutFitTestProgress.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setButtonStyle(checking: Boolean) {
        // When checking is true, the grey text colour and grey shape used during CHECKING are
        // applied; false restores the normal button style.
        textFitTestButton.setTextColor(NotificationDefaults.getColor(applicationContext, if (checking) ColorIds.color_button_text_grey else ColorIds.color_button_text))
        layoutFitTestButton.background = NotificationDefaults.getDrawable(applicationContext, if (checking) DrawableIds.button_shape_grey else DrawableIds.button_shape)
    }

    fun setEarbudImagesVisible(visible: Boolean) {
        // These two labels are looked up on each call instead of being held in fields.
        findViewById<View>(IdRes.text_fit_test_left).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        findViewById<View>(IdRes.text_fit_test_right).visibility = if (visible) View.VISIBLE else View.INVISIBLE
        imageFitTestLeft.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        imageFitTestRight.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setResultTextVisible(visible: Boolean) {
        textFitTestLeftResult.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        textFitTestRightResult.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * During a call this only shows a toast and returns. Otherwise it switches to CHECKING first,
     * then animates from 0 to the progress bar's max over 4000 ms. The animator is kept in
     * progressAnimator so clearProgress can cancel it, and both of its listeners receive this
     * activity.
     */
    fun startFitTest2() {
        if (AppUtils.isCalling()) {
            AppLog.debug(TAG, "startFitTest() fail : device is calling")
            CommonUtil.showToast(this, getString(StringRes.cant_check_fit_during_call))
            return
        }

        updateState(FitTestState.CHECKING)
        val animator = ValueAnimator.ofInt(0, progressFitTest.max)
        progressAnimator = animator
        animator.duration = 4000L
        animator.addUpdateListener(ProgressUpdateListener(2, this))
        animator.addListener(e_2(10, this))
        animator.start()
    }

    /**
     * This sends a single-option SPP message with a fixed id byte and option 1 to start or 0 to
     * stop. clearProgress and onFitCheckResult use only the stop form.
     */
    fun sendFitTestMessage(start: Boolean) {
        AppLog.debug(TAG, "sendFitTestSppMessage : $start")
        Application.coreService.sendSppMessage(
            SingleOptionMessage(
                (-99).toByte(),
                if (start) 1.toByte() else 0.toByte()
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Runs a setup-wizard terms screen. It picks a region-specific terms implementation, inflates that
 * implementation's layout into the screen, and then moves a numbered continue state through
 * permission, companion-device and notification-access steps. nextToOnClickButtonAgree performs
 * each step and is called from onResume, from onClickButtonContinueStart and from itself. Each
 * branch stores the next state before it opens any outside screen, so the next onResume picks up
 * where the flow stopped. onActivityResult handles age-verification and kids-account results and,
 * on an OK result for request code 0, opens the home screen. Per-device preferences hold the
 * under-14 flag and the accepted EULA and privacy-notice versions.
 */
package com.samsung.accessory.obsato.module.setupwizard

import android.app.Dialog
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.module.home.activity.HomeActivity

import app.receiver.AlertDialogBuilder
import app.setupwizard.callbacks.DialogCancelListener
import app.setupwizard.callbacks.ParentConsentCallback
import app.setupwizard.callbacks.SetupCallback
import app.setupwizard.callbacks.TermsNotificationDialogListener
import app.notification.NotificationUtil
import app.listeners.ActionClickListener
import app.listeners.ActivityDismissListener
import app.listeners.AppHelper
import app.listeners2.DialogClickListener
import app.base.OrientationActivity
import app.base.PermissionChecker
import app.consent.CompanionDeviceUtil
import app.consent.ConsentMessenger
import app.consent.HelperHolder
import app.consent.KidsAccountUtil
import app.dashboard.ResponseCallback
import app.consent2.TermsAndConditionsBasicImpl
import app.consent2.TermsAndConditionsChinaImpl
import app.consent2.TermsAndConditionsDefaultImpl
import app.consent2.TermsAndConditionsImplAbstract
import app.consent2.TermsAndConditionsRegionImpl
import util.CommonUtil
import app.core.CommonHelpers
import util.AppUtils
import app.logging.ErrorLog
import logging.AppLog
import logutil.LogUtil
import util.ArrayFactory
import app.animation.ProgressAnimationCallback
import res.ColorIds
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.age.AgeCallback
import legal.LegalTextProvider
import privacy.PrivacyAgeHelper
import privacy.PrivacyNoticeUtil

class TermsAndConditionsActivity : OrientationActivity(), SetupCallback {
    /**
     * Set to this activity in onCreate and passed to the sign-in and age checks in place of this.
     */
    lateinit var termsActivity: TermsAndConditionsActivity
    /**
     * Assigned in onCreate before onResume reads it, so updateUi and onContinue never see it
     * uninitialized.
     */
    lateinit var termsImpl: TermsAndConditionsImplAbstract
    lateinit var cancelText: TextView
    lateinit var continueButton: Button

    lateinit var progressImage: ImageView
    /**
     * Only set when the progress image's drawable is an AnimatedVectorDrawable;
     * resetContinueButton does nothing while it is null.
     */
    var animatedDrawable: AnimatedVectorDrawable? = null
    lateinit var permissionChecker: PermissionChecker
    val animationCallback = ProgressAnimationCallback(1, this)
    var allowNotificationDialog: Dialog? = null

    /**
     * Step code read by nextToOnClickButtonAgree through ArrayFactory.stepIndex. It starts at 1,
     * the value that also resets the continue button.
     */
    var continueState: Int = 1
    /**
     * Loaded from the per-device preference in onCreate and set to true after a successful age or
     * kids-account check.
     */
    var isUnder14: Boolean = false

    /**
     * Moves the state to 2 and runs the step function at once, so the permission flow starts from
     * that state.
     */
    fun onClickButtonContinueStart() {
        Log.i(TAG, "onClickButtonContinueStart() : true")
        continueState = 2
        nextToOnClickButtonAgree()
    }

    /**
     * If the under-14 flag is already set, this continues directly. For a signed-in account,
     * ParentConsentCallback gets a result: true for an under-14 account on a Korea or
     * special-region model, and the outcome of a requested age verification for any other
     * Korea-model account. Every other signed-in case passes false. When no account is signed in,
     * the flow only continues if under14Required is true, so the call from onCreate with false
     * does nothing in that case.
     */
    fun onClickButtonContinueUnder14YearsOld(under14Required: Boolean) {
        Log.i(TAG, "onClickButtonContinueUnder14YearsOld()")
        if (this.isUnder14) {
            onClickButtonContinueStart()
        } else if (CommonUtil.isAccountSignedIn(termsActivity)) {
            val activity: TermsAndConditionsActivity? = termsActivity
            val callback = ParentConsentCallback(this, under14Required)
            if (activity == null) {
                callback.onResult(false)
            } else if (AppUtils.isKoreaModel(AppUtils.getModelName())) {
                Log.i(PrivacyAgeHelper.TAG, "needToShowAgeVerification invoked: Korea model")
                if (PrivacyAgeHelper.isUnder14Account(activity)) {
                    callback.onResult(true)
                } else {
                    PrivacyAgeHelper.requestAgeVerification(activity, AgeCallback(2, callback))
                }
            } else if (AppUtils.isSpecialRegion(AppUtils.getModelName())) {
                if (PrivacyAgeHelper.isUnder14Account(activity)) {
                    callback.onResult(true)
                } else {
                    callback.onResult(false)
                }
            } else {
                callback.onResult(false)
            }
        } else if (under14Required) {
            onClickButtonContinueStart()
        }
    }

    fun onClickEULA() {
        Log.i(TAG, "onClickEULA()")
        val intent = Intent(this, NoticeEULAActivity::class.java)
        startActivity(intent)
    }

    fun onClickPermissions() {
        Log.i(TAG, "onClickPermissions()")
        val intent = Intent(this, PermissionsActivity::class.java)
        startActivity(intent)
    }

    fun onClickPrivacyPolicy() {
        Log.i(TAG, "onClickPrivacyPolicy()")
        val intent = Intent(this, NoticePrivacyPolicyActivity::class.java)
        startActivity(intent)
    }

    fun onClickReportDiagnosticInfo() {
        Log.i(TAG, "onClickReportDiagnosticInfo()")
        val intent = Intent(this, NoticeDiagnosticInfoActivity::class.java)
        startActivity(intent)
    }

    /**
     * The whole reset sits inside the null check, so without an animated drawable the button's
     * color and clickability stay as they were.
     */
    fun resetContinueButton() {
        animatedDrawable?.apply {
            stop()
            progressImage.visibility = View.GONE
            continueButton.setTextColor(Application.instance.getColor(ColorIds.color_white))
            continueButton.isClickable = true
        }
    }

    fun setContinueState(state: Int) {
        Log.i(TAG, "setContinueState() : " + CommonHelpers.setupStepName(state))
        // State 1 counts as the idle state, so moving back to it stops the progress animation and
        // makes the button usable again.
        if (state == 1) {
            resetContinueButton()
        }
        this.continueState = state
    }

    fun showAllowNotificationAccessDialog() {
        Log.i(TAG, "showAllowNotificationAccessDialog()")
        // A dialog that is still showing is cancelled and dropped first, so at most one such
        // dialog is on screen. A dialog that is not showing has its reference overwritten below.
        allowNotificationDialog?.apply {
            if (isShowing) {
                cancel()
                allowNotificationDialog = null
            }
        }

        AlertDialogBuilder(this).apply {
            params.title = getString(StringRes.turn_on_notifications_dialog_title, getString(StringRes.app_name))
            params.message = getString(StringRes.turn_on_notifications_dialog_content, getString(StringRes.app_name))
            setPositiveButton(StringRes.ok, TermsNotificationDialogListener(this@TermsAndConditionsActivity, 0))
            setNegativeButton(StringRes.cancel, TermsNotificationDialogListener(this@TermsAndConditionsActivity, 1))
            params.onDismissListener = ActivityDismissListener(this@TermsAndConditionsActivity, 1)
            params.onCancelListener = DialogCancelListener(0, this@TermsAndConditionsActivity)
            // Not cancelable, so the user must close it with one of the two buttons.
            params.cancelable = false
            allowNotificationDialog = create()
        }
        allowNotificationDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode)

        // Request code 0 with an OK result ends the wizard: this activity's own result is set to
        // OK, the home screen opens with the auto-connect and from-setup-wizard extras, and the
        // activity finishes.
        if (requestCode == REQUEST_NONE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)

            Log.i(TAG, "startHomeActivity()")
            Intent(this, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("HomeActivity.extra.AUTO_CONNECT", true)
                putExtra("HomeActivity.extra.FROM_SETUPWIZARD", true)
            }.run {
                startActivity(this)
            }
            finish()
            return
        }

        if (requestCode == AdultVerifyWebViewActivity.requestCodeVerifyAge) {
            LogUtil.logWithInt("REQUEST_CODE : Adult verify : ", resultCode, TAG)
            if (resultCode == RESULT_OK) {
                // Saved per device, so the next onCreate skips the under-14 check.
                isUnder14 = true
                AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.under.14", true)
                return
            } else {
                AlertDialogBuilder(this@TermsAndConditionsActivity).apply {
                    setMessage(StringRes.authentication_failed)
                    setPositiveButton(StringRes.ok, DialogClickListener(14))
                }.show()
                resetContinueButton()
            }
        } else if (requestCode == KidsAccountUtil.classTag) {
            LogUtil.logWithInt("REQUEST_CODE : Samsung Account Kids : ", resultCode, TAG)

            if (resultCode == RESULT_OK) {
                isUnder14 = true
                AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.under.14", true)
                // Sets the application context and clears the retry counter before the consent
                // message is sent.
                ConsentMessenger.appContext = Application.instance
                ConsentMessenger.retryCount = 0
                HelperHolder.helper.sendConsentMessage()
                return
            }

            AlertDialogBuilder(this@TermsAndConditionsActivity).apply {
                setMessage(StringRes.authentication_failed)
                setPositiveButton(StringRes.ok, DialogClickListener(14))
            }.show()
            resetContinueButton()
        } else if (requestCode == REQUEST_NONE) {
            resetContinueButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        termsActivity = this@TermsAndConditionsActivity

        permissionChecker = PermissionChecker(this)
        // Turned off here; the permission step methods below are what this screen calls on it.
        permissionChecker.enabled = false

        setContentView(LayoutIds.activity_terms_and_conditions)

        cancelText = findViewById(IdRes.text_cancel)
        continueButton = findViewById(IdRes.button_continue)

        val modelName = AppUtils.getModelName()
        // Only devices that are neither domestic nor special-region get 96-pixel side margins
        // around the continue button. The cast requires that button's parent to be a LinearLayout.
        if (!AppUtils.isDomesticDevice() && !AppUtils.isSpecialRegion(modelName)) {
            findViewById<FrameLayout>(IdRes.layout_button_continue).layoutParams.let {
                (it as LinearLayout.LayoutParams).marginStart = 96
                it.marginEnd = 96
            }
        }

        progressImage = findViewById(IdRes.image_button_progress)
        progressImage.drawable?.let {
            if (it is AnimatedVectorDrawable) {
                animatedDrawable = it
                it.registerAnimationCallback(animationCallback)
            }
        }

        continueButton.setOnClickListener(ActionClickListener(18, this))

        val modelName2 = AppUtils.getModelName()
        // The order of the checks matters: a model that is legacy or special gets the default
        // implementation with 0 even when a later check would also match. For example, a
        // special-region model that is also legacy never reaches the region implementation.
        termsImpl = when {
            AppUtils.isLegacyModel(modelName2) || AppUtils.isSpecialModel(modelName2) -> {
                TermsAndConditionsDefaultImpl(this, this, 0)
            }
            AppUtils.isSpecialRegion(modelName2) -> {
                TermsAndConditionsRegionImpl(this, this)
            }
            AppUtils.isDefaultTermsModel(modelName2) -> {
                TermsAndConditionsDefaultImpl(this, this, 1)
            }
            AppUtils.isChinaModel(modelName2) -> {
                TermsAndConditionsChinaImpl(this, this)
            }
            else -> {
                TermsAndConditionsBasicImpl(this, this)
            }
        }

        findViewById<LinearLayout>(IdRes.layout_linear).also {
            // The layout must be added before restoreState, so the restored state has views to
            // fill.
            it.addView(LayoutInflater.from(this).inflate(termsImpl.getLayoutId(), null as ViewGroup?))
        }
        termsImpl.restoreState(savedInstanceState)


        Log.i(TAG, "requestConnectToDevice()")
        // Auto-connect models always start a connection. Other models only reconnect when
        // Bluetooth already reports a connection.
        if (AppUtils.isAutoConnectSupported()) {
            Application.coreService.connectDevice()
        } else if (Application.bluetoothManager.isConnected()) {
            Application.coreService.reconnect()
        }

        isUnder14 = AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.under.14", false)
        if (!isUnder14) {
            onClickButtonContinueUnder14YearsOld(false)
        }
    }

    /**
     * All permission results are handed to the checker; the request code is not looked at.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Log.i(TAG, "onRequestPermissionsResult()")
        permissionChecker.handleRequestPermissionsResult(permissions, grantResults)
    }

    override fun onResume() {
        Log.i(TAG, "onResume()")
        super.onResume()

        Log.i(TAG, "updateUI()")
        // Runs on every resume, so the step function goes on after any screen the previous step
        // opened.
        termsImpl.updateUi()

        nextToOnClickButtonAgree()
    }

    // Advances the setup flow one step based on the current continue state.
    fun nextToOnClickButtonAgree() {
        Log.i(TAG, "nextToOnClickButtonAgree() : " + CommonHelpers.setupStepName(continueState))
        when (ArrayFactory.stepIndex(continueState)) {
            1 -> {
                // If all permissions are granted, the flow moves to 5 (the notification check);
                // otherwise it moves to 3. The branch then calls itself again so the new state is
                // handled at once.
                val allPermissionsAllowed = permissionChecker.checkAllPermissionsAllowed()
                ErrorLog.logBoolean("isAllPermissionsAllowed() : ", allPermissionsAllowed, TAG)
                if (allPermissionsAllowed) {
                    setContinueState(5)
                } else {
                    setContinueState(3)
                }
                nextToOnClickButtonAgree()
            }
            2 -> {
                // The state is set to 4 before the system permission prompt appears, so the
                // onResume after the prompt continues from 4.
                setContinueState(4)

                Log.i(TAG, "checkRuntimePermissions()")
                permissionChecker.requestRuntimePermissions()
            }
            3 -> {
                // Like the first branch, but a denied permission sends the state back to 1, which
                // also resets the continue button.
                val allPermissionsAllowed = permissionChecker.checkAllPermissionsAllowed()
                ErrorLog.logBoolean("isAllPermissionsAllowed() : ", allPermissionsAllowed, TAG)
                if (allPermissionsAllowed) {
                    setContinueState(5)
                } else {
                    setContinueState(1)
                }
                nextToOnClickButtonAgree()

            }
            4 -> {
                // Moves to 6 before any companion-access request is made. When no request is
                // needed, the step function runs straight on to the notification-access step.
                setContinueState(6)

                if (CompanionDeviceUtil.shouldRequest(AppUtils.getDeviceId())) {
                    val deviceID = AppUtils.getDeviceId()
                    CompanionDeviceUtil.requestCompanionAccess(this, ResponseCallback(3, this), deviceID)
                } else {
                    nextToOnClickButtonAgree()
                }
            }
            5 -> {
                // Moves to 9 if access is granted and to 7 if not, then handles the new state at
                // once.
                if (hasNotificationAccessPermission()) {
                    setContinueState(9)
                } else {
                    setContinueState(7)
                }
                nextToOnClickButtonAgree()
            }
            6 -> {
                // Moves to 8 first, so any access screen or dialog opened below comes back to the
                // final step.
                setContinueState(8)
                if (AppUtils.shouldEnsureNotifications()) {
                    NotificationUtil.ensureNotificationListener()
                }

                if (hasNotificationAccessPermission()) {
                    setContinueState(9)
                    nextToOnClickButtonAgree()
                } else if (CompanionDeviceUtil.isNotificationSupported(AppUtils.getDeviceId()) && Build.VERSION.SDK_INT >= 33) {
                    try {
                        requestNotificationAccess()
                    } catch (e: Exception) {
                        showAllowNotificationAccessDialog()
                    }
                } else {
                    showAllowNotificationAccessDialog()
                }
            }
            7 -> {
                // Like the fifth branch, but a missing grant sends the flow back to 1 and resets
                // the button.
                if (hasNotificationAccessPermission()) {
                    setContinueState(9)
                } else {
                    setContinueState(1)
                }
                nextToOnClickButtonAgree()

            }
            8 -> {
                // Moves to 10 before the versions are stored and onContinue runs, so calling this
                // again will not store the versions or call onContinue a second time.
                setContinueState(10)

                Log.i(TAG, "onClickButtonContinue()")
                // The accepted privacy-notice version and EULA version are stored per device;
                // privacyVersion and eulaVersion read them back.
                AppHelper.putStringForCurrentDevice(
                    "terms_and_conditions.version_pn",
                    PrivacyNoticeUtil.getPrivacyNoticeVersion(Application.instance)
                )
                AppLog.flush()
                d_2.E1()
                AppHelper.putStringForCurrentDevice(
                    "terms_and_conditions.version_eula",
                    LegalTextProvider(1).version
                )
                termsImpl.onContinue()
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "Pearl_TermsAndConditionsActivity"

        const val REQUEST_NONE = 0

        // Stored EULA version with its second and third characters replaced by "01".
        @JvmStatic
        val eulaVersion: String?
            get() {
                // For example, the stored value "A2B3" becomes "A013". Values shorter than three
                // characters come back unchanged, and null is returned when nothing is stored.
                AppHelper.getStringForCurrentDevice("terms_and_conditions.version_eula", null)?.toCharArray()?.apply {
                    if (this.size > 2) {
                        this[1] = '0'
                        this[2] = '1'
                    }

                }?.let {
                    return String(it)
                }
                return null
            }

        @JvmStatic
        val privacyVersion: String?
            get() = AppHelper.getStringForCurrentDevice("terms_and_conditions.version_pn", null)

        @JvmStatic
        fun hasNotificationAccessPermission(): Boolean {
            // Logs the result and returns it unchanged.
            return NotificationUtil.hasNotificationAccess().also {
                ErrorLog.logBoolean("hasNotificationAccessPermission() : ", it, TAG)
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun requestNotificationAccess() {
            Log.i(TAG, "requestNotificationAccess()")
            val packageName = Application.instance.packageName
            val notificationListenerName = NotificationUtil.getNotificationListenerName()
            val componentName = ComponentName(packageName, notificationListenerName)
            AppLog.i("Pearl_CompanionDeviceUtil", "requestNotificationAccess()")
            // When companion devices are not supported, this only logs a warning and returns
            // normally, so the caller shows no fallback dialog.
            if (CompanionDeviceUtil.isSupported()) {
                try {
                    val companionDeviceManager =
                        Application.instance.getSystemService("companiondevice") as CompanionDeviceManager
                    companionDeviceManager.requestNotificationAccess(componentName)
                } catch (e: Exception) {
                    // Any failure is thrown again as a plain Exception that carries the original
                    // message, which the sixth step branch catches to show the manual dialog.
                    throw Exception("requestNotificationAccess " + e.message)
                }
            } else {
                Log.w("Pearl_CompanionDeviceUtil", "requestNotificationAccess() : Not supported")
            }
        }

        @JvmStatic
        fun wasAutoUpdateAgreeShown(): Boolean {
            // Defaults to false when the flag was never stored.
            return AppHelper.getBooleanForCurrentDevice("terms_and_conditions.was_shown_automatic_update_agree", false)
        }
    }
}

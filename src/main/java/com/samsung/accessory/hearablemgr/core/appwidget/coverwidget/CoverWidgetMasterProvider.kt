/*
 * Draws and drives a cover-screen app widget with three quick controls for earbuds: noise control,
 * touch controls and spatial audio. createRemoteViews builds a CoverWidget model, fillWidgetModel
 * fills it from the current device state, and the model renders the RemoteViews. onReceive handles
 * the widget's broadcast actions. Taps change device state, and open actions go through keyguard
 * dismissal before LaunchActivity starts. Nearly every branch ends with updateAll, so the widget
 * is redrawn from the new state. Toast texts live in WidgetToastManager maps keyed by the
 * provider's runtime class and are cleared by ToastTask timers on a shared timer.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.RemoteViews
import android.widget.Toast
import app.widget.CoverRemoteViewsFactory
import app.widget.WidgetBaseProvider
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import util.CommonUtil
import widget.CoverWidget
import logging.AppLog
import app.message.TouchpadLockSettings
import res.DrawableIds
import res.StringRes
import broadcast.BroadcastSender
import state.WidgetStateDefinition
import app.update2.DelayedTask
import util.AppUtils
import app.noise.NoiseModeHelper
import app.noise.ToastTask
import widgetutil.WidgetToastManager
import app.noise.WidgetUtil
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB5

open class CoverWidgetMasterProvider : WidgetBaseProvider() {

    /**
     * Final so no subclass can switch rendering to Glance; this provider builds its RemoteViews
     * itself.
     */
    final override fun usesGlance() = false

    /**
     * Ignores style. Each call makes a fresh CoverWidget for the given id with the fixed string
     * "cover_widget_model_b4", fills it from current state and returns its rendered RemoteViews.
     */
    override fun createRemoteViews(widgetId: Int, context: Context, style: String?): RemoteViews? =
        CoverWidget(widgetId, context, javaClass, "cover_widget_model_b4").let {
            fillWidgetModel(it, context, widgetId)
            it.createRemoteViews()
        }

    /**
     * Hands this provider to CoverRemoteViewsFactory as the widget's state definition; final, so
     * every subclass shares it.
     */
    final override fun createStateDefinition(): WidgetStateDefinition = CoverRemoteViewsFactory(this)

    /**
     * Reads device state on every call instead of caching it, so the model reflects the moment of
     * the redraw. The fields set here are what createRemoteViews renders.
     */
    fun fillWidgetModel(widget: CoverWidget, context: Context, widgetId: Int) {

        // Shows the plain noise-control icon whenever the device is disconnected, regardless of
        // the stored mode. When connected, modes 1 and 2 get their own icons, and 0 or any other
        // value falls back to the plain icon.
        val option1ImageResource = when {
            !Application.coreService.isDeviceConnected() -> DrawableIds.widget_ic_noise_control
            else -> when (NoiseModeHelper.getMode()) {
                0 -> DrawableIds.widget_ic_noise_control
                1 -> DrawableIds.widget_ic_anc
                2 -> DrawableIds.widget_ic_ambient_sound
                else -> DrawableIds.widget_ic_noise_control
            }
        }

        val option2ImageResource = DrawableIds.widget_ic_touch_controls
        val option3ImageResource = WidgetUtil.getWidgetIconRes()

        widget.option1Image = option1ImageResource
        widget.option2Image = option2ImageResource
        widget.option3Image = option3ImageResource

        // These flags are read regardless of connection, so option 1 can show as enabled while
        // disconnected if NoiseModeHelper reports a nonzero mode.
        val enabledOption1 = NoiseModeHelper.getMode() != 0
        val enabledOption2 = BroadcastSender.isTouchControlsEnabled()
        val enabledOption3 = WidgetUtil.isSpatialAudioOn()
        widget.option1Enabled = enabledOption1
        widget.option2Enabled = enabledOption2
        widget.option3Enabled = enabledOption3

        // When disconnected, the label is the generic noise controls string; the description below
        // compares against that same string to detect this case.
        val option1Text = if (WidgetUtil.isConnected()) NoiseModeHelper.getModeTitle(context) else context.getString(StringRes.noise_controls)
        val option2Text = context.getString(StringRes.widget_touch_controls)
        val option3Text = context.getString(StringRes.advanced_spatial_audio)
        widget.option1Text = option1Text
        widget.option2Text = option2Text
        widget.option3Text = option3Text

        val connected = WidgetUtil.isConnected()
        // Example: when disconnected, the description is the noise controls string, ", " and the
        // off text. When connected with a different mode title, it is the noise controls string,
        // ", " and that title.
        val option1Description = if (option1Text == context.getString(StringRes.noise_controls)) {
             option1Text + ", " + context.getString(StringRes.va_off)
        } else {
            context.getString(StringRes.noise_controls) + ", " + if (connected) option1Text else context.getString(StringRes.va_off)
        }
        // Options 2 and 3 read "on" only when connected and the feature flag is set; a
        // disconnected device reads "off" even if the stored flag is true.
        val option2Description = option2Text + ", " + if (connected && BroadcastSender.isTouchControlsEnabled()) context.getString(StringRes.va_on) else context.getString(StringRes.va_off)
        var option3Description: String? = option3Text + ", " + if (connected && WidgetUtil.isSpatialAudioOn()) context.getString(StringRes.va_on) else context.getString(StringRes.va_off)
        option3Description = if (option3Description != null) WidgetUtil.appendHeadTrackingState(context, option3Description) else null

        // Details text comes from this runtime class's entry in the reset-on-intent toast map. A
        // NullPointerException during the lookup leaves it null instead of failing the redraw.
        var detailsText: String?
        try {
            detailsText = WidgetToastManager.sToastMapResetOnIntentReceived[javaClass]
        } catch (e: NullPointerException) {
            detailsText = null
        }

        widget.option1Description = option1Description
        widget.option2Description = option2Description
        widget.option3Description = option3Description
        // The action text is one value shared by all classes, while the details text is per class.
        widget.actionText = WidgetToastManager.sToastTextShared
        widget.detailsText = detailsText

        // Tapping the title sends a sub-launcher intent to system UI. The intent names the
        // flattened component of CoverWidgetMasterProviderB5 and this widget id as query
        // parameters of a sublauncher URI.
        val intent2 = Intent("com.samsung.android.app.aodservice.sublauncher.LAUNCH_WIDGET")
        intent2.setPackage("com.android.systemui")
        intent2.setData(Uri.Builder()
            .scheme("sublauncher")
            .authority("com.samsung.android.app.aodservice.sublauncher")
            .appendQueryParameter("COMPONENT_NAME", ComponentName(context, CoverWidgetMasterProviderB5::class.java).flattenToString())
            .appendQueryParameter("WIDGET_ID", widgetId.toString()).build())
        // Request code 0 is used for every widget id. The PendingIntents still differ per widget
        // because the data URI holds the widget id and takes part in intent matching.
        val renderBaseIntent = PendingIntent.getActivity(context, 0, intent2, 167772160)
        widget.titleClickIntent = renderBaseIntent
    }

    final override fun onReceive(context: Context, intent: Intent) {
        // The base provider handles the intent first, and the branches below then act on the same
        // action.
        super.onReceive(context, intent)
        AppLog.log("Pearl_CoverWidgetMasterProvider", "onReceive : " + intent.action)

        // Only the listed actions do anything here; any other action is just logged.
        when (intent.action) {
            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK" -> {
                AppLog.log("Pearl_CoverWidgetMasterProvider", "setUnlockToast")
                // Asks for keyguard dismissal with a broadcast back to this runtime class carrying
                // the launch action, so the START_LAUNCH_ACTIVITY branch below runs when that
                // PendingIntent is sent. The two extras travel in a separate options intent.
                val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
                val intent3 = Intent()
                intent3.putExtra("showCoverToast", true)
                intent3.putExtra("ignoreKeyguardState", true)
                val intent4 = Intent(context, javaClass)
                intent4.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"
                val requestKeyguardDismiss = PendingIntent.getBroadcast(context, 0, intent4, 67108864)
                AppUtils.requestDismissKeyguard(keyguardManager, requestKeyguardDismiss, intent3)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY" -> {
                // Proceeds when the wearable package is installed, or when launch fallback is both
                // supported and available (&& binds tighter than ||). Otherwise it shows a toast
                // and returns without redrawing.
                if (!(AppUtils.isPackageInstalled(AppUtils.getWearablePackageName()) || AppUtils.isLaunchFallbackSupported() && AppUtils.isLaunchFallbackAvailable())) {
                    AppLog.log("Pearl_CoverWidgetMasterProvider", "it's not installed galaxy wearable")
                    CommonUtil.showToast(context, Application.instance.getString(StringRes.cant_open_galaxy_wearable))
                    return
                }
                val intent5 = Intent(context, LaunchActivity::class.java)
                intent5.putExtra("deviceid", AppUtils.getDeviceId())
                intent5.addFlags(335577088)
                context.startActivity(intent5)
                updateAll(context)
                d_2.a1("WIDG0004", "WIDG002", null, null)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY" -> updateAll(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES" -> updateAll(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL" -> updateAll(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO" -> updateAll(context)
            "android.appwidget.action.APPWIDGET_UPDATE" -> updateAll(context)

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1" -> {
                // Taps are ignored while disconnected, but the widget is still redrawn at the end
                // of the branch.
                if (WidgetUtil.isConnected()) {
                    // inputBlocked is shared by every instance of this provider. An accepted tap
                    // sets it and posts a DelayedTask to run 1000 ms later; this class never
                    // clears it itself, and taps while it is set are only logged.
                    if (inputBlocked) {
                        AppLog.log("Pearl_CoverWidgetMasterProvider", "Blocked 1000 milliseconds.")
                    } else {
                        val app = Application.instance
                        // Cycle to the next of the three noise control modes
                        val currentMode = (Application.coreService.deviceStatus.noiseControl + 1) % 3
                        // Stays empty unless case 1 picks a warning. Empty text leads to the
                        // status text in the else branch below instead of an immediate toast.
                        var option1Toast = ""
                        // Example: noiseControl 2 gives (2 + 1) % 3 = 0, and noiseControl 3 gives
                        // (3 + 1) % 3 = 1.
                        when (currentMode) {
                            0 -> {
                                d_2.c1(0)
                            }

                            1 -> {
                                // When k1 returns false, the warning text depends on whether the
                                // earbuds are reported as worn, and c1(0) follows only when f1
                                // also returns false.
                                if (d_2.k1(Application.instance, false)) {
                                    option1Toast = ""
                                } else {
                                    option1Toast = if (Application.coreService.deviceStatus.isWearing) {
                                        app.getString(StringRes.settings_anc_toast_wearing)
                                    } else {
                                        app.getString(StringRes.widget_put_in_both_earbuds_toast)
                                    }

                                    if (!d_2.f1()) {
                                        d_2.c1(0)
                                    }
                                }
                            }

                            2 -> {
                                d_2.f1()
                                option1Toast = ""
                            }
                        }
                        // oldMode is read after the mode calls above. The same value feeds both
                        // the log event and the status text in the else branch.
                        val oldMode = Application.coreService.deviceStatus.noiseControl
                        d_2.a1("WIDG0005", "WIDG002", null, d_2.G0(oldMode))
                        inputBlocked = true
                        Handler().postDelayed(DelayedTask(4), 1000)
                        if (option1Toast.isNotEmpty()) {
                            // Keep the toast text for this widget class and clear it again after two seconds
                            val toastClass = javaClass
                            WidgetToastManager.sToastMapResetOnIntentReceived[toastClass] = option1Toast
                            // Cancelling the pending reset before scheduling a new one keeps only
                            // the latest tap's two-second timer alive on the shared timer.
                            WidgetToastManager.sResetTask?.cancel()
                            val resetTask = ToastTask(1, toastClass, option1Toast)
                            WidgetToastManager.sResetTask = resetTask
                            WidgetToastManager.sTimer.schedule(resetTask, 2000L)
                            Toast.makeText(WidgetUtil.getDisplayContext(context), option1Toast, Toast.LENGTH_SHORT).show()
                        } else {
                            // Maps the value to a status text: 0 to 3 each have one, and any other
                            // value gives an empty string.
                            WidgetToastManager.setToastTextAndCancel(when (oldMode) {
                                    0 -> app.getString(StringRes.widget_noise_controls_off)
                                    1 -> app.getString(StringRes.widget_active_noise_canceling_on)
                                    2 -> app.getString(StringRes.widget_ambient_sound_on)
                                    3 -> Application.instance.getString(StringRes.adaptive_noise_control_on)
                                    else -> ""
                                })
                        }
                    }
                }
                updateAll(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2" -> {
                // Flips the stored touch controls flag first, then sends a TouchpadLockSettings
                // message with the new value. Example: if the flag was true, it becomes false, the
                // off text is set as the toast, and the state string is "a".
                if (Application.coreService.isDeviceConnected()) {
                    val coreService = Application.coreService
                    val currentMode = coreService.deviceStatus.touchControlsEnabled
                    val enable = !currentMode
                    coreService.deviceStatus.touchControlsEnabled = enable
                    coreService.sendSppMessage(TouchpadLockSettings(enable))
                    val option2Toast = context.getString(if (enable) StringRes.widget_touch_controls_on else StringRes.widget_touch_controls_off)
                    WidgetToastManager.setToastTextAndCancel(option2Toast)
                    val option2State = if (enable) "b" else "a"
                    d_2.a1("WIDG0006", "WIDG002", null, option2State)
                }
                updateAll(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3" -> {
                // Nothing changes when disconnected or when enableAudioIfNeeded returns true.
                // Otherwise calibration is requested only if spatial audio is off before the
                // toggle, and the text the toggle returns becomes the toast.
                if (WidgetUtil.isConnected()) {
                    if (!WidgetUtil.enableAudioIfNeeded()) {
                        if (!WidgetUtil.isSpatialAudioOn()) {
                            WidgetUtil.needToCalibration()
                        }
                        WidgetToastManager.setToastTextAndCancel(WidgetUtil.toggleSpatialAudio(context))
                        val state = WidgetUtil.getWidgetState()
                        d_2.a1("WIDG0008", "WIDG002", null, d_2.E0(state))
                    }
                }
                updateAll(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST" -> {
                // Clear the dismissed toast for this widget class after two seconds
                val toastClass = javaClass
                // Cancels any earlier dismiss task before scheduling this one, so repeated
                // dismissals restart the two-second timer. This ToastTask gets 0 and no text,
                // while the option 1 reset uses 1 and the toast text.
                WidgetToastManager.sToastMapDismissed[toastClass] = null
                WidgetToastManager.sDismissTask?.cancel()
                val dismissTask = ToastTask(0, toastClass, null)
                WidgetToastManager.sDismissTask = dismissTask
                WidgetToastManager.sTimer.schedule(dismissTask, 2000L)
                updateAll(context)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared across instances for the life of the process. It
         * is written from onReceive, and no lock guards it.
         */
        var inputBlocked = false
    }
}

/*
 * Serves the earbud controls page to a system UI service box as RemoteViews pushed by broadcast,
 * not through an app widget host. onReceive maps each action to a response. Refresh requests and
 * state changes call sendRemoteViews, and open actions go through keyguard dismissal before
 * LaunchActivity starts. Quick control taps change noise mode, touch controls or spatial audio,
 * then resend the views. sendRemoteViews builds two models with buildModel, one normal and one for
 * the always-on display, and sends both in a single broadcast to system UI.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.facewidget

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.hearablemgr.module.LaunchActivity
import util.CommonUtil
import widget2.FaceWidgetViews
import logging.AppLog
import app.message.TouchpadLockSettings
import res.DrawableIds
import res.StringRes
import broadcast.BroadcastSender
import app.update2.DelayedTask
import util.AppUtils
import app.noise.NoiseModeHelper
import app.noise.WidgetUtil

class FaceWidgetProvider : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        AppLog.log("Pearl_FaceWidgetProvider", "onReceive : " + intent.action)

        when (intent.action) {
            "com.samsung.android.intent.action.REQUEST_SERVICEBOX_REMOTEVIEWS" -> sendRemoteViews(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY" -> sendRemoteViews(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES" -> sendRemoteViews(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL" -> sendRemoteViews(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO" -> sendRemoteViews(context)
            "android.appwidget.action.APPWIDGET_UPDATE" -> sendRemoteViews(context)

            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK" -> requestKeyguardDismiss(context)
            "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD" -> {
                // Coming from the always-on display, the system is woken first. Keyguard dismissal
                // is then requested the same way as for the plain open action.
                WidgetUtil.wakeUpSystem2(context)
                requestKeyguardDismiss(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY" -> {
                // Proceeds when the wearable package is installed, or when launch fallback is both
                // supported and available. Otherwise it shows a toast and returns without
                // resending views.
                if (!(AppUtils.isPackageInstalled(AppUtils.getWearablePackageName()) || AppUtils.isLaunchFallbackSupported() && AppUtils.isLaunchFallbackAvailable())) {
                    AppLog.log("Pearl_FaceWidgetProvider", "it's not installed galaxy wearable")
                    CommonUtil.showToast(context, Application.instance.getString(StringRes.cant_open_galaxy_wearable))
                    return
                }
                val intent2 = Intent(context, LaunchActivity::class.java)
                intent2.putExtra("deviceid", AppUtils.getDeviceId())
                intent2.addFlags(335577088)
                context.startActivity(intent2)
                sendRemoteViews(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1" -> {
                // Checks the core service connection, while option 3 uses WidgetUtil.isConnected.
                // Views are resent either way.
                if (Application.coreService.isDeviceConnected()) {
                    // This flag is separate from the cover widget's. An accepted tap sets it and
                    // posts DelayedTask(5) to run 1000 ms later; taps while it is set are only
                    // logged.
                    if (inputBlocked) {
                        AppLog.log("Pearl_FaceWidgetProvider", "Blocked 1000 milliseconds.")
                    } else {
                        // The mode returned by cycleMode is the value recorded in the log event.
                        val mode = NoiseModeHelper.cycleMode(context)
                        d_2.a1("LckrWidg0010", "WIDG003", null, d_2.G0(mode))
                        inputBlocked = true
                        Handler().postDelayed(DelayedTask(5), 1000)
                    }
                }
                sendRemoteViews(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2" -> {
                if (Application.coreService.isDeviceConnected()) {
                    // The new value comes from the stored flag and is logged as "b" for on or "a"
                    // for off. It is then written back and sent as a TouchpadLockSettings message.
                    val enabled = !Application.coreService.deviceStatus.touchControlsEnabled
                    val stateStr = if (enabled) "b" else "a"
                    d_2.a1("LckrWidg0011", "WIDG003", null, stateStr)
                    val coreService = Application.coreService
                    coreService.deviceStatus.touchControlsEnabled = enabled
                    coreService.sendSppMessage(TouchpadLockSettings(enabled))
                    context.getString(if (enabled) StringRes.widget_touch_controls_on else StringRes.widget_touch_controls_off)
                }
                sendRemoteViews(context)
            }

            "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3" -> {
                // Skips everything when disconnected or when enableAudioIfNeeded returns true.
                // Calibration is requested only if spatial audio is off before the toggle.
                if (WidgetUtil.isConnected() && !WidgetUtil.enableAudioIfNeeded()) {
                    if (!WidgetUtil.isSpatialAudioOn()) {
                        WidgetUtil.needToCalibration()
                    }
                    WidgetUtil.toggleSpatialAudio(context)
                    val widgetState = WidgetUtil.getWidgetState()
                    d_2.a1("LckrWidg0012", "WIDG003", null, d_2.E0(widgetState))
                }
                sendRemoteViews(context)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so it spans separate broadcasts and receiver instances.
         */
        var inputBlocked = false

        /**
         * Builds a broadcast PendingIntent that targets this receiver with the launch action, so
         * the START_LAUNCH_ACTIVITY branch can run when it is sent. It goes to
         * AppUtils.requestDismissKeyguard with an options intent carrying dismissIfInsecure.
         */
        fun requestKeyguardDismiss(context: Context) {
            val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
            val intent = Intent()
            intent.putExtra("dismissIfInsecure", true)
            val intent2 = Intent(context, FaceWidgetProvider::class.java)
            intent2.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"
            val requestDismissKeyguard: PendingIntent = PendingIntent.getBroadcast(context, 0, intent2, 67108864)
            AppUtils.requestDismissKeyguard(keyguardManager, requestDismissKeyguard, intent)
        }

        /**
         * Sends one broadcast to system UI with the package name, the "budscontroller" page id, a
         * show flag and two RemoteViews: "origin" for the normal page and "aod" for the always-on
         * display.
         */
        fun sendRemoteViews(context: Context) {
            val remoteViewsIntent = Intent("com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS")
            remoteViewsIntent.setPackage("com.android.systemui")
            remoteViewsIntent.putExtra("package", Application.instance.packageName)
            remoteViewsIntent.putExtra("pageId", "budscontroller")
            remoteViewsIntent.putExtra("show", true)

            // Each buildModel call reads device state afresh and returns a new object, so changing
            // the AOD model below does not touch the normal one.
            val model = buildModel(context)
            remoteViewsIntent.putExtra("origin", model.createRemoteViews())

            val aodModel = buildModel(context)
            // The AOD model is forced to the dark theme and uses its brand colour as the
            // background filter. Its open action goes through the AOD branch of onReceive, so the
            // system is woken before unlocking.
            aodModel.isLightTheme = false
            aodModel.backgroundFilterColor = aodModel.brandColor
            aodModel.openAfterUnlockAction = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD"

            remoteViewsIntent.putExtra("aod", aodModel.createRemoteViews())
            context.sendBroadcast(remoteViewsIntent)
        }

        /**
         * Fills a fresh FaceWidgetViews with the same icon, on/off, label and description rules as
         * the cover widget, but without toast texts or a title click intent. Example: while
         * disconnected, option 1 gets the plain noise-control icon, and its description is the
         * noise controls string followed by the off text.
         */
        fun buildModel(context: Context): FaceWidgetViews {
            val widget = FaceWidgetViews()

            val option1Icon = when {
                !Application.coreService.isDeviceConnected() -> DrawableIds.widget_ic_noise_control
                else -> when (NoiseModeHelper.getMode()) {
                    0 -> DrawableIds.widget_ic_noise_control
                    1 -> DrawableIds.widget_ic_anc
                    2 -> DrawableIds.widget_ic_ambient_sound
                    else -> DrawableIds.widget_ic_noise_control
                }
            }

            val option2Icon = DrawableIds.widget_ic_touch_controls
            val option3Icon = WidgetUtil.getWidgetIconRes()

            widget.option1Icon = option1Icon
            widget.option2Icon = option2Icon
            widget.option3Icon = option3Icon

            // On flags ignore connection state, while the descriptions below read off for options
            // 2 and 3 whenever disconnected.
            val option1On = NoiseModeHelper.getMode() != 0
            val option2On = BroadcastSender.isTouchControlsEnabled()
            val option3On = WidgetUtil.isSpatialAudioOn()

            widget.option1On = option1On
            widget.option2On = option2On
            widget.option3On = option3On

            val option1Text = if (WidgetUtil.isConnected()) NoiseModeHelper.getModeTitle(context) else context.getString(StringRes.noise_controls)
            val option2Text = context.getString(StringRes.widget_touch_controls)
            val option3Text = context.getString(StringRes.advanced_spatial_audio)

            widget.option1Text = option1Text
            widget.option2Text = option2Text
            widget.option3Text = option3Text

            val connected = WidgetUtil.isConnected()
            // Matching the label against the noise controls string catches the disconnected case.
            // It also catches a mode title that equals that string, and both get the off text.
            val option1Description = if (option1Text == context.getString(StringRes.noise_controls)) {
                option1Text + ", " + context.getString(StringRes.va_off)
            } else {
                context.getString(StringRes.noise_controls) + ", " + if (connected) option1Text else context.getString(StringRes.va_off)
            }

            val option2Description = option2Text + ", " + if (connected && BroadcastSender.isTouchControlsEnabled()) context.getString(StringRes.va_on) else context.getString(StringRes.va_off)
            var option3Description: String? = option3Text + ", " + if (connected && WidgetUtil.isSpatialAudioOn()) context.getString(StringRes.va_on) else context.getString(StringRes.va_off)
            option3Description = if (option3Description != null) WidgetUtil.appendHeadTrackingState(context, option3Description) else null

            widget.option1Description = option1Description
            widget.option2Description = option2Description
            widget.option3Description = option3Description

            return widget
        }
    }
}

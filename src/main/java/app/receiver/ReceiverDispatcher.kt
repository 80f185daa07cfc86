/*
 * Routes Android broadcasts to many unrelated handlers from one BroadcastReceiver class. The kind
 * passed at construction picks a branch of onReceive, and target holds the object that branch
 * casts to and then reads or updates, such as a battery tracker, a widget manager, a messenger
 * manager or an open activity. Several kinds fan one action out to widget providers, Messengers,
 * nested receivers or posted tasks, while the activity kinds refresh or finish their screen; the
 * longer activity handlers sit in private methods that onReceive calls. Kinds 3 and 4 are
 * one-shot: registerConnectivityReceiver registers them for connectivity changes, and their first
 * connected broadcast unregisters the receiver and clears target. Shared state lives outside the
 * receiver, in the targets, Application singletons, preferences and FotaRequestController; the
 * receiver keeps only kind and target.
 */
package app.receiver

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.widget.TextView

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB5
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB52X2
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB54X2
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDeviceInfoActivity
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDumpLogActivity
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity
import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity
import com.samsung.accessory.obsato.module.mainmenu.GamingModeActivity
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity

import util.ArrayFactory
import app.base.ConnectionActivity
import app.noise.BudsLogWriter
import app.database.BluetoothCacheReset
import util.CommonUtil
import app.connection.ConnectionReceiverRegistrar
import constraints.BatteryLogTag
import constraints.BatteryStateTracker
import constraints.ChargingLogTag
import constraints.StorageLogTag
import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerMessengerManager
import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerQuickPanelManager
import app.fmm2.RingManager
import hearing.earadaptation.EarAdaptationDialogClickListener
import app.logging.ErrorLog
import findmy.FmmStatus
import app.calibration.FitTestState
import app.calibration.NeckCalibrationStep
import app.fmm3.FmmHelper
import app.fota.FotaRequestController
import app.fota.FotaSession
import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager
import app.core.CommonHelpers
import logging.AppLog
import app.notification.NotificationTtsCore
import pearl.BudsLogManager
import pearl.FotaTransferManager
import app.listeners.AppHelper
import holder.TripleHolder
import com.samsung.accessory.pearlmgr.R
import app.ui2.RoutineQueue
import sync.ConnectivityTarget
import util.AppUtils
import app.background.WidgetUpdateTask
import fota.FotaUtil
import app.appwidget.WidgetManager
import androidx.work.Logger as WorkLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is a val, so one instance always runs the same branch of onReceive. target must hold the
 * type that branch casts to; otherwise the cast throws on the first matching broadcast. Kinds 3
 * and 4 are the only code here that reassigns target, setting it to null after they unregister.
 */
class ReceiverDispatcher(val kind: Int, var target: Any?) : BroadcastReceiver() {
    /**
     * Takes its arguments in the opposite order to the primary constructor and only forwards them.
     * A Runnable with kind 0 makes every broadcast run it. Any other kind is still accepted and
     * its branch then casts the Runnable to that kind's type.
     */
    constructor(target: Runnable, kind: Int) : this(kind, target)
    /**
     * Each branch ends by returning or by falling out of its when, so at most one branch handles a
     * broadcast. isConnected is a scratch flag that starts false for every call; only the battery
     * and storage branches of kind 1 write it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        var isConnected = false
        when (kind) {
            0 -> {
                (target as Runnable).run()
                return
            }
            1 -> {
                // tracker.mode picks among three groups of actions, each logged under its own tag:
                // mode 0 handles power and charging actions, mode 1 handles battery low and okay,
                // and any other mode value handles device storage low and ok.
                val tracker = target as BatteryStateTracker
                when (tracker.mode) {
                    0 -> {
                        // A null action ends handling before anything is logged; the two other
                        // modes return on a null action in the same way.
                        val action = intent.action ?: return
                        WorkLogger.get().debug(BatteryLogTag.TAG, "Received " + action)
                        // Charging actions map straight to notifyState. Example: POWER_CONNECTED
                        // or CHARGING gives notifyState(true); POWER_DISCONNECTED or DISCHARGING
                        // gives notifyState(false). Any other action is logged but changes
                        // nothing.
                        when (action) {
                            Intent.ACTION_POWER_DISCONNECTED -> tracker.notifyState(false)
                            "android.os.action.DISCHARGING" -> tracker.notifyState(false)
                            "android.os.action.CHARGING" -> tracker.notifyState(true)
                            Intent.ACTION_POWER_CONNECTED -> tracker.notifyState(true)
                        }
                        return
                    }
                    1 -> {
                        if (intent.action == null) {
                            return
                        }
                        WorkLogger.get().debug(ChargingLogTag.TAG, "Received " + intent.action)
                        val action2 = intent.action
                        if (action2 != null) {
                            // The hashCode switch is only a pre-filter: each case still compares
                            // the full action string, and a string that shares the hash but
                            // differs returns without notifying.
                            when (action2.hashCode()) {
                                -1980154005 -> {
                                    if (action2 == "android.intent.action.BATTERY_OKAY") {
                                        isConnected = true
                                    } else {
                                        return
                                    }
                                }
                                490310653 -> {
                                    // BATTERY_LOW does not assign isConnected, so it relies on the
                                    // flag's initial false value reaching notifyState below.
                                    if (!action2.equals(Intent.ACTION_BATTERY_LOW)) {
                                        return
                                    }
                                }
                                else -> return
                            }
                            // Reached only for the two battery actions. Example: BATTERY_OKAY sets
                            // isConnected and calls notifyState(true); BATTERY_LOW calls
                            // notifyState(false).
                            tracker.notifyState(isConnected)
                            return
                        }
                        return
                    }
                    else -> {
                        if (intent.action == null) {
                            return
                        }
                        WorkLogger.get().debug(StorageLogTag.TAG, "Received " + intent.action)
                        val action3 = intent.action
                        if (action3 != null) {
                            // Same pre-filter pattern as the battery mode: the hash narrows the
                            // case and the exact string comparison decides, returning early on a
                            // mismatch.
                            when (action3.hashCode()) {
                                -1181163412 -> {
                                    if (action3 == Intent.ACTION_DEVICE_STORAGE_LOW) {
                                        isConnected = false
                                    }
                                    else return
                                }
                                -730838620 -> {
                                    if (action3.equals(Intent.ACTION_DEVICE_STORAGE_OK)) {
                                        isConnected = true
                                    } else {
                                        return
                                    }
                                }
                                else -> return
                            }
                            // Reached only for the two storage actions. Example:
                            // DEVICE_STORAGE_LOW gives notifyState(false) and DEVICE_STORAGE_OK
                            // gives notifyState(true).
                            tracker.notifyState(isConnected)
                            return
                        }
                        return
                    }
                }
            }
            2 -> {
                ErrorLog.report(this.target)
                throw NullPointerException()
            }
            3 -> {
                // target is read as nullable because this branch clears it after the first
                // success. A broadcast that arrives after the clear finds null and returns without
                // work.
                val connectivityTarget = target as ConnectivityTarget?
                if (connectivityTarget != null && connectivityTarget.isConnected) {
                    // Level 3 is Log.DEBUG, so this line is written only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.")
                    }
                    // The token getter is called only for its effect; the returned value is
                    // discarded.
                    FirebaseInstanceId.getInstance().token
                    (target as ConnectivityTarget).context.unregisterReceiver(this)
                    target = null
                    return
                }
                return
            }
            4 -> {
                val target2 = target as ConnectivityTarget?
                if (target2 != null && target2.isConnected) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    // Same one-shot sequence as kind 3, using the FirebaseMessaging token and tag
                    // instead of FirebaseInstanceId.
                    FirebaseMessaging.getInstance().token
                    (target as ConnectivityTarget).context.unregisterReceiver(this)
                    target = null
                    return
                }
                return
            }
            5 -> {
                // target must be a ConnectionReceiverRegistrar; its tag names the log and its two
                // action fields are what the action is compared against.
                val helper = target as ConnectionReceiverRegistrar
                Log.i(helper.tag, intent.action)
                val action4 = intent.action
                // Only logs; the comparisons trigger nothing.
                if (action4 != helper.actionDeviceConnected) {
                    action4 == helper.actionDeviceDisconnected
                }
            }
            6 -> {
                // Intents whose sender extra marks them as sent from a widget are logged and
                // ignored, so the widget manager does not react to its own widgets' broadcasts.
                if ("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER_ID_FROM_WIDGET" == intent.getStringExtra("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER")) {
                    CommonHelpers.logWithTag("onReceive not work, from widget : ", intent.action, "Pearl_WidgetManager")
                    return
                }
                AppLog.log("Pearl_WidgetManager", "onReceive : " + intent.action)
                // Most cases below send one explicit intent to each widget provider class in the
                // same fixed list of six; they differ only in the action set on that intent.
                // Unlisted actions return without work.
                when (intent.action) {
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA",
                    BluetoothDevice.ACTION_ALIAS_CHANGED,
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED" -> {
                        // Extended status, background FOTA disconnect, alias change and disconnect
                        // all trigger a full APPWIDGET_UPDATE for every provider in the list.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            // An explicit intent per provider class, so each provider receives its
                            // own copy; sending goes through AppUtils.sendWidgetIntent for each
                            // one.
                            val intent2 = Intent(context, cls)
                            intent2.action = "android.appwidget.action.APPWIDGET_UPDATE"
                            AppUtils.sendWidgetIntent(context, intent2)
                        }
                    }
                    Intent.ACTION_CONFIGURATION_CHANGED -> {
                        val manager = target as WidgetManager
                        // Application.instance, not the receiver context, is used to build the
                        // refresh intents in this branch.
                        val application = Application.instance
                        // Masking uiMode with 48 keeps the night-mode bits of Configuration, and
                        // 32 is UI_MODE_NIGHT_YES. Example: uiMode 33 gives 33 and 48 = 32, so z2
                        // is true; uiMode 17 gives 16, so z2 is false. The system Resources are
                        // read, not the context's.
                        val z2 = (Resources.getSystem().configuration.uiMode and 48) == 32
                        // Widgets are refreshed only when the dark mode really changes; any other
                        // configuration change leaves darkMode equal to z2 and returns without
                        // work.
                        if (manager.darkMode != z2) {
                            CommonHelpers.logWithBoolean("updateDarkMode : ", z2, "Pearl_WidgetManager")
                            // darkMode is stored before the loop, so a second
                            // CONFIGURATION_CHANGED with the same mode does nothing.
                            manager.darkMode = z2
                            for (cls in arrayOf<Class<*>>(
                                WidgetBudsControllerProvider::class.java,
                                CoverWidgetMasterProvider::class.java,
                                FaceWidgetProvider::class.java,
                                CoverWidgetMasterProviderB5::class.java,
                                CoverWidgetMasterProviderB52X2::class.java,
                                CoverWidgetMasterProviderB54X2::class.java
                            )) {
                                val intent3 = Intent(application, cls)
                                intent3.action = "android.appwidget.action.APPWIDGET_UPDATE"
                                AppUtils.sendWidgetIntent(application, intent3)
                            }
                            return
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                        // A plain status update sends only the battery update action to each
                        // provider, not a full APPWIDGET_UPDATE.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent4 = Intent(context, cls)
                            intent4.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY"
                            AppUtils.sendWidgetIntent(context, intent4)
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED" -> {
                        // Call and SCO state are logged for diagnosis, then each provider gets the
                        // noise control update action, the same one used for the ambient and noise
                        // actions below.
                        AppLog.log("Pearl_WidgetManager", "isCPCall() : " + AppUtils.isCpCall() + ", isScoConnected() : " + AppUtils.isScoConnected())
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent5 = Intent(context, cls)
                            intent5.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL"
                            AppUtils.sendWidgetIntent(context, intent5)
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED" -> {
                        // Ambient sound, noise controls and noise reduction updates share one
                        // outcome: the noise control update action for every provider.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent6 = Intent(context, cls)
                            intent6.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL"
                            AppUtils.sendWidgetIntent(context, intent6)
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED" -> {
                        // Touchpad lock changes send the block touches update action to each
                        // provider.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent7 = Intent(context, cls)
                            intent7.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES"
                            AppUtils.sendWidgetIntent(context, intent7)
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE" -> {
                        // Spatial audio changes send the spatial audio update action to each
                        // provider.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent8 = Intent(context, cls)
                            intent8.action = "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO"
                            AppUtils.sendWidgetIntent(context, intent8)
                        }
                        return
                    }
                    Intent.ACTION_WALLPAPER_CHANGED -> {
                        // Wallpaper changes are not handled at once: a WidgetUpdateTask built with
                        // 2 runs 3000 ms later on the current thread's looper. myLooper()!! needs
                        // that looper to exist, which holds on the main thread where broadcasts
                        // are delivered by default.
                        Handler(Looper.myLooper()!!).postDelayed(WidgetUpdateTask(context, 2), 3000)
                        return
                    }
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        // Bond state changes follow the same delayed path, with a WidgetUpdateTask
                        // built with 3 and the same 3000 ms delay.
                        Handler(Looper.myLooper()!!).postDelayed(WidgetUpdateTask(context, 3), 3000)
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED" -> {
                        // The wallpaper check runs only below SDK 27 and only when AppUtils is
                        // not restricted. The widget refresh below runs in every case.
                        if (!AppUtils.isRestricted() && Build.VERSION.SDK_INT < 27) {
                            WallpaperColorManager.init(context)
                        }
                        // Same full refresh as the first group: APPWIDGET_UPDATE for all six
                        // providers, sent through the receiver context.
                        for (cls in arrayOf<Class<*>>(
                            WidgetBudsControllerProvider::class.java,
                            CoverWidgetMasterProvider::class.java,
                            FaceWidgetProvider::class.java,
                            CoverWidgetMasterProviderB5::class.java,
                            CoverWidgetMasterProviderB52X2::class.java,
                            CoverWidgetMasterProviderB54X2::class.java
                        )) {
                            val intent9 = Intent(context, cls)
                            intent9.action = "android.appwidget.action.APPWIDGET_UPDATE"
                            AppUtils.sendWidgetIntent(context, intent9)
                        }
                        return
                    }
                    else -> return
                }
            }
            7 -> {
                // getActionChecked receives the context and intent together with their names and
                // its result is logged; the action itself is read again on the next line.
                AppLog.log("Pearl_RoutineQueue", "onReceive : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
                val action5 = intent.action
                // The hashCode test is only a quick pre-check; the string comparison decides. Any
                // other action, or a null one, returns without touching the queue.
                if (action5 != null && action5.hashCode() == 521743505 && action5 == "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY") {
                    val routineQueue = target as RoutineQueue
                    AppLog.log("Pearl_RoutineQueue", "startQueueAction()")
                    // The started flag makes startQueueAction run once per RoutineQueue, however many
                    // ready broadcasts arrive.
                    if (!routineQueue.started) {
                        routineQueue.started = true
                        routineQueue.startQueueAction()
                    }
                    return
                }
                return
            }
            8 -> {
                // -1 stands for a missing routines package: getPackageInfo with flag 128
                // (GET_META_DATA) throws NameNotFoundException when the package is absent, which
                // is logged and leaves -1.
                var versionCodeLong: Long = -1
                try {
                    versionCodeLong = CommonUtil.getVersionCodeLong(Application.instance.packageManager.getPackageInfo("com.samsung.android.app.routines", 128))
                } catch (e: PackageManager.NameNotFoundException) {
                    AppLog.log("Pearl_RoutineUtils", "routine package is null")
                }
                // On SDK 30 the routines package needs a version code of at least 312100000; above
                // 30 any value passes, even -1; below 30 nothing happens. Example: SDK 30 without
                // the package gives -1 and fails, while SDK 31 without it passes.
                if (if (Build.VERSION.SDK_INT == 30) versionCodeLong >= 312100000 else Build.VERSION.SDK_INT > 30) {
                    val intPreference = AppHelper.getIntPreference("preference_routine.routine_connection_count", "manager", 0)
                    // A counter in the manager preferences delays the recommendation: the first
                    // two eligible broadcasts only raise it from 0 to 1 and from 1 to 2, and the
                    // third, reading 2, goes on to the flag check. The counter is never raised
                    // past 2.
                    if (intPreference < 2) {
                        AppHelper.putPreference("preference_routine.routine_connection_count", intPreference + 1, "manager", false)
                        return
                    } else if (!AppHelper.getBooleanPreference("preference_routine.routine_recommend_broadcast_" + "recommend_move;recommend_buds2_pro_commute", "manager", false)) {
                        AppLog.log("Pearl_RoutineUtils", "sendRecommendBroadcast() : " + "recommend_move;recommend_buds2_pro_commute")
                        AppHelper.putPreference("preference_routine.routine_recommend_broadcast_" + "recommend_move;recommend_buds2_pro_commute", true, "manager", false)
                        val bundle = Bundle()
                        bundle.putString("recommend_tag", "recommend_move;recommend_buds2_pro_commute")
                        val intent10 = Intent()
                        // setPackage limits delivery to the routines package, and the tag travels
                        // in the bundle as the recommend_tag extra.
                        intent10.setPackage("com.samsung.android.app.routines")
                        intent10.action = "com.samsung.android.app.routines.intent.ACTION_REQUEST_RECOMMEND_FORCED_REGISTRATION"
                        intent10.putExtras(bundle)
                        Application.instance.sendBroadcast(intent10)
                        return
                    } else {
                        return
                    }
                } else {
                    return
                }
            }
            9 -> {
                // Every action is logged before filtering, including ones this branch ignores.
                AppLog.log("Pearl_BudsControllerMessengerManager", "onReceive : " + intent.action)
                val action6 = intent.action
                when (action6) {
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED",
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE" -> {
                        val manager5 = target as BudsControllerMessengerManager
                        // While no device is connected, status changes are dropped and mLatestDevice
                        // keeps its old value.
                        if (Application.coreService.isDeviceConnected) {
                            // The outgoing JSON has the shape {msg_id: changed_device, extra:
                            // device JSON}; its text is put in the bundle under the key string.
                            val jSONObject = JSONObject()
                            val buildDeviceInfo = manager5.getDeviceJSONObject()
                            // Duplicate pushes are suppressed by comparing the JSON text with
                            // mLatestDevice. A null mLatestDevice always sends.
                            if (manager5.mLatestDevice == null || buildDeviceInfo.toString() != manager5.mLatestDevice.toString()) {
                                try {
                                    jSONObject.put("msg_id", "changed_device")
                                    jSONObject.put("extra", buildDeviceInfo)
                                } catch (e2: JSONException) {
                                    e2.printStackTrace()
                                }
                                // The Bundle travels in Message.obj here, unlike the quick panel
                                // branch below, which puts it in Message.data. Message.obtain with
                                // a null handler only fills in what; send decides the destination.
                                val obtain = Message.obtain(null, 2000)
                                val bundle2 = Bundle()
                                bundle2.putString("string", jSONObject.toString())
                                obtain.obj = bundle2
                                AppLog.log("Pearl_BudsControllerMessengerManager", bundle2.toString())
                                manager5.send(obtain)
                                // mLatestDevice is set only after send, so a value is recorded
                                // as sent only after a send attempt.
                                manager5.mLatestDevice = buildDeviceInfo
                                return
                            }
                            AppLog.log("Pearl_BudsControllerMessengerManager", "Alreay send same value")
                            return
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED" -> {
                        (target as BudsControllerMessengerManager).sendConnectionStateMessage(null)
                        return
                    }
                    else -> return
                }
            }
            10 -> {
                // As in kind 7, getActionChecked's result is logged and the action is then read
                // again for the switch.
                AppLog.log("Pearl_BudsControllerQuickPanelManager", "onReceive : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
                val action7 = intent.action
                if (action7 != null) {
                    // Unlike kind 9 there is no connected check: disconnect and locale changes
                    // also push state, and the comparison with mLatestDevice still suppresses
                    // repeats.
                    when (action7) {
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED",
                        Intent.ACTION_LOCALE_CHANGED,
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED",
                        "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED" -> {
                            val manager6 = target as BudsControllerQuickPanelManager
                            val buildStateJson = manager6.getDeviceJSONObject()
                            // Identical JSON text is not resent. A null mLatestDevice forces a send.
                            if (manager6.mLatestDevice != null && buildStateJson.toString() == manager6.mLatestDevice.toString()) {
                                AppLog.log("Pearl_BudsControllerQuickPanelManager", "No any changed to send")
                                return
                            }
                            AppLog.log("Pearl_BudsControllerQuickPanelManager", "sendChangeMessage")
                            val bundle3 = Bundle()
                            bundle3.putString("result", buildStateJson.toString())
                            // One Message with the state text in its data bundle under result is
                            // built once and shared by all recipients.
                            val obtain2 = Message.obtain(null, 1002)
                            obtain2.data = bundle3
                            AppLog.log("Pearl_BudsControllerQuickPanelManager", bundle3.toString())
                            // Each registered Messenger receives the same Message in turn. A
                            // RemoteException drops that Messenger from mesageList through the
                            // iterator, which avoids a ConcurrentModificationException, and the
                            // remaining Messengers are still tried.
                            val it = manager6.mesageList.iterator()
                            while (it.hasNext()) {
                                // Entries are cast to Messenger; any other object in mesageList
                                // would throw ClassCastException here.
                                val messenger = it.next() as Messenger
                                try {
                                    messenger.send(obtain2)
                                    AppLog.log("Pearl_BudsControllerQuickPanelManager", "Send msg :" + obtain2.what)
                                } catch (e3: RemoteException) {
                                    e3.printStackTrace()
                                    it.remove()
                                }
                            }
                            // mLatestDevice is updated even when there are no messengers or every send
                            // failed.
                            manager6.mLatestDevice = buildStateJson
                            return
                        }
                        else -> return
                    }
                } else {
                    return
                }
            }
            11 -> {
                // Two gates must both pass: offline finding must be on, and the fmm package's
                // metadata flag supportFME must be true. If either fails, handling falls through
                // to the not supported log below.
                if (FmmHelper.isOfflineFindingOn()) {
                    val packageManager = Application.instance.packageManager
                    var z5 = false
                    try {
                        // Flag 128 asks for meta-data. A missing package is caught and printed,
                        // and a null metaData yields false through the elvis operator, so z5 stays
                        // false in both cases.
                        val bundle4 = packageManager.getApplicationInfo("com.samsung.android.fmm", 128).metaData
                        z5 = bundle4?.getBoolean("com.samsung.android.fmm.supportFME") ?: false
                    } catch (e4: PackageManager.NameNotFoundException) {
                        e4.printStackTrace()
                    } catch (e5: NullPointerException) {
                        e5.printStackTrace()
                    }
                    CommonHelpers.logWithBoolean("isFmmSupport() : ", z5, "Pearl_FmmUtils")
                    if (z5) {
                        val action8 = intent.action
                        // When support passes but the action is null or unlisted, the branch
                        // returns quietly, without the not supported log.
                        if (action8 != null) {
                            when (action8) {
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED",
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED" -> {
                                    val stringExtra = intent.getStringExtra("senderId")
                                    // Updates caused by FmmRequestReceiver carry its class name as
                                    // senderId and are not echoed back as a ring status task.
                                    if (stringExtra != null && FmmRequestReceiver::class.java.name == stringExtra) {
                                        AppLog.log("Pearl_FmmDeviceStatusReceiver", "This intent from Fmm request. Do not send ring status. senderId : " + stringExtra)
                                        return
                                    } else {
                                        // Handler() binds to the current thread's looper, so the
                                        // TaskRunner runs after this onReceive returns, on the
                                        // same thread.
                                        Handler().post(TaskRunner("RINGSTATUS", 22, context))
                                        return
                                    }
                                }
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA",
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT" -> {
                                    // Both disconnect variants are reported as a connection change
                                    // by posting a CONNECTION task.
                                    AppLog.log("Pearl_FmmDeviceStatusReceiver", "FMM:CONNECTION")
                                    Handler().post(TaskRunner("CONNECTION", 22, context))
                                    return
                                }
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY" -> {
                                    (target as FmmStatus).active = Application.coreService.isConnected
                                    AppLog.log("Pearl_FmmDeviceStatusReceiver", "FMM:CONNECTION")
                                    Handler().post(TaskRunner("CONNECTION", 22, context))
                                    return
                                }
                                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                                    val coreService = Application.coreService
                                    // Acts only when coreService.wasConnected is true, and posts
                                    // STATUS_CHANGE only when isConnected differs from active.
                                    // Example: active true and isConnected false set active to
                                    // false and post one task; a repeat with the same state posts
                                    // nothing.
                                    if (coreService.wasConnected) {
                                        val fmmStatus: FmmStatus = target as FmmStatus
                                        val active = fmmStatus.active
                                        val connected = coreService.isConnected
                                        if (active != connected) {
                                            fmmStatus.active = connected
                                            Handler().post(TaskRunner("STATUS_CHANGE", 22, context))
                                            return
                                        }
                                        return
                                    }
                                    return
                                }
                                else -> return
                            }
                        }
                        return
                    }
                }
                // Reached only when offline finding is off or the supportFME flag is false; both
                // cases end here.
                AppLog.log("Pearl_FmmDeviceStatusReceiver", "Not supported fmm")
                return
            }
            12 -> {
                AppLog.log("Pearl_ScreenOnOffReceiver", "mDynamicReceiver.onReceive() : " + intent.action)
                AppLog.log("Pearl_ScreenOnOffReceiver", "isInUserUse() : " + AppUtils.isInUserUse())
                @Suppress("UNCHECKED_CAST")
                for (broadcastReceiver in (this.target as TripleHolder).receivers as Set<BroadcastReceiver>) {
                    broadcastReceiver.onReceive(context, intent)
                }
                return
            }
            13 -> {
                val action9 = intent.action
                CommonHelpers.logWithTag("action:", action9, "Pearl_NotificationTTSCore")
                val notificationTTSCore = target as NotificationTtsCore
                // A null tts makes both actions no-ops; the action is still logged above.
                if (notificationTTSCore.tts == null) {
                    return
                } else if ("com.samsung.accessory.pearlmgr.ACTION_CHANGE_TTS" == action9) {
                    // A stop() result of -1 is handled by releasing and then speaking pendingText
                    // again with true; any other result leaves the current tts in place.
                    if (notificationTTSCore.tts?.stop() == -1) {
                        AppLog.log("Pearl_NotificationTTSCore", "mTTS.stop = -1")
                        notificationTTSCore.release()
                        notificationTTSCore.speak(notificationTTSCore.pendingText, true)
                        return
                    }
                    return
                } else if ("com.samsung.android.theme.themecenter.THEME_APPLY" == action9) {
                    AppLog.log("Pearl_NotificationTTSCore", "change theme")
                    // A theme change always releases and speaks pendingText again, without calling
                    // stop() first.
                    notificationTTSCore.release()
                    notificationTTSCore.speak(notificationTTSCore.pendingText, true)
                    return
                } else {
                    return
                }
            }
            14 -> {
                // Without a device extra only the error below is logged, and deviceAddress keeps
                // its previous value.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (device != null) {
                    val budsLogManager = target as BudsLogManager
                    // deviceAddress is updated first, before any state line is built from the
                    // manager.
                    budsLogManager.deviceAddress = device.address
                    // Defaults are 0 for a missing state and -1 for a missing previous state, so a
                    // broadcast without these extras still yields a line.
                    val intExtra2 = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
                    val intExtra3 = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                    val action10 = intent.action
                    if (action10 != null) {
                        // Each hash case still checks the exact action. Headset, A2DP and bond
                        // changes are written through writeLog with 3, 4 and 5 respectively; any
                        // other action writes nothing.
                        when (action10.hashCode()) {
                            545516589 -> if (action10 == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) {
                                BudsLogWriter.writeLog(3, BudsLogManager.formatStateChange(target as BudsLogManager, intExtra3, intExtra2))
                            }
                            1244161670 -> if (action10 == BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED) {
                                BudsLogWriter.writeLog(4, BudsLogManager.formatStateChange(target as BudsLogManager, intExtra3, intExtra2))
                            }
                            2116862345 -> if (action10 == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                                // Bond states default to Int.MIN_VALUE when missing, unlike the
                                // profile states above.
                                val intExtra4 = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Int.MIN_VALUE)
                                BudsLogWriter.writeLog(5, BudsLogManager.formatStateChange(target as BudsLogManager, intExtra4, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)))
                            }
                        }
                        return
                    }
                    return
                }
                Log.e("Pearl_BudsLogManager", "device is null!!")
                return
            }
            15 -> {
                AppLog.log("Pearl_FotaTransferManager", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
                val action11 = intent.action
                if (action11 != null) {
                    when (action11.hashCode()) {
                        // The debug all-data action leads to sendFotaBroadcast(true); any other
                        // action outside the disconnect case does nothing.
                        2027754405 -> if (action11 == "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA") {
                            FotaUtil.sendFotaBroadcast(true)
                        }
                        -1106337210 -> if (action11 == "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED") {
                            CommonHelpers.logWithBoolean("FotaRequestController.isInProgress : ", FotaRequestController.inProgress, "Pearl_FotaTransferManager")
                            // Cleanup runs only while a transfer is marked in progress, in this
                            // order: finish the session with 3 if it holds a request, reset the
                            // manager, clear inProgress under the lock, clear pendingStop, then
                            // clear the running mark.
                            if (FotaRequestController.inProgress) {
                                if (FotaSession.current.request != null) {
                                    FotaSession.finish(3)
                                }
                                val manager7 = target as FotaTransferManager
                                manager7.resetFotaStatus()
                                // Only inProgress is written under FotaRequestController.lock;
                                // pendingStop and the running mark are cleared outside it.
                                synchronized(FotaRequestController.lock) { FotaRequestController.inProgress = false }
                                FotaRequestController.pendingStop = false
                                FotaUtil.clearFotaRunning()
                            }
                            // sendFotaBroadcast(false) goes out on every disconnect, whether or
                            // not a transfer was in progress.
                            FotaUtil.sendFotaBroadcast(false)
                        }
                    }
                }
            }
            16 -> {
                Log.i("Pearl_UhmDatabase", "onReceive() : " + intent.action)
                when (intent.action) {
                    // Adapter state and the three profile connection changes all lead to
                    // refreshConnectionState; alias changes lead to refreshBondState.
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        Application.routineReceiverManager.refreshConnectionState()
                        return
                    }
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED,
                    "com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED",
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        Application.routineReceiverManager.refreshConnectionState()
                        return
                    }
                    BluetoothDevice.ACTION_ALIAS_CHANGED -> {
                        Application.routineReceiverManager.refreshBondState()
                        return
                    }
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        val intExtra5 = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
                        // 10 and 12 are BluetoothDevice.BOND_NONE and BOND_BONDED. The in-between
                        // BOND_BONDING (11) and a missing extra (Int.MIN_VALUE) leave the cache
                        // alone.
                        if (intExtra5 == 10 || intExtra5 == 12) {
                            BluetoothCacheReset.reset()
                            return
                        }
                        return
                    }
                    "com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY" -> {
                        // On ACTION_READY the cache reset comes before both refreshes, and bond
                        // state is refreshed before connection state.
                        BluetoothCacheReset.reset()
                        Application.routineReceiverManager.refreshBondState()
                        Application.routineReceiverManager.refreshConnectionState()
                        return
                    }
                    else -> return
                }
            }
            17 -> {
                AppLog.log("Pearl_VerificationDeviceInfoActivity", "onReceive() : " + intent.action)
                // Only the all-data action fills the serial number and device info views from
                // coreService.deviceStatus and re-enables requestButton at full alpha. Every other
                // action is logged and ignored.
                if ("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA" == intent.action) {
                    (target as VerificationDeviceInfoActivity).findViewById<TextView>(R.id.layout_device_serial_number).setText(CommonHelpers.startBuilder("[Left SN] :").append(" " + Application.coreService.deviceStatus.leftSerialNumber).append(" (" + Application.coreService.deviceStatus.leftSuffix + ")").append("\n[Right SN] :").append(" " + Application.coreService.deviceStatus.rightSerialNumber).append(" (" + Application.coreService.deviceStatus.rightSuffix + ")"))
                    (target as VerificationDeviceInfoActivity).findViewById<TextView>(R.id.layout_device_info_data).setText(Application.coreService.deviceStatus.deviceInfo)
                    (target as VerificationDeviceInfoActivity).requestButton.setAlpha(1.0f)
                    (target as VerificationDeviceInfoActivity).requestButton.setEnabled(true)
                    return
                } else {
                    return
                }
            }
            18 -> onDumpLogReceive(intent)
            19 -> {
                AppLog.log("Pearl_LabsActivity", "onReceive() : " + intent.action)
                // Only the gaming mode update refreshes the Labs screen; every other action is
                // logged and ignored.
                if ("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED" == intent.action) {
                    (target as LabsActivity).updateGamingModeUi()
                    return
                } else {
                    return
                }
            }
            20 -> {
                // Every broadcast finishes the activity; the action is not checked, so the filter
                // used at registration alone decides which broadcasts end the screen.
                Log.w("Pearl_ConnectionActivity", "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()")
                (target as ConnectionActivity).finish()
                return
            }
            21 -> onEarAdaptationReceive(intent)
            22 -> {
                AppLog.log("Pearl_DallaLinActivity", "onReceive() : " + intent.action)
                // Call and SCO updates have empty bodies and fall out of the when to the in-call
                // check below. STATUS_UPDATED finishes the activity when either bud is not worn
                // and returns before that check.
                when (intent.action) {
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE" -> {
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED" -> {
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                        val i = Application.coreService.deviceStatus
                        if (!i.leftWorn || !i.rightWorn) {
                            (target as DallaLinActivity).finish()
                            return
                        }
                        return
                    }
                    else -> return
                }
                // Reached only for call and SCO state. During a call a toast explains that sound
                // can't be adjusted, then the activity finishes.
                if (AppUtils.isInCall()) {
                    CommonUtil.showToast(context, context.getString(R.string.cant_auto_adjust_sound_during_a_call))
                    (target as DallaLinActivity).finish()
                    return
                }
                return
            }
            23 -> {
                AppLog.log("Pearl_WelnetixVoiceWakeUpActivity", "onReceive() : " + intent.action)
                // Only the AOM update refreshes the description; other actions are logged and
                // ignored.
                if ("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED" == intent.action) {
                    (target as WelnetixVoiceWakeUpActivity).updateDescription()
                    return
                } else {
                    return
                }
            }
            24 -> {
                // The three listed actions share one outcome: their empty branches fall through to
                // updateUi. Any other action returns first.
                when (intent.action) {
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE" -> {
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED" -> {
                    }
                    "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                    }
                    else -> return
                }
                (target as CustomizeSoundActivity).updateUi()
                return
            }
            25 -> {
                AppLog.log("Pearl_EqualizerActivity", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
                val action12 = intent.action
                // Hash pre-check followed by the exact string comparison; only the equalizer type
                // update refreshes the UI.
                if (action12 != null && action12.hashCode() == -350330997 && action12 == "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED") {
                    Log.i("Pearl_EqualizerActivity", "ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")
                    (target as EqualizerActivity).updateUI()
                    return
                }
                return
            }
            26 -> onFindMyEarbudsReceive(context, intent)
            27 -> onFitTestReceive(context, intent)
            28 -> onGamingModeReceive(intent)
            else -> onNeckCalibrationReceive(intent)
        }
    }

    /**
     * Maps each log transfer action to a status text, stores it in dumpLogStatus and shows it in
     * layout_device_info_data. Only SESSION_CLOSE also re-enables startButton, both disconnect
     * actions clear the text, and any other action is only logged.
     */
    private fun onDumpLogReceive(intent: Intent) {
        AppLog.log("Pearl_VerificationDumpLogActivity", "onReceive() : " + intent.action)
        when (intent.action) {
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "coredump data size"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "core dump data"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "coredump complete"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "trace start"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "trace data"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "open session"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "close session"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
                (target as VerificationDumpLogActivity).startButton.setAlpha(1.0f)
                (target as VerificationDumpLogActivity).startButton.setEnabled(true)
            }
            "com.samsung.accessory.obsato.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "trace complete"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = "role switch"
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA",
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED" -> {
                (target as VerificationDumpLogActivity).dumpLogStatus = ""
                (target as VerificationDumpLogActivity).findViewById<TextView>(R.id.layout_device_info_data).text = (target as VerificationDumpLogActivity).dumpLogStatus
            }
        }
    }

    /**
     * param1Intent!! throws NullPointerException on a null intent. currentState drives the
     * reactions: in state 1 a call or a removed bud resets to the start screen, in state 3 a call
     * only stops the test sound, and the adaptive EQ result moves the screen to 3 or 2.
     */
    private fun onEarAdaptationReceive(param1Intent: Intent?) {
        AppLog.log("Pearl_EarAdaptationActivity", "onReceive() : " + param1Intent!!.action)
        when (param1Intent.action) {
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE" -> {
                // CALL_STATE and SCO_STATE_UPDATED run the same checks. State 1 shows
                // can_t_start_during_call, stops the sound and resets; state 3 shows
                // can_t_play_during_call and only stops the sound. Other states, or no call, do
                // nothing.
                if (AppUtils.isInCall() && (target as EarAdaptationActivity).currentState == 1) {
                    AppUtils.showSnackbar(target as EarAdaptationActivity, R.string.can_t_start_during_call)
                    (target as EarAdaptationActivity).stopTestSound()
                    EarAdaptationActivity.resetToStart(target as EarAdaptationActivity?)
                    return
                }
                if (AppUtils.isInCall() && (target as EarAdaptationActivity).currentState == 3) {
                    AppUtils.showSnackbar(target as EarAdaptationActivity, R.string.can_t_play_during_call)
                    (target as EarAdaptationActivity).stopTestSound()
                    return
                }
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED" -> {
                if (AppUtils.isInCall() && (target as EarAdaptationActivity).currentState == 1) {
                    AppUtils.showSnackbar(target as EarAdaptationActivity, R.string.can_t_start_during_call)
                    (target as EarAdaptationActivity).stopTestSound()
                    EarAdaptationActivity.resetToStart(target as EarAdaptationActivity?)
                    return
                }
                if (AppUtils.isInCall() && (target as EarAdaptationActivity).currentState == 3) {
                    AppUtils.showSnackbar(target as EarAdaptationActivity, R.string.can_t_play_during_call)
                    (target as EarAdaptationActivity).stopTestSound()
                    return
                }
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ADAPTIVE_EQ_STATUS" -> {
                (target as EarAdaptationActivity).handler.removeCallbacksAndMessages(null as Any?)
                val deviceStatus = Application.coreService.deviceStatus
                // When anyPlaced is true, the noise dialog is shown and the fit values are not
                // read; its OK button goes to EarAdaptationDialogClickListener with 0.
                if (deviceStatus.anyPlaced) {
                    val open = AlertDialogBuilder(target as EarAdaptationActivity)
                    val instance = Application.instance
                    val title = instance.getString(R.string.noise_detect_dialog_title)
                    val params = open.params
                    params.title = title
                    params.message = Application.instance.getString(R.string.there_is_too_much_noise)
                    open.setPositiveButton(Application.instance.getString(R.string.ok), EarAdaptationDialogClickListener(target as EarAdaptationActivity, 0))
                    open.show()
                    return
                }
                // Example: fitFirst 1 and fitSecond 1 give state 3; fitFirst 1 and fitSecond 0
                // give state 2. currentState is written before updateScreenState, so both agree.
                val bool1 = deviceStatus.fitFirst == 1
                val bool2 = (deviceStatus.fitSecond == 1)
                if (bool1 && bool2) {
                    (target as EarAdaptationActivity).currentState = 3
                    (target as EarAdaptationActivity).updateScreenState(3)
                    return
                }
                (target as EarAdaptationActivity).currentState = 2
                (target as EarAdaptationActivity).updateScreenState(2)
                return
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT" -> {
                (target as EarAdaptationActivity).delayHandler.removeCallbacksAndMessages(null as Any?)
                (target as EarAdaptationActivity).sendFitTestMessage(false)
                return
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                // Only state 1 reacts to a bud not being worn: it prompts to put the earbuds in,
                // stops the sound and resets to the start. Other states ignore it.
                if (!Application.coreService.deviceStatus.leftWorn || !Application.coreService.deviceStatus.rightWorn) {
                    if ((target as EarAdaptationActivity).currentState == 1) {
                        AppUtils.showSnackbar(target as EarAdaptationActivity, R.string.put_your_earbuds_in_to_start)
                        (target as EarAdaptationActivity).stopTestSound()
                        EarAdaptationActivity.resetToStart(target as EarAdaptationActivity?)
                        return
                    }
                    return
                }
                return
            }
        }
    }

    /**
     * A status update calls refreshStatus and then refreshMute; find status and mute updates each
     * refresh only their part, and both disconnect actions end the activity. A null intent or
     * action returns after logging.
     */
    private fun onFindMyEarbudsReceive(context: Context?, intent: Intent?) {
        AppLog.log("Pearl_FindMyEarbudsActivity", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
        val action = intent?.action
        if (action != null) {
            when (action) {
                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                    (target as FindMyEarbudsActivity).refreshStatus()
                    (target as FindMyEarbudsActivity).refreshMute()
                    return
                }
                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED" -> {
                    (target as FindMyEarbudsActivity).refreshFindMyStatus()
                    return
                }
                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED" -> {
                    (target as FindMyEarbudsActivity).refreshMute()
                    return
                }
                "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA", "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED" -> {
                    // The snackbar depends on RingManager, but the activity finishes on either
                    // disconnect action regardless.
                    if (RingManager.enabled) {
                        AppUtils.showSnackbar(target as FindMyEarbudsActivity, if (AppUtils.isTablet()) R.string.settings_find_my_gear_disconnected_toast_tablet else R.string.settings_find_my_gear_disconnected_toast)
                    }
                    Log.w("Pearl_FindMyEarbudsActivity", "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()")
                    (target as FindMyEarbudsActivity).finish()
                    return
                }
                else -> return
            }
        } else {
            return
        }
    }

    /**
     * Cancels, defers or completes the fit check depending on the activity state, and finishes the
     * activity on disconnect; a null intent falls to the else branch.
     */
    private fun onFitTestReceive(context: Context?, intent: Intent?) {
        AppLog.log("Pearl_FitTestActivity", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"))
        when (intent?.action) {
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED" -> {
                // During a call, only a check in progress (CHECKING) is cancelled back to the
                // initial state with a snackbar; READY and other states are left alone.
                if (AppUtils.isInCall()) {
                    if ((target as FitTestActivity).state == FitTestState.CHECKING) {
                        AppUtils.showSnackbar(target as FitTestActivity, R.string.cant_check_fit_during_call)
                        (target as FitTestActivity).showInitialState()
                        return
                    }
                    return
                }
                return
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT" -> {
                val progressAnimator = (target as FitTestActivity).progressAnimator
                // A result outside CHECKING is logged and dropped. While progressAnimator is
                // running, the result only sets checkRunning and is not processed here; otherwise
                // the timeout callbacks are removed before onFitCheckResult runs, so the timeout
                // cannot fire after the result.
                if ((target as FitTestActivity).state != FitTestState.CHECKING) {
                    AppLog.log("Pearl_FitTestActivity", "is not checking.. state : " + (target as FitTestActivity).state)
                    return
                } else if (progressAnimator != null && progressAnimator.isRunning()) {
                    (target as FitTestActivity).checkRunning = true
                    return
                } else {
                    (target as FitTestActivity).timeOutHandler.removeCallbacksAndMessages(null as Any?)
                    (target as FitTestActivity).onFitCheckResult()
                    return
                }
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA", "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED" -> {
                (target as FitTestActivity).finish()
                return
            }
            "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" -> {
                // READY refreshes the earbud status; in CHECKING a bud not worn moves back to
                // READY; other states ignore status updates.
                if ((target as FitTestActivity).state == FitTestState.READY) {
                    (target as FitTestActivity).updateEarbudStatus()
                    return
                } else if ((target as FitTestActivity).state == FitTestState.CHECKING) {
                    val deviceStatus = Application.coreService.deviceStatus
                    if (!deviceStatus.leftWorn || !deviceStatus.rightWorn) {
                        (target as FitTestActivity).updateState(FitTestState.READY)
                    }
                    return
                } else {
                    return
                }
            }
            else -> return
        }
    }

    /**
     * param1Intent!! throws NullPointerException on a null intent. Actions other than the gaming
     * mode and UHQ state changes are logged and ignored.
     */
    private fun onGamingModeReceive(param1Intent: Intent?) {
        AppLog.log("Pearl_GamingModeActivity", "onReceive() : " + param1Intent!!.action)
        if ("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED" != param1Intent.action) {
            if ("com.samsung.accessory.hearablemgr.common.bluetooth.action.SSC_UHQ_ENABLED_STATE_CHANGED" == param1Intent.action) {
                // Both the A2DP proxy and the connected device must be present; if either is null
                // the codec counts as disabled.
                val bluetoothA2dpUhq = Application.bluetoothManager.a2dpProxy
                val connectedDevice = Application.coreService.connectedDevice
                val bool1: Boolean
                if (bluetoothA2dpUhq != null && connectedDevice != null) {
                    val boolean2: Boolean? = try {
                        // semIsCodecEnabled is looked up by reflection on BluetoothA2dp with a
                        // BluetoothDevice and an int parameter and called with 8. Any Throwable,
                        // such as a missing method, is logged and yields null.
                        BluetoothA2dp::class.java.getMethod("semIsCodecEnabled", *arrayOf<Class<*>>(BluetoothDevice::class.java, Int::class.javaPrimitiveType!!)).invoke(bluetoothA2dpUhq, *arrayOf<Any>(connectedDevice, 8)) as Boolean
                    } catch (throwable: Throwable) {
                        Log.i("Pearl_BluetoothA2dpUhq", "invokeSemIsCodecEnabled error = " + throwable)
                        null
                    }
                    Log.i("Pearl_BluetoothA2dpUhq", "isCodecEnabled = $boolean2")
                    // Only an explicit true counts; both null and false give false.
                    bool1 = (boolean2 != null && boolean2 == true)
                } else {
                    bool1 = false
                }
                CommonHelpers.logWithBoolean("isSupportedDeviceUhq() : ", bool1, "Pearl_BluetoothA2dpUhqControl")
                // With the codec enabled the switch is forced off and disabled; otherwise it
                // mirrors settings.gamingMode and is enabled. Both paths pass the stored
                // gamingMode as "1" or "0" to d_2.q1 together with "2339".
                if (bool1) {
                    (this.target as GamingModeActivity).switchBar.setChecked(false)
                    com.bumptech.glide.c_2.N0((this.target as GamingModeActivity).switchBar, false)
                    (this.target as GamingModeActivity).switchBar.setEnabled(false)
                    com.bumptech.glide.d_2.q1("2339", if ((this.target as GamingModeActivity).settings.gamingMode) "1" else "0")
                } else {
                    (this.target as GamingModeActivity).switchBar.setChecked((this.target as GamingModeActivity).settings.gamingMode)
                    com.bumptech.glide.c_2.N0((this.target as GamingModeActivity).switchBar, true)
                    (this.target as GamingModeActivity).switchBar.setEnabled(true)
                    com.bumptech.glide.d_2.q1("2339", if ((this.target as GamingModeActivity).settings.gamingMode) "1" else "0")
                }
            }
        } else {
            (this.target as GamingModeActivity).updating = true
            (this.target as GamingModeActivity).switchBar.setChecked((this.target as GamingModeActivity).settings.gamingMode)
        }
    }

    /**
     * param1Intent!! throws NullPointerException on a null intent. Only STATUS_UPDATED is acted
     * on; the force stop path runs when a bud is not worn and ArrayFactory.countOf reports a
     * non-zero count for 1 in calibrationState.
     */
    private fun onNeckCalibrationReceive(param1Intent: Intent?) {
        AppLog.log("Pearl_NeckCalibrationActivity", "onReceive() : " + param1Intent!!.action)
        if ("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED" == param1Intent.action) {
            val deviceStatus = Application.coreService.deviceStatus
            // countOf(calibrationState, 2) then picks the stop: zero stops the front calibration,
            // and any other count stops the neck motion calibration.
            if (!(deviceStatus.leftWorn && deviceStatus.rightWorn) && ArrayFactory.countOf((target as NeckCalibrationActivity?)!!.calibrationState, 1) > 0) {
                if (ArrayFactory.countOf((target as NeckCalibrationActivity?)!!.calibrationState, 2) == 0) {
                    AppLog.log("Pearl_NeckCalibrationActivity", "forceStopFrontCalibration")
                    (target as NeckCalibrationActivity?)!!.calibrator.forceStopFrontCalibration()
                } else {
                    AppLog.log("Pearl_NeckCalibrationActivity", "forceStopNeckMotionCalibration")
                    (target as NeckCalibrationActivity?)!!.calibrator.forceStopNeckMotionCalibration()
                }
                // After the stop, a toast asks for both buds, the notification manager is stopped
                // with false, a NeckCalibrationStep built with 8 is posted, and calibrationState
                // is set to 1 last.
                CommonUtil.showToast((target as NeckCalibrationActivity?)!!, (target as NeckCalibrationActivity?)!!.getString(R.string.put_in_both_of_your_earbuds_to_continue))
                AppLog.log("Pearl_NeckCalibrationActivity", "stopTTS()")
                (target as NeckCalibrationActivity?)!!.notificationManager.stop(false)
                NeckCalibrationActivity.postCalibrationEvent((target as NeckCalibrationActivity?)!!, NeckCalibrationStep((target as NeckCalibrationActivity?)!!, 8))
                (target as NeckCalibrationActivity?)!!.calibrationState = 1
            }
        }
    }

    /**
     * Registers this instance for CONNECTIVITY_CHANGE on the ConnectivityTarget's context; kind 3
     * logs under FirebaseInstanceId and every other kind under FirebaseMessaging, with the same
     * filter either way. Call it only while target holds a ConnectivityTarget, since kinds 3 and 4
     * set target to null after their first connected broadcast.
     */
    fun registerConnectivityReceiver() {
        val intentFilter: IntentFilter
        when (kind) {
            3 -> {
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    Log.d("FirebaseInstanceId", "Connectivity change received registered")
                }
                intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                (target as ConnectivityTarget).context.registerReceiver(this, intentFilter)
            }
            else -> {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Connectivity change received registered")
                }
                intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                (target as ConnectivityTarget).context.registerReceiver(this, intentFilter)
            }
        }
    }
}

// Members of the merged WidgetUtil.kt moved out unchanged (not built): nothing in the program calls them,
// and they read members the tree lacks (vendor methods on framework classes, the Glance widget info).
package app.noise

import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.accessory.obsato.Application
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.widget.SemLockPatternUtils
import res.ColorIds
import res.DrawableIds
import com.samsung.accessory.hearablemgr.FeatureManager
import com.samsung.accessory.hearablemgr.Feature
import res.StringRes
import fota.FotaUtil
import app.logging.ErrorLog
import app.message.AgingTestReportMessage
import app.drawer.DrawerNames
import util.AppUtils
import app.device.DeviceSettings
import text.StringUtils
import cards.CardRefresher
import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager
import cert.CertInfo
import platform.ReflectUtil
import platform.SemLockSupport
import logging.AppLog
import java.util.LinkedList
import org.conscrypt.Conscrypt

/**
 * Returns true for any Conscrypt newer than 2.1 and for every 2.1 release, since the patch check
 * holds for any patch that is not negative: 2.0.5 gives false, 2.1.7 true and 3.0.0 true.
 */
fun isConscryptSupported(): Boolean {
    val version = Conscrypt.version()
    return when {
        version.major() != 2 -> version.major() > 2
        version.minor() != 1 -> version.minor() > 1
        else -> version.patch() >= 0
    }
}

/**
 * True only if both steps read 1: the phone's feature setting 301, then the headset setting 101
 * for the connecting device.
 */
fun isSwbSupported(headsetProxy: BluetoothHeadset): Boolean {
    var isPhoneSupportSwb = false
    var isHeadsetSupportSwb = false

    try {
        val featureSetting = headsetProxy.semGetFeatureSetting(301)
        Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isPhoneSupportSWB = $featureSetting")
        // A missing vendor method or a NullPointerException is logged and leaves the flag false,
        // so the result is false rather than an error.
        isPhoneSupportSwb = featureSetting == 1
    } catch (e: NoSuchMethodError) {
        Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isPhoneSupportSWB not support method e = $e")
    } catch (e: NullPointerException) {
        Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isPhoneSupportSWB not support method e = $e")
    }

    // The headset is queried only after the phone reports support, which skips the second vendor
    // call on phones that lack it.
    if (isPhoneSupportSwb) {
        try {
            val headsetSetting = headsetProxy.semGetHeadsetSetting(
                Application.getService().connectingDevice, 101)
            Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isHeadsetSupportSWB = $headsetSetting")
            isHeadsetSupportSwb = headsetSetting == 1
        } catch (e: NoSuchMethodError) {
            Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isHeadsetSupportSWB not support method e = $e")
        } catch (e: NullPointerException) {
            Log.i("Pearl_BluetoothHfpSwbCodecMenu", "isHeadsetSupportSWB not support method e = $e")
        }
        if (isHeadsetSupportSwb) {
            return true
        }
    }
    return false
}

// Returns an ARGB background colour for the widget
fun getWidgetColor(widgetInfo: WidgetInfo): Int {
    // Custom dark mode needs all three: system dark mode, a custom widget, and a type other than
    // 0.
    val isCustomDarkMode = isDarkMode() && widgetInfo.isCustom && widgetInfo.widgetType != 0
    return if (isCustomDarkMode) {
        if (isAndroid15Plus()) {
            -16579839
        } else {
            -14211289
        }
    } else {
        // Outside custom dark mode, only layout 10 gets the second pair of ARGB values; every
        // other layout gets the same pair as custom dark mode. Each pair is then picked by whether
        // the platform is Android 15 or later.
        if (widgetInfo.layout == 10) {
            if (isAndroid15Plus()) {
                -65794
            } else {
                -197380
            }
        } else {
            if (isAndroid15Plus()) {
                -16579839
            } else {
                -14211289
            }
        }
    }
}

fun getWidgetLayout(widgetInfo: WidgetInfo): Int {
    val isCustomDarkMode = isDarkMode() && widgetInfo.isCustom && widgetInfo.widgetType != 0
    if (isCustomDarkMode) return 20
    // Types below 50 ignore the stored layout and follow the white-wallpaper flag.
    return if (widgetInfo.widgetType < 50) {
        // For example, type 30 gives 10 on a white wallpaper and 20 otherwise, whatever its
        // layout. Type 60 with layout 10 gives 10.
        if (WallpaperColorManager.isWhiteWallpaper) 10 else 20
    } else widgetInfo.layout
}

/**
 * Type 0 never counts as custom dark mode, so this is true only when the wallpaper is not white.
 */
fun isPlaceholderWidget(widgetInfo: WidgetInfo): Boolean {
    return widgetInfo.widgetType == 0 && getWidgetLayout(widgetInfo) == 20
}

fun isLockScreenDisabled2(): Boolean {
    var isLockScreenDisabled = false

    // Samsung devices ask SemLockPatternUtils for the current user first. An Exception or a
    // missing class falls back to reflection, and other devices go straight to reflection.
    if (SemLockSupport.isSecDevice()) {
        try {
            isLockScreenDisabled = SemLockPatternUtils(Application.getAppContext())
                .isLockScreenDisabled(AppUtils.getCurrentUserId())
        } catch (e: Exception) {
            isLockScreenDisabled = isLockNoneByReflection()
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            isLockScreenDisabled = isLockNoneByReflection()
            e.printStackTrace()
        }
    } else {
        isLockScreenDisabled = isLockNoneByReflection()
    }
    return isLockScreenDisabled
}

fun isLockNoneByReflection(): Boolean {
    var lockNone = false
    try {
        // Builds the framework's hidden LockPatternUtils with the application and calls
        // isLockScreenDisabled for the current user. Any Error leaves the result false.
        val obj = ReflectUtil.getConstructor("com.android.internal.widget.LockPatternUtils", Context::class.java).newInstance(Application.instance)
        lockNone = ReflectUtil.invoke(obj, "isLockScreenDisabled", AppUtils.getCurrentUserId()) as Boolean
        AppLog.debug("Pearl_LockPatternUtils", "getIsLockNoneByReflection - $lockNone")
    } catch (e: Error) {
        e.printStackTrace()
    }
    return lockNone
}

fun isSpecialDevice(): Boolean {
    return CertInfo.isDebug
}

fun wakeUpSystem2(context: Context) {
    try {
        // Wakes the device using the current uptime as its timestamp. Any Throwable, including a
        // missing vendor method, is only logged as a warning, so callers never see a failure.
        context.getSystemService(PowerManager::class.java).semWakeUp(SystemClock.uptimeMillis(), 0, "Wakeup to show " + context.packageName)
    } catch (th: Throwable) {
        AppLog.warn("Pearl_WidgetUtilMain", "wakeUpSystem() : $th")
    }
}

/*
 * Builds the text, icons and state values for a home-screen widget from the earbud status held in
 * Application.coreService.deviceStatus, and sends spatial audio changes back to the device. The
 * battery helpers feed createPercentText and createColoredText, which both end in spans that set
 * color and relative size, and the text builders return empty text when no device is connected.
 * getSpatialAudioText does more than read: it moves spatial audio and head tracking to the next
 * state through updateSpatialAudioState. That function writes the settings object, sends an SPP
 * message, broadcasts an update and refreshes cards, in that order. Other helpers pick a display
 * context, shadow text recursively and render drawables into bitmaps.
 */
@file:JvmName("WidgetUtil")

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
import logging.AppLog
import java.util.LinkedList

/**
 * The case level is used in preference to the right earbud level, so caseBattery 60 and
 * rightBattery 80 give "R 60%". Levels of zero or below count as absent and give empty text.
 */
fun buildRightBatteryText(size: Float, alpha: Int): CharSequence {
    if (!isConnected()) return ""
    return when {
        hasCaseBattery() -> createPercentText("R", getCaseBatteryLevel(), alpha, size)
        hasRightBattery() -> createPercentText("R", getRightBatteryLevel(), alpha, size)
        else -> ""
    }
}

/**
 * With roundedCorners, a case battery that is present gives only the prefix "L · ", with no level.
 * Otherwise the left level is written, followed by a " · " separator only when the right side also
 * has a level. Without roundedCorners the case level is used before the left level, and the
 * builder comes back empty when neither is above zero.
 */
fun buildLeftBatteryText(size: Float, alpha: Int, roundedCorners: Boolean): CharSequence {
    if (!isConnected()) return ""
    val builder = SpannableStringBuilder()
    if (roundedCorners) {
        if (hasCaseBattery()) return createColoredText("L · ", alpha, size)
        if (hasLeftBattery()) builder.append(createPercentText("L", getLeftBatteryLevel(), alpha, size))
        if (hasLeftBattery() && hasRightBattery()) builder.append(createColoredText(" · ", alpha, size))
    } else {
        when {
            hasCaseBattery() -> return createPercentText("L", getCaseBatteryLevel(), alpha, size)
            hasLeftBattery() -> return builder.append(createPercentText("L", getLeftBatteryLevel(), alpha, size))
        }
    }
    return builder
}

/**
 * Returns 0 when spatial audio is off, 2 when head tracking is supported and on, and 1 in every
 * other case, including when head tracking is unsupported (null). The connection is not checked
 * here.
 */
fun getWidgetState(): Int {
    return when {
        !isSpatialAudioOn() -> 0
        getHeadTrackingState() == null -> 1
        getHeadTrackingState() == true -> 2
        else -> 1
    }
}

/**
 * Only the head tracking icon differs from the rest. It needs a connection, spatial audio on, and
 * head tracking supported and on; every other case gives the 360 audio icon.
 */
fun getWidgetIconRes(): Int {
    return if (!isConnected()) DrawableIds.widget_ic_360_audio
    else when {
        !isSpatialAudioOn() -> DrawableIds.widget_ic_360_audio
        getHeadTrackingState() == null -> DrawableIds.widget_ic_360_audio
        getHeadTrackingState() == true -> DrawableIds.widget_ic_head_tracking
        else -> DrawableIds.widget_ic_360_audio
    }
}

fun isSpatialAudioOn(): Boolean {
    return Application.coreService.deviceStatus.spatialAudioOn
}

/**
 * Changes the device state and returns the label for the new state, in a cycle. With head tracking
 * unsupported it just flips spatial audio. Off goes to on with tracking off, on with tracking off
 * goes to tracking on, and on with tracking on turns both off. Example: isOn true with tracking
 * false sends (true, true) and returns the head tracking on string.
 */
fun getSpatialAudioText(context: Context): String {
    val isOn = isSpatialAudioOn()
    val deviceStatus = Application.coreService.deviceStatus
    return when {
        getHeadTrackingState() == null -> {
            updateSpatialAudioState(deviceStatus, !isOn, null)
            context.getString(if (!isOn) StringRes.widget_360_audio_on else StringRes.widget_360_audio_off)
        }
        !isOn -> {
            updateSpatialAudioState(deviceStatus, true, false)
            context.getString(StringRes.widget_360_audio_on)
        }
        getHeadTrackingState() == false -> {
            updateSpatialAudioState(deviceStatus, true, true)
            context.getString(StringRes.head_tracking_on)
        }
        else -> {
            updateSpatialAudioState(deviceStatus, false, false)
            context.getString(StringRes.widget_360_audio_off)
        }
    }
}

/**
 * Unlike createColoredText, the size span is fixed at 1f, so the text keeps its normal size. The
 * alpha argument is used directly as the span's color int.
 */
fun createStyledText(text: String, alpha: Int): SpannableStringBuilder {
    val styledString = SpannableStringBuilder(text)
    styledString.setSpan(ForegroundColorSpan(alpha), 0, styledString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    styledString.setSpan(RelativeSizeSpan(1f), 0, styledString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return styledString
}

/**
 * Any Throwable from the feature check or from CardRefresher is logged as a warning and swallowed.
 * The debug line is written on every call, whether or not the check ran.
 */
fun needToCalibration() {
    try {
        if (FeatureManager.isSupported(Feature._360_AUDIO_CALIBRATION)) {
            CardRefresher.checkCalibration()
        }
    } catch (th: Throwable) {
        Log.w("Pearl_WidgetUtilMain", "needToCalibration() : $th")
    }
    AppLog.debug("Pearl_WidgetUtilMain", "needToCalibration() : false")
}

/**
 * Returns true, after sending a software update event, only when 360 audio is not supported. When
 * it is supported the function does nothing and returns false.
 */
fun enableAudioIfNeeded(): Boolean {
    if (!FeatureManager.isSupported(Feature._360_AUDIO)) {
        FotaUtil.sendSoftwareUpdateEvent(Application.instance)
        return true
    }
    return false
}

/**
 * Walks the view tree depth-first so every TextView inside a ViewGroup gets the same shadow:
 * radius 3 with no offset when isOn, radius 0 otherwise, in black at 80 percent opacity. Other
 * views are left as they are.
 */
fun applyTextShadow(view: View, isOn: Boolean) {
    val shadowValue = if (isOn) 3 else 0
    val shadowColor = ContextCompat.getColor(Application.instance, ColorIds.color_black_opacity_80)
    when (view) {
        is TextView -> view.setShadowLayer(shadowValue.toFloat(), 0f, 0f, shadowColor)
        is ViewGroup -> {
            for (i in 0 until view.childCount) {
                applyTextShadow(view.getChildAt(i), isOn)
            }
        }
    }
}

/**
 * Fills format with text and then the int, using the app locale, and then colors and sizes the
 * whole result. For example, "%s %d%%" with "L" and 42 gives "L 42%".
 */
fun formatSpannableText(format: String, text: String, colorResId: Int, alpha: Int, percent: Float): SpannableString {
    val formatted = String.format(AppUtils.getLocale(), format, text, colorResId)
    return createColoredText(formatted, alpha, percent)
}

/**
 * Returns a context for display 1 only when the device reports a large cover screen and that
 * display exists. Every failure, including a missing DisplayManager, falls back to the given
 * context.
 */
fun getDisplayContext(context: Context): Context {
    val displayManager: DisplayManager = if (context.getSystemService(Context.DISPLAY_SERVICE) is DisplayManager) {
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    } else {
        Log.e("Pearl_WidgetUtilMain", "Cannot get DisplayManager")
        null
    } ?: return context

    // NoClassDefFoundError and NoSuchMethodError are Errors, not Exceptions, so they need their
    // own catch clauses. Any of these failures is treated as no large cover screen.
    val isLargeCoverScreen = try {
        SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_LARGE_COVER_SCREEN")
    } catch (e1: NoClassDefFoundError) {
        AppLog.warn("Pearl_WidgetUtilMain", "Exception: $e1")
        false
    } catch (e: NoSuchMethodError) {
        AppLog.warn("Pearl_WidgetUtilMain", "Exception: $e")
        false
    } catch (e: Exception) {
        AppLog.warn("Pearl_WidgetUtilMain", "Exception: $e")
        false
    }

    // Display id 1 is only looked up when the device reports a large cover screen
    val display: Display? = if (isLargeCoverScreen) displayManager.getDisplay(1) else null

    if (display == null) {
        AppLog.warn("Pearl_WidgetUtilMain", "get display failed")
        return context
    }

    val displayContext = context.createDisplayContext(display) ?: return context
    AppLog.info("Pearl_WidgetUtilMain", "getDisplayContext - get display: " + display.displayId)
    return displayContext
}

/**
 * API level 31 is Android 12.
 */
fun isAndroid12Plus(): Boolean {
    return Build.VERSION.SDK_INT >= 31
}

/**
 * Greater than 34 is the same as at least 35, which is the Android 15 API level.
 */
fun isAndroid15Plus(): Boolean {
    return Build.VERSION.SDK_INT > 34
}

/**
 * Returns des unchanged when spatial audio is off or head tracking is unsupported. Otherwise it
 * adds the head tracking on or off string after a comma separator.
 */
fun appendHeadTrackingState(context: Context, des: String): String {
    if (!isSpatialAudioOn() || getHeadTrackingState() == null) {
        return des
    }
    val isHeadTrackingOn = getHeadTrackingState()
    val headTrackingText = if (isHeadTrackingOn == true) {
        context.getString(StringRes.head_tracking_on)
    } else {
        context.getString(StringRes.head_tracking_off)
    }
    return StringUtils.appendWithSeparator(des, ", ", headTrackingText)
}

/**
 * Reuses the percent format, so the label reads as the cradle string, a space, then cradleBattery
 * with a percent sign. It is empty unless isSupportedModel holds.
 */
fun getCradleLabel(alpha: Int, size: Float): CharSequence {
    val label = Application.instance.getString(StringRes.widget_cradle)
    return if (isSupportedModel()) {
        val cradleBattery = Application.coreService.deviceStatus.cradleBattery
        formatSpannableText("%s %d%%", label, cradleBattery, alpha, size)
    } else ""
}

/**
 * A null audio or trackingOn leaves that field as it is, so a caller can change just one flag. The
 * payload is one byte for spatial audio, plus a second byte for head tracking only when that
 * feature is supported, each 1 for on and 0 for off. For example, on with tracking off gives [1,
 * 0].
 */
fun updateSpatialAudioState(earBudsInfo: DeviceSettings, audio: Boolean?, trackingOn: Boolean?) {
    audio?.let { earBudsInfo.spatialAudioOn = it }
    trackingOn?.let { earBudsInfo.spatialAudioHeadTracking = it }

    val bytes = LinkedList<Byte>()
    bytes.add(if (earBudsInfo.spatialAudioOn) 1.toByte() else 0.toByte())

    if (FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
        bytes.add(if (earBudsInfo.spatialAudioHeadTracking) 1.toByte() else 0.toByte())
    }

    val coreService = Application.coreService
    // Copies the list into an array in insertion order, so the spatial audio byte stays first.
    val byteArray = ByteArray(bytes.size)
    val iterator = bytes.iterator()
    var index = 0

    while (iterator.hasNext()) {
        byteArray[index] = iterator.next()
        index++
    }

    // Message 124 carries the spatial audio flag and, if supported, the head tracking flag
    coreService.sendSppMessage(AgingTestReportMessage(124.toByte(), byteArray))
    // The broadcast and the card refresh run after the message is sent, and they read the settings
    // as already updated.
    StringUtils.sendBroadcastAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE", Application.instance)
    CardRefresher.update(earBudsInfo.spatialAudioOn)
}

/**
 * A level counts as present only when it is above zero and a device is connected. The level
 * getters below read the raw value without these checks.
 */
fun hasCaseBattery(): Boolean = isConnected() && Application.coreService.deviceStatus.caseBattery > 0

fun hasLeftBattery(): Boolean = isConnected() && Application.coreService.deviceStatus.leftBattery > 0

fun hasRightBattery(): Boolean = isConnected() && Application.coreService.deviceStatus.rightBattery > 0

/**
 * When a case level exists it replaces the earbud's own level, so left 5 with case 40 is not low.
 * Below 10 counts as low.
 */
fun isLeftBatteryLow(): Boolean = hasLeftBattery() && (if (hasCaseBattery()) getCaseBatteryLevel() else getLeftBatteryLevel()) < 10

fun isRightBatteryLow(): Boolean = hasRightBattery() && (if (hasCaseBattery()) getCaseBatteryLevel() else getRightBatteryLevel()) < 10

/**
 * Uses cradleBattery, not caseBattery, and only when isSupportedModel holds.
 */
fun isCaseBatteryLow(): Boolean = isSupportedModel() && Application.coreService.deviceStatus.cradleBattery < 10

/**
 * Null means the head tracking toggle feature is unsupported, and callers treat that separately
 * from off.
 */
fun getHeadTrackingState(): Boolean? =
    if (FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF)) Application.coreService.deviceStatus.spatialAudioHeadTracking else null

fun isSupportedModel(): Boolean {
    val coreService = Application.coreService
    val wasConnected = coreService.wasConnected
    val deviceStatus = coreService.deviceStatus
    // True only when the device is connected now, wasConnected is set, and either placement value
    // is 3 or more.
    val isPlacedInCradle = deviceStatus.leftPlacement >= 3 || deviceStatus.rightPlacement >= 3
    return isConnected() && wasConnected && isPlacedInCradle
}

fun isConnected(): Boolean {
    return Application.coreService.isDeviceConnected
}

fun isDarkMode(): Boolean {
    // Reads the configuration of the system resources rather than that of any given context.
    return (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Scales the intrinsic size by sizeMultiplier and truncates it to Int, so 24 times 1.5 gives 36. A
 * missing drawable returns null. Any exception, such as createBitmap rejecting a zero or negative
 * size, is logged and also gives null.
 */
fun createIconBitmap(drawableResId: Int, sizeMultiplier: Float): Bitmap? {
    return try {
        val drawable = ContextCompat.getDrawable(Application.instance, drawableResId) ?: return null
        val width = (drawable.getIntrinsicWidth() * sizeMultiplier).toInt()
        val height = (drawable.getIntrinsicHeight() * sizeMultiplier).toInt()
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    } catch (e: Exception) {
        Log.e("Pearl_WidgetUtilMain", e.toString())
        null
    }
}

fun createPercentText(side: String, batteryLevel: Int, color: Int, sizeMultiplier: Float): SpannableString {
    return formatSpannableText("%s %d%%", side, batteryLevel, color, sizeMultiplier)
}

fun createColoredText(text: String, color: Int, sizeMultiplier: Float): SpannableString {
    val spannableString = SpannableString(text)
    spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(RelativeSizeSpan(sizeMultiplier), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun getCaseBatteryLevel(): Int {
    return Application.coreService.deviceStatus.caseBattery
}

fun getLeftBatteryLevel(): Int {
    return Application.coreService.deviceStatus.leftBattery
}

fun getRightBatteryLevel(): Int {
    return Application.coreService.deviceStatus.rightBattery
}

/**
 * Uses the drawer name for the current device when it is not empty. It falls back to the
 * device_name string when that name is empty or null, or when the lookup throws.
 */
fun getDeviceName(context: Context): String {
    var deviceName = context.getString(StringRes.device_name)
    return try {
        val baseName = DrawerNames.getDrawerName(AppUtils.getDevice())
        if (!TextUtils.isEmpty(baseName)) baseName else deviceName
    } catch (e: Throwable) {
        ErrorLog.logError("getDeviceAliasName() : Exception : ", e, "Pearl_WidgetUtilMain")
        deviceName
    }
}

/**
 * The three option flags read false while disconnected, whatever values are stored.
 */
fun isThirdOptionOn(): Boolean {
    return isConnected() && Application.coreService.deviceStatus.thirdOptionOn
}

fun isFirstOptionOn(): Boolean {
    return isConnected() && Application.coreService.deviceStatus.firstOptionOn
}

fun isSecondOptionOn(): Boolean {
    return isConnected() && Application.coreService.deviceStatus.secondOptionOn
}

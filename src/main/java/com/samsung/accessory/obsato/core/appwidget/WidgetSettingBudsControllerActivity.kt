/*
 * Builds the live preview shown while a buds controller home-screen widget is being configured,
 * with a layout chosen by platform level and widget port and filled from current device state.
 * onCreate reads the label options for this widget id, then sizes and inflates the preview. It
 * looks up the child views once into the nullable fields, then sets texts, icons, visibility and
 * on/off backgrounds from connection, noise mode, spatial audio and head tracking. It ends by
 * calling updateBackgroundDrawable and then bindViews; both rely on appContext and the view fields
 * already being set. bindViews applies the colour style, background tint, transparency and battery
 * labels, and the companion helpers print the stack trace instead of throwing when a view is null.
 */
package com.samsung.accessory.obsato.core.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.SemBlurInfo
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.c_2

import com.samsung.accessory.obsato.Application

import widget.WidgetPort
import app.noise.WidgetUtil

import app.widget.WidgetSettingBaseActivity

import res.ColorIds
import res.DimenRes
import res.DrawableIds
import res.IdRes
import res.LayoutIds
import res.StringRes

import compat.NotificationDefaults

import feature.DeviceFeatures

import broadcast.BroadcastSender

import card.CardRefresher

import logging.AppLog

/**
 * Relies on the base class for widgetId, widgetInfo, currentWidgetInfo, previewLayout and
 * inflatePreviewLayout; bindViews overrides a base hook and is also called directly at the end of
 * onCreate.
 */
class WidgetSettingBudsControllerActivity : WidgetSettingBaseActivity() {
    /**
     * View references stay null until onCreate looks them up. They remain null when the inflated
     * layout has no view with that id, because findViewById returns null then, so writes go
     * through the companion helpers or a caught dereference.
     */
    private var appContext: Context? = null
    private var backgroundView: ImageView? = null
    private var btNameView: TextView? = null
    private var disconnectedView: TextView? = null
    private var leftBatteryView: TextView? = null
    private var rightBatteryView: TextView? = null
    private var caseBatteryView: TextView? = null
    private var option1TextView: TextView? = null
    private var option2TextView: TextView? = null
    private var option3TextView: TextView? = null
    private var option3DescView: TextView? = null
    private var dividerImage: ImageView? = null
    private var budsImage: ImageView? = null
    private var caseImage: ImageView? = null
    private var leftChargingImage: ImageView? = null
    private var rightChargingImage: ImageView? = null
    private var caseChargingImage: ImageView? = null
    private var dividerView: ImageView? = null
    private var option1Image: ImageView? = null
    private var option2Image: ImageView? = null
    private var option3Image: ImageView? = null
    private var option1BgImage: ImageView? = null
    private var option2BgImage: ImageView? = null
    private var option3BgImage: ImageView? = null
    private var batteryContainer: LinearLayout? = null
    private var disconnectContainer: FrameLayout? = null
    private var caseBatteryContainer: LinearLayout? = null
    private var option3Container: LinearLayout? = null
    private var option3WeightEnd: FrameLayout? = null
    /**
     * Both flags default to true and are replaced in onCreate from the widget options. Besides
     * picking preview heights, the combination icon label on with widget label off forces a corner
     * radius of 20 in updateBackgroundDrawable.
     */
    private var widgetLabelEnabled = true
    private var iconLabelEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Options are read for this widget id; a missing key falls back to true, so both labels
        // count as shown unless the options say otherwise.
        val appWidgetOptions = AppWidgetManager.getInstance(this.applicationContext).getAppWidgetOptions(this.widgetId)
        this.widgetLabelEnabled = appWidgetOptions.getBoolean("hsWidgetLabelEnabled", true)
        this.iconLabelEnabled = appWidgetOptions.getBoolean("hsIconLabelEnabled", true)
        AppLog.debug("Pearl_WidgetSettingBudsControllerActivity", "onCreate() hsIconLabelEnabled=$iconLabelEnabled | hsWidgetLabelEnabled=$widgetLabelEnabled")
        if (WidgetUtil.isAndroid15Plus()) {
            var inflatePortLayout = LayoutIds.widget_view_buds_controllers_port_large
            // -1 means keep the preview's current dimension, because the checks below only
            // overwrite a size that a case has set. An unmatched ordinal keeps the large layout
            // with the original width and the two-row height. For example, ordinal 27 or 29 sets
            // only the height, so width stays -1 and is left alone.
            var width = -1
            var height = resources.getDimensionPixelSize(DimenRes.widget_setting_preview_portrait_2_rows)
            val port = this.widgetInfo!!.port
            // Cases are ordinals of the widget port
            when (port.ordinal) {
                23, 24 -> {
                    inflatePortLayout = LayoutIds.widget_view_buds_controllers_port_tiny
                    width = resources.getDimensionPixelSize(DimenRes.widget_setting_preview_portrait_1x1)
                    // The one-row heights use the label_false size only when the icon label is on
                    // and the widget label is off; any other combination uses the plain 1x1
                    // height.
                    height = this.resources.getDimensionPixelSize(if (this.iconLabelEnabled && !this.widgetLabelEnabled) DimenRes.widget_setting_preview_portrait_1x1_label_false else DimenRes.widget_setting_preview_portrait_1x1)
                }
                25 -> {
                    inflatePortLayout = LayoutIds.widget_view_buds_controllers_port_small
                    width = resources.getDimensionPixelSize(DimenRes.widget_setting_preview_portrait_2_columns)
                    height = this.resources.getDimensionPixelSize(if (this.iconLabelEnabled && !this.widgetLabelEnabled) DimenRes.widget_setting_preview_portrait_1x1_label_false else DimenRes.widget_setting_preview_portrait_1x1)
                }
                26 -> {
                    width = resources.getDimensionPixelSize(DimenRes.widget_setting_preview_portrait_2_columns)
                    height = resources.getDimensionPixelSize(DimenRes.widget_setting_preview_portrait_2_rows)
                    inflatePortLayout = LayoutIds.widget_view_buds_controllers_port_medium
                }
                27, 29 -> {
                    inflatePortLayout = LayoutIds.widget_view_buds_controllers_port_widesmall
                    height = resources.getDimensionPixelSize(if (this.iconLabelEnabled && !this.widgetLabelEnabled) DimenRes.widget_setting_preview_portrait_1x1_label_false else DimenRes.widget_setting_preview_portrait_1x1)
                }
            }
            // The params are read, edited and assigned back so the preview picks up its new size
            // before the chosen layout is inflated into it.
            val layoutParams = this.previewLayout!!.layoutParams
            if (width > -1) layoutParams.width = width
            if (height > -1) layoutParams.height = height
            this.previewLayout!!.layoutParams = layoutParams
            this.inflatePreviewLayout(inflatePortLayout)
        } else {
            // Below Android 15 a single layout is used and the preview keeps its size.
            this.inflatePreviewLayout(LayoutIds.widget_view_buds_controller)
        }

        // appContext must be set before updateBackgroundDrawable and bindViews run, since both
        // dereference it with !!.
        appContext = applicationContext
        backgroundView = previewLayout!!.findViewById(IdRes.widget_background)
        btNameView = previewLayout!!.findViewById(IdRes.widget_text_device_bt_name)
        disconnectedView = previewLayout!!.findViewById(IdRes.text_widget_disconnected)
        leftBatteryView = previewLayout!!.findViewById(IdRes.text_widget_left_battery)
        rightBatteryView = previewLayout!!.findViewById(IdRes.text_widget_right_battery)
        caseBatteryView = previewLayout!!.findViewById(IdRes.text_widget_case_battery)
        option1TextView = previewLayout!!.findViewById(IdRes.text_widget_option1)
        option2TextView = previewLayout!!.findViewById(IdRes.text_widget_option2)
        option3TextView = previewLayout!!.findViewById(IdRes.text_widget_option3)
        option3DescView = previewLayout!!.findViewById(IdRes.text_widget_option3_desc)

        dividerImage = previewLayout!!.findViewById(IdRes.image_widget_divider)
        budsImage = previewLayout!!.findViewById(IdRes.image_widget_buds)
        caseImage = previewLayout!!.findViewById(IdRes.image_widget_case)
        leftChargingImage = previewLayout!!.findViewById(IdRes.image_widget_left_charging)
        rightChargingImage = previewLayout!!.findViewById(IdRes.image_widget_right_charging)
        caseChargingImage = previewLayout!!.findViewById(IdRes.image_widget_case_charging)
        dividerView = previewLayout!!.findViewById(IdRes.divider)
        option1Image = previewLayout!!.findViewById(IdRes.image_widget_option1)
        option2Image = previewLayout!!.findViewById(IdRes.image_widget_option2)
        option3Image = previewLayout!!.findViewById(IdRes.image_widget_option3)
        option1BgImage = previewLayout!!.findViewById(IdRes.image_widget_option1_bg)
        option2BgImage = previewLayout!!.findViewById(IdRes.image_widget_option2_bg)
        option3BgImage = previewLayout!!.findViewById(IdRes.image_widget_option3_bg)

        batteryContainer = previewLayout!!.findViewById(IdRes.widget_battery_container)
        disconnectContainer = previewLayout!!.findViewById(IdRes.widget_disconnect_container)
        caseBatteryContainer = previewLayout!!.findViewById(IdRes.widget_case_battery_container)
        option3Container = previewLayout!!.findViewById(IdRes.widget_option3_container)
        option3WeightEnd = previewLayout!!.findViewById(IdRes.view_widget_option3_weight_end)

        // These state values are read once and reused below. headTracking is nullable, and null
        // counts as off for the label and icon and hides the description.
        val isConnected = WidgetUtil.isConnected()
        val isSpatialOn = WidgetUtil.isSpatialAudioOn()
        val headTracking = WidgetUtil.getHeadTrackingState()

        safeSetText(btNameView, WidgetUtil.getDeviceName(appContext!!))

        // Noise modes 1 and 2 get their own titles. Mode 0, any other value and the disconnected
        // case all fall back to the generic noise controls title.
        val optionText1 = if (isConnected) {
            val context = appContext!!
            when (Application.coreService.duoDevice.noiseMode) {
                0 -> context.getString(StringRes.noise_controls)
                1 -> context.getString(StringRes.settings_noise_reduction_title)
                2 -> context.getString(StringRes.settings_ambient_sound)
                else -> context.getString(StringRes.noise_controls)
            }
        } else getString(StringRes.noise_controls)
        safeSetText(option1TextView, optionText1)
        safeSetText(option2TextView, getString(StringRes.widget_touch_controls))
        safeSetText(option3TextView, getString(StringRes.advanced_spatial_audio))
        safeSetText(option3DescView, getString(if (headTracking != null && headTracking) StringRes.head_tracking_on else StringRes.head_tracking_off))

        // When noise control is unsupported, the generic icon is used whatever the mode. Otherwise
        // modes 1 and 2 pick their own icons and any other value gets the generic one.
        val noiseIcon = if (!Application.coreService.isNoiseControlSupported()) DrawableIds.widget_ic_noise_control else when (Application.coreService.duoDevice.noiseMode) {
            1 -> DrawableIds.widget_ic_anc
            2 -> DrawableIds.widget_ic_ambient_sound
            else -> DrawableIds.widget_ic_noise_control
        }
        safeSetImageDrawable(option1Image, getDrawable(noiseIcon))
        safeSetImageDrawable(option2Image, getDrawable(DrawableIds.widget_ic_touch_controls))
        safeSetImageDrawable(option3Image, getDrawable(if (headTracking != null && headTracking) DrawableIds.widget_ic_head_tracking else DrawableIds.widget_ic_360_audio))

        // On Android 15+ the battery row needs a connection and the case row depends only on the
        // model. On earlier versions, Android 12+ always shows both rows; below 12 the battery row
        // needs a connection and the case row needs a supported model.
        safeSetVisible(disconnectContainer, !isConnected)
        if (WidgetUtil.isAndroid15Plus()) {
            safeSetVisible(caseBatteryContainer, WidgetUtil.isSupportedModel())
            safeSetVisible(batteryContainer, isConnected)
        } else {
            safeSetVisible(batteryContainer, isConnected || WidgetUtil.isAndroid12Plus())
            safeSetVisible(caseBatteryContainer, WidgetUtil.isAndroid12Plus() || WidgetUtil.isSupportedModel())
        }
        CardRefresher.refresh()
        safeSetVisible(option3Container, false)
        // The head tracking description shows only when the state is known, the buds are connected
        // and spatial audio is on.
        safeSetVisible(option3DescView, headTracking != null && isConnected && isSpatialOn)
        CardRefresher.refresh()
        safeSetVisible(option3WeightEnd, false)
        safeSetVisible(leftChargingImage, WidgetUtil.isLeftCharging())
        safeSetVisible(rightChargingImage, WidgetUtil.isRightCharging())
        safeSetVisible(caseChargingImage, WidgetUtil.isCaseCharging())
        // Preview-only placeholders are hidden and the real background view is shown, so
        // updateBackgroundDrawable draws onto the visible view.
        safeSetVisible(previewLayout!!.findViewById(IdRes.text_widget_case_battery_preview), false)
        safeSetVisible(previewLayout!!.findViewById(IdRes.widget_background_preview), false)
        safeSetVisible(previewLayout!!.findViewById(IdRes.widget_background), true)

        // When connected, each option background reflects its own on/off state, with noise mode 0
        // counting as off, at full opacity. When disconnected, all three backgrounds are off, and
        // they and their icons are dimmed to 0.4 alpha.
        if (isConnected) {
            safeSetImageDrawable(option1BgImage, getDrawable(if (Application.coreService.duoDevice.noiseMode == 0) DrawableIds.widget_bg_off else DrawableIds.widget_bg_on))
            safeSetImageDrawable(option2BgImage, getDrawable(if (Application.coreService.duoDevice.isTouchControlsOnOff) DrawableIds.widget_bg_on else DrawableIds.widget_bg_off))
            safeSetImageDrawable(option3BgImage, getDrawable(if (isSpatialOn) DrawableIds.widget_bg_on else DrawableIds.widget_bg_off))
            safeSetImageAlpha(option1Image, 1f); safeSetImageAlpha(option2Image, 1f); safeSetImageAlpha(option3Image, 1f)
            safeSetImageAlpha(option1BgImage, 1f); safeSetImageAlpha(option2BgImage, 1f); safeSetImageAlpha(option3BgImage, 1f)
        } else {
            safeSetImageDrawable(option1BgImage, getDrawable(DrawableIds.widget_bg_off))
            safeSetImageDrawable(option2BgImage, getDrawable(DrawableIds.widget_bg_off))
            safeSetImageDrawable(option3BgImage, getDrawable(DrawableIds.widget_bg_off))
            safeSetImageAlpha(option1Image, 0.4f); safeSetImageAlpha(option2Image, 0.4f); safeSetImageAlpha(option3Image, 0.4f)
            safeSetImageAlpha(option1BgImage, 0.4f); safeSetImageAlpha(option2BgImage, 0.4f); safeSetImageAlpha(option3BgImage, 0.4f)
        }
        // The background shape is set first so that bindViews can then tint it and apply the
        // transparency.
        updateBackgroundDrawable()
        bindViews()
    }

    /**
     * Builds the rounded background from the widget's background resource. On Android 15+ with
     * blur support, it also applies a blur whose four corner radii come from
     * BroadcastSender.getBlurRadius. The cast requires the resource to resolve to a
     * GradientDrawable, otherwise ClassCastException is thrown.
     */
    fun updateBackgroundDrawable() {
        val info = currentWidgetInfo()!!
        val drawable = getDrawable(BroadcastSender.getDrawableResource(info.backgroundRes)) as GradientDrawable
        // Single-row ports get a larger corner radius unless only the icon label is shown
        val cornerRadius = if (iconLabelEnabled && !widgetLabelEnabled || !WidgetUtil.isAndroid15Plus()) 20f else {
            // Example: on Android 15+ with both labels on, port PORT_3x1_UI70 gives 30. The same
            // port with only the icon label shown gives 20, and so does any platform below 15.
            when (currentWidgetInfo()!!.port) {
                WidgetPort.PORT_1x1_UI70, WidgetPort.PORT_2x1_UI70, WidgetPort.PORT_3x1_UI70, WidgetPort.PORT_4x1_UI70 -> 30f
                else -> 20f
            }
        }

        // On Android 15+ the 2x2 port keeps the corner radius defined in its drawable resource.
        // Every other case gets the computed radius passed through c_2.c.
        if (WidgetUtil.isAndroid15Plus()) {
            if (currentWidgetInfo()!!.port != WidgetPort.PORT_2x2_UI70) drawable.cornerRadius = c_2.c(cornerRadius)
        } else {
            drawable.cornerRadius = c_2.c(cornerRadius)
        }

        backgroundView?.setImageDrawable(drawable)
        if (WidgetUtil.isAndroid15Plus() && DeviceFeatures.isBlurSupported()) {
            val view = backgroundView!!
            // The blur uses a fixed radius of 250. Corner indices 1 to 4 each get their own value
            // from getBlurRadius, which is given the background resource and the same computed
            // corner radius as the drawable.
            val blurBuilder = SemBlurInfo.Builder(0).setRadius(250)
            val firstCorner = BroadcastSender.getBlurRadius(appContext!!, currentWidgetInfo()!!.backgroundRes, 1, c_2.c(cornerRadius))
            val secondCorner = BroadcastSender.getBlurRadius(appContext!!, currentWidgetInfo()!!.backgroundRes, 2, c_2.c(cornerRadius))
            val thirdCorner = BroadcastSender.getBlurRadius(appContext!!, currentWidgetInfo()!!.backgroundRes, 3, c_2.c(cornerRadius))
            val fourthCorner = BroadcastSender.getBlurRadius(appContext!!, currentWidgetInfo()!!.backgroundRes, 4, c_2.c(cornerRadius))
            view.semSetBlurInfo(blurBuilder.setBackgroundCornerRadius(firstCorner, secondCorner, thirdCorner, fourthCorner).build())
        }
    }

    /**
     * Applies the colour style and live battery values to the views found in onCreate. It needs
     * appContext and widgetInfo set, which is why onCreate calls it last.
     */
    override fun bindViews() {
        val widgetColor = WidgetUtil.getWidgetColor(widgetInfo!!)
        val layout = WidgetUtil.getWidgetLayout(widgetInfo!!)
        val transparency = widgetInfo!!.backgroundAlpha

        backgroundView?.let {
            // For the 2x2 port on Android 15+, the background drawable is rebuilt first so that
            // the tint and alpha below land on the fresh drawable.
            if (WidgetUtil.isAndroid15Plus() && widgetInfo!!.port == WidgetPort.PORT_2x2_UI70) updateBackgroundDrawable()
            it.setColorFilter(widgetColor)
            // backgroundAlpha is a percentage mapped onto 0 to 255 with integer division: 40 gives
            // 10200 / 100 = 102, 100 gives 255, and 33 truncates 8415 / 100 to 84.
            it.imageAlpha = (transparency * 255) / 100
        }

        val titleColor: Int
        val batteryTextColor: Int
        val chargingDrawable: Drawable?

        if (layout == 20) {
            titleColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_title_color_style_black)
            batteryTextColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_battery_text_color_black)
            safeSetImageDrawable(dividerImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_divider_black))
            safeSetImageDrawable(budsImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_buds_dark))
            safeSetImageDrawable(caseImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_case_dark))
            val dividerColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_divider_color_black)
            // A missing divider view is caught here rather than in a helper; the stack trace is
            // printed and the rest of the binding continues.
            try { dividerView!!.setBackgroundColor(dividerColor) } catch (e: NullPointerException) { e.printStackTrace() }
            chargingDrawable = NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_battery_charging_dark)
        } else {
            titleColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_title_color_style_white)
            batteryTextColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_battery_text_color_white)
            safeSetImageDrawable(dividerImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_divider_white))
            safeSetImageDrawable(budsImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_buds_white))
            safeSetImageDrawable(caseImage, NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_case_white))
            val dividerColor = NotificationDefaults.getColor(this.appContext!!, ColorIds.widget_divider_color_white)
            try { dividerView!!.setBackgroundColor(dividerColor) } catch (e: NullPointerException) { e.printStackTrace() }
            chargingDrawable = NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_battery_charging_white)
        }

        safeSetTextColor(btNameView, titleColor)
        // On Android 12+ the disconnected text uses the title colour; below that it uses the
        // battery text colour.
        safeSetTextColor(disconnectedView, if (WidgetUtil.isAndroid12Plus()) titleColor else batteryTextColor)
        safeSetTextColor(option1TextView, titleColor)
        safeSetTextColor(option2TextView, titleColor)
        safeSetTextColor(option3TextView, titleColor)
        safeSetTextColor(option3DescView, batteryTextColor)

        // The same platform rule gives the base colour for all three battery labels. A low battery
        // replaces it with color_battery_text_low for that label only.
        val primaryTextColor = if (WidgetUtil.isAndroid12Plus()) titleColor else batteryTextColor

        val lowBatteryColor = this.appContext!!.getColor(ColorIds.color_battery_text_low)
        val lowBatteryDrawable = NotificationDefaults.getDrawable(this.appContext!!, DrawableIds.widget_ic_battery_charging_low)

        val leftColor = if (WidgetUtil.isLeftBatteryLow()) lowBatteryColor else primaryTextColor
        // The flag passed with the left text is false only for PORT_2x1_UI70 on Android 15+; below
        // 15 it is always true.
        val isNotLeftBatteryPortWideSmall = if (WidgetUtil.isAndroid15Plus()) widgetInfo!!.port != WidgetPort.PORT_2x1_UI70 else true
        val leftText = WidgetUtil.buildLeftBatteryText(1.0f, leftColor, isNotLeftBatteryPortWideSmall)
        safeSetText(leftBatteryView, leftText)

        val rightColor = if (WidgetUtil.isRightBatteryLow()) lowBatteryColor else primaryTextColor
        val isNotRightBatteryPortWideSmall = if (WidgetUtil.isAndroid15Plus()) widgetInfo!!.port != WidgetPort.PORT_2x1_UI70 else true
        val rightText = WidgetUtil.buildRightBatteryText(1.0f, rightColor)
        safeSetText(rightBatteryView, rightText)

        val caseColor = if (WidgetUtil.isCaseBatteryLow()) lowBatteryColor else primaryTextColor
        // getCradleLabel takes the colour first and the scale second, the reverse of the argument
        // order used by the buds text builders.
        var caseText = WidgetUtil.getCradleLabel(caseColor, 1.0f)
        safeSetText(caseBatteryView, caseText)

        // Each charging icon switches to the low-battery drawable when its own battery is low, and
        // otherwise uses the dark or white charging icon chosen by the style. Whether these icons
        // are visible was already decided in onCreate.
        val overrideCharging = if (WidgetUtil.isLeftBatteryLow()) lowBatteryDrawable else chargingDrawable
        val rightOverrideCharging = if (WidgetUtil.isRightBatteryLow()) lowBatteryDrawable else chargingDrawable
        val caseOverrideCharging = if (WidgetUtil.isCaseBatteryLow()) lowBatteryDrawable else chargingDrawable
        safeSetImageDrawable(leftChargingImage, overrideCharging)
        safeSetImageDrawable(rightChargingImage, rightOverrideCharging)
        safeSetImageDrawable(caseChargingImage, caseOverrideCharging)
    }

    /**
     * Each helper dereferences the view with !!, so a null view raises NullPointerException. The
     * exception is caught and printed, the view is left unchanged, and the caller carries on.
     */
    companion object {
        private fun safeSetImageAlpha(view: ImageView?, alpha: Float) = try { view!!.alpha = alpha } catch (e: NullPointerException) { e.printStackTrace() }
        private fun safeSetImageDrawable(view: ImageView?, drawable: Drawable?) = try { view!!.setImageDrawable(drawable) } catch (e: NullPointerException) { e.printStackTrace() }
        private fun safeSetText(view: TextView?, text: CharSequence?) = try { view!!.text = text } catch (e: NullPointerException) { e.printStackTrace() }
        private fun safeSetTextColor(view: TextView?, color: Int) = try { view!!.setTextColor(color) } catch (e: NullPointerException) { e.printStackTrace() }
        /**
         * Hidden views use GONE, so they give up their space in the layout instead of leaving a
         * gap.
         */
        private fun safeSetVisible(view: View?, visible: Boolean) = try { view!!.visibility = if (visible) View.VISIBLE else View.GONE } catch (e: NullPointerException) { e.printStackTrace() }
    }
}

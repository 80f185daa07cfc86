/*
 * Builds the RemoteViews for a cover-screen earbuds widget. It shows the device name, left, right
 * and case battery text with charging icons, up to three quick-control options, an optional action
 * line and an optional details line. A caller fills the public fields (option texts, icons, on
 * flags, descriptions, actionText, detailsText, titleClickIntent) and then calls
 * createRemoteViews, which reads those fields alongside global state from Application.coreService
 * and WidgetUtil. The model string picks the layout, colors and which containers are visible.
 * Every click is routed through createBroadcastIntent to receiverClass under one shared
 * requestCode, with only the action string differing.
 */
package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.pearlmgr.R;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Objects;

import app.noise.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;

import cards.CardRefresher;

import pearl.CoreService;

import app.device.DeviceSettings;

import fota.FotaUtil;

/**
 * Mutable holder of per-widget display state. It is read once per render by createRemoteViews, so
 * field changes only take effect when the views are built again.
 */
public final class CoverWidget {

    /**
     * Used for package name, string and color lookups while building views.
     */
    public final Context context;

    /**
     * Applied to the title only for the 2x2 and 4x2 layouts, and only when non-null.
     */
    public PendingIntent titleClickIntent;

    /**
     * Drawable resource ids for the option images; the constructor starts all three at
     * widget_bg_off.
     */
    public int option1Icon;

    public int option2Icon;

    public int option3Icon;

    /**
     * When true, the option's background becomes widget_bg_on and, on non-b4 models, its color
     * filter is 0 instead of the theme color.
     */
    public boolean option1On;

    public boolean option2On;

    public boolean option3On;

    /**
     * Shared by every PendingIntent this object creates; they stay distinct only because their
     * actions differ.
     */
    public final int requestCode;

    /**
     * Component that receives every broadcast built by createBroadcastIntent.
     */
    public final Class receiverClass;

    /**
     * Matched by exact string against the known model names; null or an unknown value keeps the
     * default layout and default visibility rules.
     */
    public final String model;

    /**
     * When non-null, this replaces the action text, and the action container is shown only if the
     * device is also connected (never on b5).
     */
    public String actionText;

    /**
     * Accessibility descriptions for the three option containers, passed through unchanged, so
     * they may be null if never set.
     */
    public String option1Description;
    public String option2Description;
    public String option3Description;
    public String option1Text;

    public String option2Text;

    public String option3Text;

    /**
     * When non-null, the details layout is shown with this text; null hides the layout.
     */
    public String detailsText;

    /**
     * Only the option icons get non-default values here; flags stay false and texts stay null
     * until the caller sets them.
     */
    public CoverWidget(int requestCode, Context context, Class receiverClass, String model) {
        this.context = context;
        this.requestCode = requestCode;
        this.receiverClass = receiverClass;
        this.model = model;
        int offBackground = R.drawable.widget_bg_off;
        this.option1Icon = offBackground;
        this.option2Icon = offBackground;
        this.option3Icon = offBackground;
    }

    /**
     * Low battery takes priority over every other rule. The b4 and b5 models then always get the
     * plain charging icon whatever the theme, and the other models pick dark or white by system
     * night mode. Example: model b5_2x2, not low, night on, gives widget_ic_battery_charging_dark.
     */
    public final int getChargingIcon(boolean isLowBattery) {
        if (isLowBattery) {
            return R.drawable.widget_ic_battery_charging_low;
        }
        if (Objects.equals(this.model, "cover_widget_model_b4") || Objects.equals(this.model, "cover_widget_model_b5")) {
            return R.drawable.widget_ic_battery_charging;
        }
        // Night mode is active
        if ((Resources.getSystem().getConfiguration().uiMode & 48) == 32) {
            return R.drawable.widget_ic_battery_charging_dark;
        }
        return R.drawable.widget_ic_battery_charging_white;
    }

    /**
     * Each call builds a new explicit intent to receiverClass. Intent matching includes the
     * action, so different actions under the same requestCode yield separate PendingIntents.
     */
    public final PendingIntent createBroadcastIntent(Context context, String action) {
        Intent intent = new Intent(context, (Class<?>) this.receiverClass);
        intent.setAction(action);
        // 67108864 is PendingIntent.FLAG_IMMUTABLE
        PendingIntent broadcast = PendingIntent.getBroadcast(context, this.requestCode, intent, 67108864);
        return broadcast;
    }

    /**
     * Rebuilds the whole widget on every call. It picks the layout, then colors, then text,
     * content descriptions, clicks, icons, backgrounds and finally visibility. Several values come
     * from live connection state in Application.coreService, which is queried more than once, so
     * results reflect that state at the moment of each query.
     */
    public final RemoteViews createRemoteViews() {
        int titleColorRes;
        Context context = this.context;
        // Default layout is the three-button variant on Android 12 and later. The three b5 models
        // below replace it, while b4, unknown and null keep it.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetUtil.isAndroid12Plus() ? R.layout.cover_widget_view_button3 : R.layout.cover_widget_view);
        String model = this.model;
        if (model != null) {
            switch (model) {
                case "cover_widget_model_b5":
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view_b5);
                    break;
                case "cover_widget_model_b5_2x2":
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view_b5_2x2);
                    break;
                case "cover_widget_model_b5_4x2":
                    remoteViews = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view_b5_4x2);
                    break;
            }
        }
        // Black title style by default. Only the 2x2 and 4x2 models switch by night mode, taking
        // the black style resource at night and the white style otherwise.
        int titleColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
        if (Objects.equals(model, "cover_widget_model_b5_2x2") || Objects.equals(model, "cover_widget_model_b5_4x2")) {
            if ((Resources.getSystem().getConfiguration().uiMode & 48) == 32) {
                titleColorRes = R.color.widget_title_color_style_black;
            } else {
                titleColorRes = R.color.widget_title_color_style_white;
            }
            titleColor = ContextCompat.getColor(context, titleColorRes);
        }
        remoteViews.setImageViewResource(R.id.image_widget_buds, FotaUtil.getEarBudsColorResId(null));
        SpannableStringBuilder deviceNameText = new SpannableStringBuilder(WidgetUtil.createColoredText(WidgetUtil.getDeviceName(context), titleColor, 1.0f));
        remoteViews.setTextViewText(R.id.widget_text_device_bt_name, deviceNameText);
        // Flag 33 is SPAN_INCLUSIVE_INCLUSIVE, and a relative size of 1.0 leaves the text size
        // unchanged, so only the color actually differs.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getString(R.string.widget_disconnected));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(titleColor), 0, spannableStringBuilder.length(), 33);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, spannableStringBuilder.length(), 33);
        remoteViews.setTextViewText(R.id.text_widget_disconnected, spannableStringBuilder);
        // Each battery label uses the low color only for the side reported low. Example: left low
        // and right not low renders the left text in color_battery_text_low and the right in
        // titleColor.
        int lowBatteryColor = ContextCompat.getColor(context, R.color.color_battery_text_low);
        int dividerRes = R.drawable.widget_divider_black;
        // Divider follows the same model and night rule as the title color.
        if (Objects.equals(model, "cover_widget_model_b5_2x2") || Objects.equals(model, "cover_widget_model_b5_4x2")) {
            dividerRes = (Resources.getSystem().getConfiguration().uiMode & 48) == 32 ? R.drawable.widget_divider_black : R.drawable.widget_divider_white;
        }
        remoteViews.setTextViewText(R.id.text_widget_left_battery, WidgetUtil.buildLeftBatteryText(1.0f, WidgetUtil.isLeftBatteryLow() ? lowBatteryColor : titleColor, true));
        remoteViews.setTextViewText(R.id.text_widget_right_battery, WidgetUtil.buildRightBatteryText(1.0f, WidgetUtil.isRightBatteryLow() ? lowBatteryColor : titleColor));
        remoteViews.setTextViewText(R.id.text_widget_case_battery, WidgetUtil.getCradleLabel(WidgetUtil.isCaseBatteryLow() ? lowBatteryColor : titleColor, 1.0f));
        // The case container visibility set here is only provisional, since it is set again near
        // the end from caseVisibility and later actions on the same view are applied after earlier
        // ones.
        boolean supportedModel = WidgetUtil.isSupportedModel();
        int caseContainerId = R.id.widget_case_battery_container;
        remoteViews.setViewVisibility(caseContainerId, supportedModel ? 0 : 8);
        remoteViews.setViewVisibility(R.id.text_widget_case_battery_preview, 8);
        // Failures setting the divider are printed and rendering continues.
        try {
            remoteViews.setImageViewResource(R.id.image_widget_divider, dividerRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String actionText = this.actionText;
        // A null actionText leaves whatever text the layout already holds.
        if (actionText != null) {
            remoteViews.setTextViewText(R.id.widget_action, actionText);
        }
        String detailsText = this.detailsText;
        if (detailsText != null) {
            remoteViews.setTextViewText(R.id.open_phone_for_details, detailsText);
            remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 0);
        } else {
            remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, 8);
        }
        // The b4 model keeps the black style. Others use the night-dependent style when connected
        // and the 40%-opacity variants when disconnected.
        int optionTextColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
        if (!Objects.equals(model, "cover_widget_model_b4")) {
            if (Application.coreService.isDeviceConnected()) {
                if ((Resources.getSystem().getConfiguration().uiMode & 48) == 32) {
                    optionTextColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
                } else {
                    optionTextColor = ContextCompat.getColor(context, R.color.widget_title_color_style_white);
                }
            } else {
                optionTextColor = ContextCompat.getColor(context, (Resources.getSystem().getConfiguration().uiMode & 48) == 32 ? R.color.widget_title_option_text_color_opacity_40_black : R.color.widget_title_option_text_color_opacity_40_white);
            }
        }
        boolean debuggable = Application.isDebuggable;
        CardRefresher.refresh();
        // Hidden here and never made visible again in this method, yet its text, icon, description
        // and click are still configured below.
        remoteViews.setViewVisibility(R.id.widget_option3_container, 8);
        remoteViews.setTextViewText(R.id.text_widget_option1, WidgetUtil.createStyledText(this.option1Text, optionTextColor));
        remoteViews.setTextViewText(R.id.text_widget_option2, WidgetUtil.createStyledText(this.option2Text, optionTextColor));
        remoteViews.setTextViewText(R.id.text_widget_option3, WidgetUtil.createStyledText(this.option3Text, optionTextColor));
        boolean spatialAudioOn = WidgetUtil.isSpatialAudioOn();
        WidgetUtil.isSpatialAudioOn();
        // Only b5 recolors descriptions, depending on connection and dark mode, with a 40%-opacity
        // variant when disconnected.
        int descriptionColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
        if (Objects.equals(model, "cover_widget_model_b5")) {
            descriptionColor = WidgetUtil.isConnected() ? ContextCompat.getColor(context, WidgetUtil.isDarkMode() ? R.color.widget_description_option_text_color_black : R.color.widget_description_option_text_color_white) : ContextCompat.getColor(context, WidgetUtil.isDarkMode() ? R.color.widget_description_option_text_color_opacity_40_black : R.color.widget_description_option_text_color_opacity_40_white);
        }
        // Comparing against Boolean.TRUE means a null head-tracking state shows the "off" string.
        // The text is visible only when connected with spatial audio on.
        SpannableStringBuilder headTrackingText = WidgetUtil.createStyledText(context.getString(Objects.equals(Boolean.TRUE, WidgetUtil.getHeadTrackingState()) ? R.string.head_tracking_on : R.string.head_tracking_off), descriptionColor);
        remoteViews.setTextViewText(R.id.text_widget_option3_desc, headTrackingText);
        remoteViews.setViewVisibility(R.id.text_widget_option3_desc, (WidgetUtil.isConnected() && spatialAudioOn) ? 0 : 8);
        // Accessibility summary priority is case battery, then both buds, then left only, then
        // right only, else an empty string. Example: no case, left 80 and right 75 gives
        // remaining_battery_both formatted with 80 and 75. Arrays.copyOf simply copies the
        // argument array at its full length.
        String batteryDescription = WidgetUtil.hasCaseBattery() ? context.getString(R.string.battery_percent, Integer.valueOf(WidgetUtil.getCaseBatteryLevel())) : (WidgetUtil.hasLeftBattery() && WidgetUtil.hasRightBattery()) ? String.format(context.getString(R.string.remaining_battery_both), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getLeftBatteryLevel()), Integer.valueOf(WidgetUtil.getRightBatteryLevel())}, 2)) : WidgetUtil.hasLeftBattery() ? String.format(context.getString(R.string.remaining_battery_left_only), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getLeftBatteryLevel())}, 1)) : WidgetUtil.hasRightBattery() ? String.format(context.getString(R.string.remaining_battery_right_only), Arrays.copyOf(new Object[]{Integer.valueOf(WidgetUtil.getRightBatteryLevel())}, 1)) : "";
        remoteViews.setContentDescription(R.id.widget_battery_container, batteryDescription);
        remoteViews.setContentDescription(R.id.widget_option1_container, this.option1Description);
        remoteViews.setContentDescription(R.id.widget_option2_container, this.option2Description);
        remoteViews.setContentDescription(R.id.widget_option3_container, this.option3Description);
        // For b4, both disconnect and title containers open the open-after-unlock action; the
        // model switch below sets the same two clicks again.
        if (Objects.equals(model, "cover_widget_model_b4")) {
            remoteViews.setOnClickPendingIntent(R.id.widget_disconnect_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
            remoteViews.setOnClickPendingIntent(R.id.widget_title_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
        }
        // Other models never attach titleClickIntent, even when it is set.
        if (this.titleClickIntent != null && (Objects.equals(model, "cover_widget_model_b5_4x2") || Objects.equals(model, "cover_widget_model_b5_2x2"))) {
            remoteViews.setOnClickPendingIntent(R.id.widget_title_container, this.titleClickIntent);
        }
        // Each option broadcasts its own action, and tapping the details layout broadcasts the
        // dismiss-toast action.
        remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
        remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
        remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
        remoteViews.setOnClickPendingIntent(R.id.layout_open_phone_for_details, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
        // Icon choice depends on each part's low flag, while visibility depends separately on its
        // charging flag.
        remoteViews.setImageViewResource(R.id.image_widget_left_charging, getChargingIcon(WidgetUtil.isLeftBatteryLow()));
        remoteViews.setImageViewResource(R.id.image_widget_right_charging, getChargingIcon(WidgetUtil.isRightBatteryLow()));
        remoteViews.setImageViewResource(R.id.image_widget_case_charging, getChargingIcon(WidgetUtil.isCaseBatteryLow()));
        remoteViews.setViewVisibility(R.id.image_widget_left_charging, WidgetUtilMain.isChargingLeftDevice() ? 0 : 8);
        remoteViews.setViewVisibility(R.id.image_widget_right_charging, WidgetUtilMain.isChargingRightDevice() ? 0 : 8);
        remoteViews.setViewVisibility(R.id.image_widget_case_charging, WidgetUtilMain.isChargingCase() ? 0 : 8);
        Application.coreService.isDeviceConnected();
        // Tint used for off option backgrounds on non-b4 models.
        int optionBackgroundColor = ContextCompat.getColor(context, (Resources.getSystem().getConfiguration().uiMode & 48) == 32 ? R.color.widget_progress_noise_control_space_night : R.color.widget_progress_noise_control_space_white);
        remoteViews.setImageViewResource(R.id.image_widget_option1, this.option1Icon);
        remoteViews.setImageViewResource(R.id.image_widget_option2, this.option2Icon);
        remoteViews.setImageViewResource(R.id.image_widget_option3, this.option3Icon);
        // Option backgrounds are widget_bg_on when on; otherwise b4 gets its own drawable and
        // other models get cover_widget_bg_noise_control.
        remoteViews.setImageViewResource(R.id.image_widget_option1_bg, this.option1On ? R.drawable.widget_bg_on : Objects.equals(model, "cover_widget_model_b4") ? R.drawable.widget_bg_noise_control_b4 : R.drawable.cover_widget_bg_noise_control);
        remoteViews.setImageViewResource(R.id.image_widget_option2_bg, this.option2On ? R.drawable.widget_bg_on : Objects.equals(model, "cover_widget_model_b4") ? R.drawable.widget_bg_noise_control_b4 : R.drawable.cover_widget_bg_noise_control);
        remoteViews.setImageViewResource(R.id.image_widget_option3_bg, this.option3On ? R.drawable.widget_bg_on : Objects.equals(model, "cover_widget_model_b4") ? R.drawable.widget_bg_noise_control_b4 : R.drawable.cover_widget_bg_noise_control);
        if (!Objects.equals(model, "cover_widget_model_b4")) {
            remoteViews.setInt(R.id.image_widget_option1_bg, "setColorFilter", this.option1On ? 0 : optionBackgroundColor);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setColorFilter", this.option2On ? 0 : optionBackgroundColor);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setColorFilter", this.option3On ? 0 : optionBackgroundColor);
        }
        // Option icons are fully opaque when connected and dimmed to 102/255, about 40%, when
        // disconnected.
        if (Application.coreService.isDeviceConnected()) {
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
        } else {
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 102);
        }
        // Case battery shows only when connected, wasConnected is set and either side's state is
        // at least 3. The battery container shows only when connected. The action needs both text
        // and a connection.
        boolean connected = Application.coreService.isDeviceConnected();
        CoreService coreService = Application.coreService;
        boolean wasConnected = coreService.wasConnected;
        DeviceSettings deviceStatus = coreService.deviceStatus;
        boolean stateReached = deviceStatus.leftState >= 3 || deviceStatus.rightState >= 3;
        boolean showCaseBattery = coreService.isDeviceConnected() && wasConnected && stateReached;
        int batteryVisibility = connected ? 0 : 8;
        int caseVisibility = showCaseBattery ? 0 : 8;
        boolean showAction = this.actionText != null && connected;
        boolean showDisconnected = !connected;
        boolean showDeviceName;
        int containerVisibility;
        // Per-model overrides. For 2x2 the name shows only when neither case battery nor action is
        // shown, and an action hides both battery rows. Example: 2x2 connected with actionText set
        // shows the action and hides the name, battery and case. For 4x2 the name always shows but
        // an action still hides battery rows. For b4 the whole container hides when disconnected.
        // For b5 the action is never shown.
        if (model != null) {
            switch (model) {
                case "cover_widget_model_b5_2x2":
                    showDeviceName = !showCaseBattery && !showAction;
                    if (showAction) {
                        batteryVisibility = 8;
                        caseVisibility = 8;
                    }
                    containerVisibility = 0;
                    break;
                case "cover_widget_model_b5_4x2":
                    showDeviceName = true;
                    if (showAction) {
                        batteryVisibility = 8;
                        caseVisibility = 8;
                    }
                    containerVisibility = 0;
                    break;
                case "cover_widget_model_b4":
                    containerVisibility = connected ? 0 : 8;
                    remoteViews.setOnClickPendingIntent(R.id.widget_disconnect_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                    remoteViews.setOnClickPendingIntent(R.id.widget_title_container, createBroadcastIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
                    showDeviceName = true;
                    break;
                case "cover_widget_model_b5":
                    containerVisibility = 0;
                    showDeviceName = true;
                    showAction = false;
                    break;
                default:
                    showDeviceName = true;
                    containerVisibility = 0;
                    break;
            }
        } else {
            showDeviceName = true;
            containerVisibility = 0;
        }
        // Each visibility update has its own try block, so one failure is printed without skipping
        // the rest.
        try {
            remoteViews.setViewVisibility(R.id.widget_action_container, showAction ? 0 : 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(R.id.widget_device_bt_name_container, showDeviceName ? 0 : 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(R.id.widget_disconnect_container, showDisconnected ? 0 : 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(R.id.widget_battery_container, batteryVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(caseContainerId, caseVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int widgetContainerId = R.id.widget_container;
        try {
            remoteViews.setViewVisibility(widgetContainerId, containerVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The background tint is chosen by night mode for every model.
        remoteViews.setInt(R.id.widget_background, "setColorFilter", context.getColor((Resources.getSystem().getConfiguration().uiMode & 48) == 32 ? R.color.widget_children_background_color_night : R.color.widget_children_background_color_white));
        // Only b5 replaces the option container backgrounds, again chosen by night mode.
        if (Objects.equals(model, "cover_widget_model_b5")) {
            int optionBackgroundRes = (Resources.getSystem().getConfiguration().uiMode & 48) == 32 ? R.drawable.background_widget_option_night : R.drawable.background_widget_option_white;
            remoteViews.setInt(R.id.widget_option1_container, "setBackgroundResource", optionBackgroundRes);
            remoteViews.setInt(R.id.widget_option2_container, "setBackgroundResource", optionBackgroundRes);
            remoteViews.setInt(R.id.widget_option3_container, "setBackgroundResource", optionBackgroundRes);
        }
        return remoteViews;
    }
}

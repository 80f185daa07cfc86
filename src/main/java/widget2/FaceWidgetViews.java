/*
 * Builds the face widget's RemoteViews from two sources: the connection state, battery levels and
 * charging flags read from the application's core service and WidgetUtil, and the option texts,
 * descriptions, icons and on/off flags held in this object's public fields. Callers set those
 * option fields before calling createRemoteViews, which reads them as they stand. The theme is
 * fixed once, when the object is created from the system configuration, and it picks the title,
 * battery, divider and charging-icon colors as well as the background tint and alpha. Every tap
 * target gets an immutable broadcast PendingIntent to the provider class from createActionIntent,
 * and the connection state decides which action each option sends.
 */
package widget2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider;

import res.ColorIds;
import res.DrawableIds;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import compat.NotificationDefaults;

import java.util.Arrays;

import app.noise.WidgetUtil;

import card.CardRefresher;

/**
 * Builds the {@link RemoteViews} of the face widget.
 */
public final class FaceWidgetViews {

    /**
     * Explicit broadcast target of every PendingIntent that createActionIntent builds.
     */
    public final Class widgetProviderClass = FaceWidgetProvider.class;
    /**
     * Read from the application's static instance when this object is created, then used for the
     * package name, strings and colors of each build.
     */
    public final Context context = Application.instance;
    /**
     * Action sent by the title and battery areas in both states, and by every option and the whole
     * container while disconnected. It is a mutable field, so a caller can replace it before
     * building.
     */
    public String openAfterUnlockAction = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK";


    /**
     * Each text is wrapped in color and size spans for its option label, and each description
     * becomes the content description of that option's container.
     */
    public String option1Text, option1Description;
    public String option2Text, option2Description;
    public String option3Text, option3Description;

    // Light theme unless the system night mode bits (uiMode & 0x30) are UI_MODE_NIGHT_YES (32)
    public boolean lightTheme = !((Resources.getSystem().getConfiguration().uiMode & 0x30) == 32);

    /**
     * All three default to the same off background drawable until a caller sets real icons, and
     * they are applied unchanged whether or not a device is connected.
     */
    public int option1Icon = DrawableIds.widget_bg_off;
    public int option2Icon = DrawableIds.widget_bg_off;
    public int option3Icon = DrawableIds.widget_bg_off;

    /**
     * Pick the on or off background for each option only while connected. When disconnected, all
     * three get the off background whatever these hold.
     */
    public boolean option1On;
    public boolean option2On;
    public boolean option3On;

    public final int brandColor = 0xFF171717;
    /**
     * Near-white tint in the light theme, near-black otherwise, applied with setColorFilter on the
     * background. Field initializers run in textual order, so lightTheme must stay declared above
     * this line.
     */
    public int backgroundFilterColor = this.lightTheme
            ? 0xFFFAFAFA
            : 0xFF010101;

    /**
     * Builds an explicit intent to the provider class carrying the given action and wraps it as a
     * broadcast with request code 0 and FLAG_IMMUTABLE. PendingIntent matching compares the intent
     * action, so each distinct action gets its own PendingIntent even though they all share
     * request code 0.
     */
    public final PendingIntent createActionIntent(Context context, String action) {

        Intent intent = new Intent(context, this.widgetProviderClass);
        intent.setAction(action);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        return pendingIntent;
    }

    public RemoteViews createRemoteViews() {

        var context = this.context;

        // A new layout instance is made on each call, so every call returns a fresh, fully
        // populated RemoteViews.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.face_widget_view);

        // When connected, the battery container shows and the disconnected message hides;
        // otherwise the reverse.
        var isDeviceConnected = Application.coreService.isDeviceConnected();
        remoteViews.setViewVisibility(IdRes.widget_battery_container, isDeviceConnected ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(IdRes.widget_disconnect_container, isDeviceConnected ? View.GONE : View.VISIBLE);

        // The light theme selects the *_white color resources and the dark theme the *_black ones;
        // battery and divider colors below follow the same rule.
        int titleColorResId = this.lightTheme
                ? ColorIds.widget_title_color_style_white
                : ColorIds.widget_title_color_style_black;

        int titleColor = NotificationDefaults.getColor(context, titleColorResId);

        int batteryTextColor = NotificationDefaults.getColor(context, (this.lightTheme
                ? ColorIds.widget_battery_text_color_white
                : ColorIds.widget_battery_text_color_black)
        );

        int dividerColor = NotificationDefaults.getColor(context, (this.lightTheme
                ? ColorIds.widget_divider_color_white
                : ColorIds.widget_divider_color_black)
        );

        // One scale shared by the device name, left, right and case labels built by WidgetUtil.
        float fontScale = 1.0F;

        // Name
        var spannableString = WidgetUtil.createColoredText(WidgetUtil.getDeviceName(context), titleColor, fontScale);
        remoteViews.setTextViewText(IdRes.widget_text_device_bt_name, spannableString);
        remoteViews.setTextViewText(IdRes.text_widget_disconnected, context.getString(StringRes.widget_disconnected));
        remoteViews.setTextColor(IdRes.text_widget_disconnected, titleColor);

        // Battery
        var lowColor = NotificationDefaults.getColor(context, ColorIds.color_battery_text_low);

        // A low reading overrides the theme color with the low-battery color. The right and case
        // labels below follow the same rule.
        var leftBatteryTextColor = WidgetUtil.isLeftBatteryLow() ? lowColor : batteryTextColor;

        remoteViews.setTextViewText(IdRes.text_widget_left_battery,
                WidgetUtil.buildLeftBatteryText(fontScale, leftBatteryTextColor, true));

        var rightBatteryTextColor = WidgetUtil.isRightBatteryLow() ? lowColor : batteryTextColor;

        remoteViews.setTextViewText(IdRes.text_widget_right_battery,
                WidgetUtil.buildRightBatteryText(fontScale, rightBatteryTextColor));

        var caseBatteryTextColor = WidgetUtil.isCaseBatteryLow() ? lowColor : batteryTextColor;

        remoteViews.setTextViewText(IdRes.text_widget_case_battery,
                WidgetUtil.getCradleLabel(caseBatteryTextColor, fontScale));

        // An unsupported model gets INVISIBLE rather than GONE, so the case label keeps its layout
        // space while hidden.
        int caseVisibility = View.INVISIBLE;
        if (WidgetUtil.isSupportedModel()) {
            caseVisibility = View.VISIBLE;
        }
        remoteViews.setViewVisibility(IdRes.text_widget_case_battery, caseVisibility);

        // Divider
        remoteViews.setInt(IdRes.widget_quick_control_divider, "setBackgroundColor", dividerColor);

        // RelativeSizeSpan takes a float, so 1 widens to 1.0f and the option labels keep their
        // base size.
        int textSize = 1;

        // Option
        String option1 = option1Text;
        SpannableString spannableString1 = new SpannableString(option1);
        spannableString1.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString1.length(), 33); // 33: SPAN_EXCLUSIVE_EXCLUSIVE
        spannableString1.setSpan(new RelativeSizeSpan(textSize), 0, spannableString1.length(), 33);
        remoteViews.setTextViewText(IdRes.text_widget_option1, spannableString1);

        String option2 = option2Text;
        SpannableString spannableString2 = new SpannableString(option2);
        spannableString2.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString2.length(), 33);
        spannableString2.setSpan(new RelativeSizeSpan(textSize), 0, spannableString2.length(), 33);
        remoteViews.setTextViewText(IdRes.text_widget_option2, spannableString2);

        String option3 = option3Text;
        SpannableString spannableString3 = new SpannableString(option3);
        spannableString3.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString3.length(), 33);
        spannableString3.setSpan(new RelativeSizeSpan(textSize), 0, spannableString3.length(), 33);
        remoteViews.setTextViewText(IdRes.text_widget_option3, spannableString3);

        // Stays null when the head tracking feature is unsupported. Both null and false give the
        // off text below, and only TRUE gives the on text.
        Boolean isHeadTrackingEnabled = null;

        var hasHeadTrackingSupported = FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF);
        if (hasHeadTrackingSupported) {
            isHeadTrackingEnabled = Application.coreService.deviceStatus.headTrackingEnabled;
        }

        var option3Desc = Boolean.TRUE.equals(isHeadTrackingEnabled)
                ? context.getString(StringRes.head_tracking_on)
                : context.getString(StringRes.head_tracking_off);

        remoteViews.setTextViewText(IdRes.text_widget_option3_desc, option3Desc);
        remoteViews.setTextColor(IdRes.text_widget_option3_desc, batteryTextColor);

        // Visible only when all three hold: a device is connected, head tracking is available, and
        // the feature is supported (so the value read above is non-null).
        int option3DescVisibility = View.GONE;
        if (Application.coreService.isDeviceConnected()) {
            if (Application.coreService.deviceStatus.headTrackingAvailable) {
                if (isHeadTrackingEnabled != null) {
                    option3DescVisibility = View.VISIBLE;
                }
            }
        }

        remoteViews.setViewVisibility(IdRes.text_widget_option3_desc, option3DescVisibility);

        // Battery description
        String accessibility = "";

        // Priority order: the case battery when present, else both earbuds, else left only, else
        // right only. With none, the description stays empty. For example, left 80 and right 60
        // with no case fill the two-argument template with 80 and 60.
        if (WidgetUtil.hasCaseBattery()) {
            int battery4Pkt = WidgetUtil.getCaseBattery();
            accessibility = context.getString(StringRes.battery_percent, battery4Pkt);

        } else if (WidgetUtil.hasLeftBattery()
                && WidgetUtil.hasRightBattery()) {

            int leftBattery = WidgetUtil.getLeftBattery();
            int rightBattery = WidgetUtil.getRightBattery();
            accessibility = context.getString(StringRes.remaining_battery_both);

            String template = accessibility;
            // Arrays.copyOf with the same length just gives an equal array, which String.format
            // takes as its varargs.
            accessibility
                    = String.format(template, Arrays.copyOf(new Object[]
                            { leftBattery, rightBattery }, 2));

        } else if (WidgetUtil.hasLeftBattery()) {

            int leftBattery = WidgetUtil.getLeftBattery();
            accessibility = context.getString(StringRes.remaining_battery_left_only);

            String template = accessibility;
            accessibility = String.format(template, Arrays.copyOf(new Object[] { leftBattery }, 1));

        } else if (WidgetUtil.hasRightBattery()) {

            int rightBattery = WidgetUtil.getRightBattery();
            accessibility = context.getString(StringRes.remaining_battery_right_only);

            String template = accessibility;
            accessibility = String.format(template, Arrays.copyOf(new Object[] { rightBattery }, 1));
        }

        // Spoken descriptions for the battery area and the three option containers; the option
        // texts come straight from the caller-set fields.
        remoteViews.setContentDescription(IdRes.widget_battery_container, accessibility);
        remoteViews.setContentDescription(IdRes.widget_option1_container, this.option1Description);
        remoteViews.setContentDescription(IdRes.widget_option2_container, this.option2Description);
        remoteViews.setContentDescription(IdRes.widget_option3_container, this.option3Description);

        remoteViews.setInt(IdRes.widget_background, "setColorFilter", this.backgroundFilterColor);

        // The int cast truncates: light gives 255 * 0.9 = 229.5 → 229, dark gives 255 * 0.6 → 153.
        int alpha = this.lightTheme ? (int)(255 * 0.9F) : (int)(255 * 0.6F);
        remoteViews.setInt(IdRes.widget_background, "setImageAlpha", alpha);

        // Device connected
        if (Application.coreService.isDeviceConnected()) {
            // Connected: each option sends its own update action, and the whole-container click is
            // cleared with null so only the options and areas below respond.
            remoteViews.setOnClickPendingIntent(IdRes.widget_option1_container,
                    createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option2_container,
                    createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option3_container,
                    createActionIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_container, null);

        } else { // Disconnected

            // Disconnected: all three options and the whole container send the open-after-unlock
            // action.
            remoteViews.setOnClickPendingIntent(IdRes.widget_option1_container,
                    createActionIntent(context, this.openAfterUnlockAction));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option2_container,
                    createActionIntent(context, this.openAfterUnlockAction));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option3_container,
                    createActionIntent(context, this.openAfterUnlockAction));

            remoteViews.setOnClickPendingIntent(IdRes.widget_container,
                    createActionIntent(context, this.openAfterUnlockAction));
        }

        // Title and battery areas open the same way in both states, since these two calls run
        // after the branch.
        remoteViews.setOnClickPendingIntent(IdRes.widget_title_container,
                createActionIntent(context, this.openAfterUnlockAction));
        remoteViews.setOnClickPendingIntent(IdRes.widget_battery_container,
                createActionIntent(context, this.openAfterUnlockAction));

        // Low battery wins over the theme. Otherwise the light theme uses the white icon and the
        // dark theme the dark icon; right and case follow the same rule.
        int leftChargingColor = WidgetUtil.isLeftBatteryLow()
                ? DrawableIds.widget_ic_battery_charging_low
                : lightTheme
                    ? DrawableIds.widget_ic_battery_charging_white
                    : DrawableIds.widget_ic_battery_charging_dark;
        remoteViews.setImageViewResource(IdRes.image_widget_left_charging, leftChargingColor);

        int rightChargingColor = WidgetUtil.isRightBatteryLow()
                ? DrawableIds.widget_ic_battery_charging_low
                : lightTheme
                    ? DrawableIds.widget_ic_battery_charging_white
                    : DrawableIds.widget_ic_battery_charging_dark;
        remoteViews.setImageViewResource(IdRes.image_widget_right_charging, rightChargingColor);

        int caseChargingColor = WidgetUtil.isCaseBatteryLow()
                ? DrawableIds.widget_ic_battery_charging_low
                : lightTheme
                    ? DrawableIds.widget_ic_battery_charging_white
                    : DrawableIds.widget_ic_battery_charging_dark;
        remoteViews.setImageViewResource(IdRes.image_widget_case_charging, caseChargingColor);

        // Each charging icon stays GONE unless WidgetUtil reports that part charging,
        // independently for left, right and case.
        int leftChargingVisibility = View.GONE;
        var isLeftCharging = WidgetUtil.isLeftCharging();
        if (isLeftCharging) {
            leftChargingVisibility = View.VISIBLE;
        }
        remoteViews.setViewVisibility(IdRes.image_widget_left_charging, leftChargingVisibility);

        int rightChargingVisibility = View.GONE;
        var isRightCharging = WidgetUtil.isRightCharging();
        if (isRightCharging) {
            rightChargingVisibility = View.VISIBLE;
        }
        remoteViews.setViewVisibility(IdRes.image_widget_right_charging, rightChargingVisibility);

        int caseChargingVisibility = View.GONE;
        var isCaseCharging = WidgetUtil.isCaseCharging();
        if (isCaseCharging) {
            caseChargingVisibility = View.VISIBLE;
        }
        remoteViews.setViewVisibility(IdRes.image_widget_case_charging, caseChargingVisibility);

        // Option icons are set before the branch, so they apply in both states; only the
        // backgrounds and alpha differ.
        remoteViews.setImageViewResource(IdRes.image_widget_option1, option1Icon);
        remoteViews.setImageViewResource(IdRes.image_widget_option2, option2Icon);
        remoteViews.setImageViewResource(IdRes.image_widget_option3, option3Icon);

        // Device connected
        if (Application.coreService.isDeviceConnected()) {

            remoteViews.setImageViewResource(IdRes.image_widget_option1_bg,
                    option1On ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_off);

            remoteViews.setImageViewResource(IdRes.image_widget_option2_bg,
                    option2On ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_off);

            remoteViews.setImageViewResource(IdRes.image_widget_option3_bg,
                    option3On ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_off);

            // Connected: icons and backgrounds at full opacity.
            remoteViews.setInt(IdRes.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option1_bg, "setAlpha", 255);

            remoteViews.setInt(IdRes.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option2_bg, "setAlpha", 255);

            remoteViews.setInt(IdRes.image_widget_option3, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option3_bg, "setAlpha", 255);

        } else { // Device disconnected

            remoteViews.setImageViewResource(IdRes.image_widget_option1_bg,
                    DrawableIds.widget_bg_off);

            remoteViews.setImageViewResource(IdRes.image_widget_option2_bg,
                    DrawableIds.widget_bg_off);

            remoteViews.setImageViewResource(IdRes.image_widget_option3_bg,
                    DrawableIds.widget_bg_off);

            // Disconnected: icons and backgrounds dimmed to (int)(255 * 0.4) = 102 of 255.
            remoteViews.setInt(IdRes.image_widget_option1, "setAlpha",
                    (int)(255 * 0.4F));

            remoteViews.setInt(IdRes.image_widget_option1_bg, "setAlpha",
                    (int)(255 * 0.4F));

            remoteViews.setInt(IdRes.image_widget_option2, "setAlpha",
                    (int)(255 * 0.4F));

            remoteViews.setInt(IdRes.image_widget_option2_bg, "setAlpha",
                    (int)(255 * 0.4F));

            remoteViews.setInt(IdRes.image_widget_option3, "setAlpha",
                    (int)(255 * 0.4F));

            remoteViews.setInt(IdRes.image_widget_option3_bg, "setAlpha",
                    (int)(255 * 0.4F));
        }

        CardRefresher.refresh();
        // These last visibility calls override any earlier settings for the same views, so the
        // third option container always ends hidden and the divider shown.
        remoteViews.setViewVisibility(IdRes.widget_option3_container, View.GONE);
        remoteViews.setViewVisibility(IdRes.widget_quick_control_divider, View.VISIBLE);

        // The case container shows only when connected, wasConnected is set, and at least one of
        // leftState or rightState is 3 or more. For example, left 2 and right 4 give 1, so it
        // shows; left 2 and right 1 give 0, so it is GONE.
        boolean flag = Application.coreService.wasConnected;
        int battery = Application.coreService.deviceStatus.leftState;
        int battery2 = Application.coreService.deviceStatus.rightState;
        int isCaseBattery = 1;
        if (battery < 3 && battery2 < 3) {
            isCaseBattery = 0; // false
        }

        boolean showCaseBattery = false;
        if (Application.coreService.isDeviceConnected()
                && flag && isCaseBattery != 0) {
            showCaseBattery = true;
        }

        int caseVisibility2 = (showCaseBattery) ? View.VISIBLE : View.GONE;
        remoteViews.setViewVisibility(IdRes.widget_case_battery_container, caseVisibility2);

        // Returned without being pushed to the widget; applying the views is left to the caller.
        return remoteViews;
    }
}

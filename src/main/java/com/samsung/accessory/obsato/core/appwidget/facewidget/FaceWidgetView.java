/*
 * Turns widget state into RemoteViews. The caller first sets each option's text, content
 * description, icon and on/off flag through the four setters, then calls getRemoteView or
 * getAODRemoteView. Both run updateBaseRemoteView, which reads those fields along with live
 * WidgetUtilMain state for connection, battery, charging, head tracking and spatial audio support.
 * The theme is picked once in the constructor from the device's dark mode. getAODRemoteView
 * overwrites the theme, background and unlock action on the instance itself, so later renders of
 * that same object keep the AOD look. Clicks become broadcasts aimed at targetClass.
 */
package com.samsung.accessory.obsato.core.appwidget.facewidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.pearlmgr.R;

public class FaceWidgetView {

    /**
     * Taken from Application, not from the caller, and used for every resource lookup and
     * PendingIntent.
     */
    public final Context context;
    /**
     * Receiver class that every click PendingIntent built by this view is addressed to.
     */
    public final Class<?> targetClass;
    /**
     * Opaque ARGB colors; one of them is stored in backgroundColor and applied as a color filter
     * on the background image.
     */
    public final int FACE_WIDGET_BACKGROUND_COLOR_WHITE = 0xFFFAFAFA;
    public final int FACE_WIDGET_BACKGROUND_COLOR_BLACK = 0xFF010101;
    public final int FACE_WIDGET_BACKGROUND_COLOR_AOD = 0xFF171717;
    public int backgroundColor;

    public String option1Text;
    public String option2Text;
    public String option3Text;

    public String option1ContentDescText;
    public String option2ContentDescText;
    public String option3ContentDescText;
    /**
     * True when the device is not in dark mode. It selects the "white" style colors and icons and
     * the 0.90 background alpha.
     */
    public boolean needDarkFont;
    public boolean option1On;
    public boolean option2On;
    public boolean option3On;

    /**
     * Action sent from the title and battery areas, and from every area while disconnected;
     * getAODRemoteView swaps it for the AOD variant.
     */
    public String unlockIntent = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK";

    /**
     * Shown until setOptionDrawable supplies real icons.
     */
    public int option1DrawableResId = R.drawable.widget_bg_off;
    public int option2DrawableResId = R.drawable.widget_bg_off;
    public int option3DrawableResId = R.drawable.widget_bg_off;

    public FaceWidgetView(Class<?> targetClass) {
        this.context = Application.getContext();
        this.targetClass = targetClass;

        this.needDarkFont = !WidgetUtilMain.isDeviceDarkMode(Application.getContext());
        this.backgroundColor = needDarkFont ? FACE_WIDGET_BACKGROUND_COLOR_WHITE : FACE_WIDGET_BACKGROUND_COLOR_BLACK;
    }

    /**
     * Every step reads the fields as they are now, so the setters must run first. Each step sets
     * separate view properties, so the order does not matter for correctness.
     */
    public final void updateBaseRemoteView(RemoteViews view) {
        updateConnected(view);
        updateText(view);
        updateBackgroundColor(view);
        updatePendingIntent(view);
        updateChargingDrawable(view);
        updateButtonDrawable(view);
        updateVisibility(view);
    }

    public final void updateConnected(RemoteViews view) {
        boolean isConnected = WidgetUtilMain.isConnected();
        view.setViewVisibility(R.id.widget_battery_container, isConnected ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.widget_disconnect_container, isConnected ? View.GONE : View.VISIBLE);
    }

    public final void updateText(RemoteViews view) {
        // Each pair maps needDarkFont to the "white" resource and its opposite to the "black" one.
        int titleColor = ContextCompat.getColor(context, needDarkFont
                ? R.color.widget_title_color_style_white
                : R.color.widget_title_color_style_black);
        int textColor = ContextCompat.getColor(context, needDarkFont
                ? R.color.widget_battery_text_color_white
                : R.color.widget_battery_text_color_black);
        int dividerColor = ContextCompat.getColor(context, needDarkFont
                ? R.color.widget_divider_color_white
                : R.color.widget_divider_color_black);

        updateTitle(view, titleColor);
        updateDisconnected(view, titleColor);
        updateBattery(view, textColor);
        updateDivider(view, dividerColor);
        updateOption1(view, titleColor);
        updateOption2(view, titleColor);
        updateOption3(view, titleColor);
        updateOption3Desc(view, textColor);
        updateContentDesc(view);
    }

    public final void updateTitle(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.widget_text_device_bt_name,
                WidgetUtilMain.getSpannableString(WidgetUtilMain.getDeviceAliasName(context), textColor, 1.f));
    }

    public final void updateDisconnected(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_disconnected, context.getString(R.string.widget_disconnected));
        view.setTextColor(R.id.text_widget_disconnected, textColor);
    }

    /**
     * A low battery level replaces the theme text color separately for the left bud, right bud and
     * case.
     */
    public final void updateBattery(RemoteViews view, int textColor) {
        int lowBatteryTextColor = ContextCompat.getColor(context, R.color.color_battery_text_low);
        updateLeftBattery(view, WidgetUtilMain.isLowBatteryLeft() ? lowBatteryTextColor : textColor);
        updateRightBattery(view, WidgetUtilMain.isLowBatteryRight() ? lowBatteryTextColor : textColor);
        updateCaseBattery(view, WidgetUtilMain.isLowBatteryCase() ? lowBatteryTextColor : textColor);
    }

    public final void updateLeftBattery(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_left_battery, WidgetUtilMain.getLeftBatteryFormat(textColor, 1.f));
    }

    public final void updateRightBattery(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_right_battery, WidgetUtilMain.getRightBatteryFormat(textColor, 1.f));
    }

    public final void updateCaseBattery(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_case_battery, WidgetUtilMain.getCaseBatteryFormat(textColor, 1.f));
        // INVISIBLE keeps the text's space in the layout; updateVisibility hides the whole case
        // container with GONE when no case is connected.
        view.setViewVisibility(R.id.text_widget_case_battery, WidgetUtilMain.isConnectedCase() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateDivider(RemoteViews view, int dividerColor) {
        view.setInt(R.id.widget_quick_control_divider, "setBackgroundColor", dividerColor);
    }

    public final void updateOption1(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_option1, WidgetUtilMain.getSpannableString(option1Text, textColor, 1.f));
    }

    public final void updateOption2(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_option2, WidgetUtilMain.getSpannableString(option2Text, textColor, 1.f));
    }

    public final void updateOption3(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_option3, WidgetUtilMain.getSpannableString(option3Text, textColor, 1.f));
    }

    public final void updateOption3Desc(RemoteViews view, int textColor) {
        // getHeadTracking may return null; null picks the "off" text here but hides the line
        // entirely below.
        Boolean isHeadTracking = WidgetUtilMain.getHeadTracking();
        boolean headTracking = Boolean.TRUE.equals(isHeadTracking);
        view.setTextViewText(R.id.text_widget_option3_desc, context.getString(headTracking ? R.string.head_tracking_on : R.string.head_tracking_off));
        view.setTextColor(R.id.text_widget_option3_desc, textColor);
        // Shown only when connected, spatial audio is on and the head tracking state is known.
        view.setViewVisibility(R.id.text_widget_option3_desc, WidgetUtilMain.isConnected() && WidgetUtilMain.getSpatialAudio() && isHeadTracking != null ? View.VISIBLE : View.GONE);
    }

    public final void updateContentDesc(RemoteViews view) {
        updateBatteryContentDesc(view);
        view.setContentDescription(R.id.widget_option1_container, option1ContentDescText);
        view.setContentDescription(R.id.widget_option2_container, option2ContentDescText);
        view.setContentDescription(R.id.widget_option3_container, option3ContentDescText);
    }

    public final void updateVisibility(RemoteViews view) {
        // With spatial audio support the third option appears and the divider is hidden; without
        // it the divider shows instead.
        boolean isSupport = WidgetUtilMain.isSupportedSpatialAudio();
        view.setViewVisibility(R.id.widget_option3_container, isSupport ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.widget_quick_control_divider, isSupport ? View.GONE : View.VISIBLE);
        view.setViewVisibility(R.id.widget_case_battery_container, !WidgetUtilMain.isConnectedCase() ? View.GONE : View.VISIBLE);
    }

    /**
     * Checked in order: a common battery gives one percentage, both buds give both values, then
     * left only, then right only. With nothing connected the description is an empty string.
     */
    public final void updateBatteryContentDesc(RemoteViews view) {
        view.setContentDescription(R.id.widget_battery_container,
                WidgetUtilMain.isCommonBattery() ? context.getString(R.string.battery_percent, WidgetUtilMain.getBatteryGaugeCommon()) :
                        WidgetUtilMain.isConnectedLeftDevice() && WidgetUtilMain.isConnectedRightDevice() ? String.format(context.getString(R.string.remaining_battery_both), WidgetUtilMain.getBatteryGaugeLeft(), WidgetUtilMain.getBatteryGaugeRight()) :
                                WidgetUtilMain.isConnectedLeftDevice() ? String.format(context.getString(R.string.remaining_battery_left_only), WidgetUtilMain.getBatteryGaugeLeft()) :
                                        WidgetUtilMain.isConnectedRightDevice() ? String.format(context.getString(R.string.remaining_battery_right_only), WidgetUtilMain.getBatteryGaugeRight()) : ""
        );
    }

    public final void updateBackgroundColor(RemoteViews view) {
        view.setInt(R.id.widget_background, "setColorFilter", backgroundColor);
        // Alpha 0.90 × 255 = 229.5, truncated to 229 for the light theme; 0.60 × 255 = 153
        // otherwise, including AOD.
        view.setInt(R.id.widget_background, "setImageAlpha", (int) ((needDarkFont ? 0.90f : 0.60f) * 255.0f));
    }

    public final void updatePendingIntent(RemoteViews view) {
        // While connected, each option sends its own action and the container click is cleared
        // with null. While disconnected, every area sends unlockIntent.
        if (WidgetUtilMain.isConnected(context)) {
            view.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            view.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            view.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
            view.setOnClickPendingIntent(R.id.widget_container, null);
        } else {
            view.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, unlockIntent));
            view.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, unlockIntent));
            view.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, unlockIntent));
            view.setOnClickPendingIntent(R.id.widget_container, getPendingIntent(context, unlockIntent));
        }
        // Title and battery always route to unlock, whatever the connection state.
        view.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, unlockIntent));
        view.setOnClickPendingIntent(R.id.widget_battery_container, getPendingIntent(context, unlockIntent));
    }

    public final PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        // Request code 0 and no extras, so PendingIntents are told apart only by action; each
        // distinct action yields its own PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final void updateChargingDrawable(RemoteViews view) {
        view.setImageViewResource(R.id.image_widget_left_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryLeft()));
        view.setImageViewResource(R.id.image_widget_right_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryRight()));
        view.setImageViewResource(R.id.image_widget_case_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryCase()));

        view.setViewVisibility(R.id.image_widget_left_charging, WidgetUtilMain.isChargingLeftDevice() ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.image_widget_right_charging, WidgetUtilMain.isChargingRightDevice() ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.image_widget_case_charging, !WidgetUtilMain.isChargingCase() ? View.GONE : View.VISIBLE);
    }

    /**
     * A low battery overrides the theme; otherwise the icon follows needDarkFont.
     */
    public final int getChargingDrawable(boolean isLowBattery) {
        return isLowBattery
                ? R.drawable.widget_ic_battery_charging_low :
                needDarkFont ? R.drawable.widget_ic_battery_charging_white : R.drawable.widget_ic_battery_charging_dark;
    }

    public final void updateButtonDrawable(RemoteViews view) {
        view.setImageViewResource(R.id.image_widget_option1, option1DrawableResId);
        view.setImageViewResource(R.id.image_widget_option2, option2DrawableResId);
        view.setImageViewResource(R.id.image_widget_option3, option3DrawableResId);

        // When connected, the backgrounds reflect the on/off flags at full alpha 255. When
        // disconnected, everything shows the off background at alpha 102, about 40 percent.
        if (WidgetUtilMain.isConnected(context)) {
            view.setImageViewResource(R.id.image_widget_option1_bg, option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            view.setImageViewResource(R.id.image_widget_option2_bg, option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            view.setImageViewResource(R.id.image_widget_option3_bg, option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
            view.setInt(R.id.image_widget_option1, "setAlpha", 255);
            view.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
            view.setInt(R.id.image_widget_option2, "setAlpha", 255);
            view.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
            view.setInt(R.id.image_widget_option3, "setAlpha", 255);
            view.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
        } else {
            view.setImageViewResource(R.id.image_widget_option1_bg, R.drawable.widget_bg_off);
            view.setImageViewResource(R.id.image_widget_option2_bg, R.drawable.widget_bg_off);
            view.setImageViewResource(R.id.image_widget_option3_bg, R.drawable.widget_bg_off);
            view.setInt(R.id.image_widget_option1, "setAlpha", 102);
            view.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
            view.setInt(R.id.image_widget_option2, "setAlpha", 102);
            view.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
            view.setInt(R.id.image_widget_option3, "setAlpha", 102);
            view.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
        }
    }

    public RemoteViews getRemoteView() {
        // A new RemoteViews is built on every call, so no earlier settings carry over.
        RemoteViews faceRemoteViews = new RemoteViews(context.getPackageName(), R.layout.face_widget_view);
        updateBaseRemoteView(faceRemoteViews);
        return faceRemoteViews;
    }

    public RemoteViews getAODRemoteView() {
        // Forces the "black" style resources, the fixed AOD background and the AOD unlock action.
        // These changes stay on the instance.
        needDarkFont = false;
        backgroundColor = FACE_WIDGET_BACKGROUND_COLOR_AOD;
        unlockIntent = "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD";
        return getRemoteView();
    }

    /**
     * Stored only; nothing is drawn until getRemoteView or getAODRemoteView runs.
     */
    public void setOptionText(String option1Text, String option2Text, String option3Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
    }

    public void setOptionContentDescText(String option1Text, String option2Text, String option3Text) {
        this.option1ContentDescText = option1Text;
        this.option2ContentDescText = option2Text;
        this.option3ContentDescText = option3Text;
    }

    public void setOptionDrawable(int option1, int option2, int option3) {
        this.option1DrawableResId = option1;
        this.option2DrawableResId = option2;
        this.option3DrawableResId = option3;
    }

    /**
     * Each flag picks the on or off background in updateButtonDrawable, but only while connected.
     */
    public void setOptionOnOff(boolean option1, boolean option2, boolean option3) {
        this.option1On = option1;
        this.option2On = option2;
        this.option3On = option3;
    }

}

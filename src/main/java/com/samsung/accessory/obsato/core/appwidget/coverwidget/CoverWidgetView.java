/*
 * Holds the values for one cover widget instance and writes them into RemoteViews. A provider
 * first fills the public fields through the set methods. getRemoteView then picks a layout and
 * runs updateBaseRemoteView, which sets text and visibility, click intents, charging icons and
 * option icons in that order. Most battery, charging and connection values are read live from
 * WidgetUtilMain during rendering, not taken from the fields. Every click intent is a broadcast
 * back to targetClass, using widgetId as the request code.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.pearlmgr.R;

public class CoverWidgetView {
    public final Context context;
    /**
     * The provider class that receives the click broadcasts; the caller passes its own runtime
     * class.
     */
    public final Class<?> targetClass;
    public final int widgetId;

    /**
     * Option 1 is noise control, option 2 touch controls and option 3 spatial audio, as set by the
     * providers.
     */
    public int option1DrawableResId;
    public int option2DrawableResId;
    public int option3DrawableResId;
    public String option1Text;
    public String option2Text;
    public String option3Text;
    public boolean option1On;
    public boolean option2On;
    public boolean option3On;
    public String option1ContentDescText;
    public String option2ContentDescText;
    public String option3ContentDescText;
    /**
     * Temporary message text; null hides the message row.
     */
    public String action;

    public CoverWidgetView(Context context, int widgetId, Class<?> targetClass) {
        // Icons default to the off background until setOptionDrawable replaces them.
        this.option1DrawableResId = R.drawable.widget_bg_off;
        this.option2DrawableResId = R.drawable.widget_bg_off;
        this.option3DrawableResId = R.drawable.widget_bg_off;
        this.context = context;
        this.targetClass = targetClass;
        this.widgetId = widgetId;
    }

    /**
     * Runs on every render. Text and visibility go first, and icons are set whether or not the
     * device is connected.
     */
    public final void updateBaseRemoteView(RemoteViews view) {
        updateText(view);
        updatePendingIntent(view);
        updateChargingDrawable(view);
        updateButtonDrawable(view);
    }

    public final void updateText(RemoteViews view) {
        // While disconnected only the container visibility changes, so title, battery, option text
        // and content descriptions are left as the layout defines them.
        if (WidgetUtilMain.isConnected()) {
            view.setViewVisibility(R.id.widget_container, View.VISIBLE);
            view.setViewVisibility(R.id.widget_disconnect_container, View.GONE);

            // Black text for the head tracking line; the low-battery colour is used only for
            // battery text.
            int chargeTextColor = ContextCompat.getColor(context, R.color.widget_battery_text_color_black);

            updateTitle(view);
            updateBattery(view);
            updateAction(view);
            updateOption(view);
            updateOption3Desc(view, chargeTextColor);
            updateContentDesc(view);
        } else {
            view.setViewVisibility(R.id.widget_container, View.GONE);
            view.setViewVisibility(R.id.widget_disconnect_container, View.VISIBLE);
        }
    }

    public final void updateAction(RemoteViews view) {
        if (action != null) {
            view.setTextViewText(R.id.open_phone_for_details, action);
            view.setViewVisibility(R.id.layout_open_phone_for_details, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.layout_open_phone_for_details, View.GONE);
        }
    }

    public final void updateTitle(RemoteViews view) {
        view.setTextViewText(R.id.widget_text_device_bt_name, WidgetUtilMain.getDeviceAliasName(context));
    }

    public final void updateBattery(RemoteViews view) {
        int normalTextColor = ContextCompat.getColor(context, R.color.widget_title_color_style_black);
        int lowTextColor = ContextCompat.getColor(context, R.color.color_battery_text_low);

        // Each battery text turns the low colour on its own, so one low earbud does not recolour
        // the others.
        updateLeftBattery(view, WidgetUtilMain.isLowBatteryLeft() ? lowTextColor : normalTextColor);
        updateRightBattery(view, WidgetUtilMain.isLowBatteryRight() ? lowTextColor : normalTextColor);
        updateCaseBattery(view, WidgetUtilMain.isLowBatteryCase() ? lowTextColor : normalTextColor);
    }

    public final void updateLeftBattery(RemoteViews view, int textColor) {
        // The 1.0F scale factor is passed the same way for left, right and case.
        view.setTextViewText(R.id.text_widget_left_battery, WidgetUtilMain.getLeftBatteryFormat(textColor, 1.0F));
    }

    public final void updateRightBattery(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_right_battery, WidgetUtilMain.getRightBatteryFormat(textColor, 1.0F));
    }

    public final void updateCaseBattery(RemoteViews view, int textColor) {
        view.setTextViewText(R.id.text_widget_case_battery, WidgetUtilMain.getCaseBatteryFormat(textColor, 1.0F));
        // INVISIBLE rather than GONE keeps the case slot's space when no case is connected, so the
        // layout does not shift.
        view.setViewVisibility(R.id.text_widget_case_battery, WidgetUtilMain.isConnectedCase() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateOption(RemoteViews view) {
        // Hiding option 3 removes it from the layout, though its text and click intent are still
        // set.
        if (WidgetUtilMain.isSupportedSpatialAudio()) {
            view.setViewVisibility(R.id.widget_option3_container, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.widget_option3_container, View.GONE);
        }
        view.setTextViewText(R.id.text_widget_option1, option1Text);
        view.setTextViewText(R.id.text_widget_option2, option2Text);
        view.setTextViewText(R.id.text_widget_option3, option3Text);
    }

    public final void updateOption3Desc(RemoteViews view, int textColor) {
        // A null value counts as unknown: the text then reads head tracking off, but the line is
        // hidden below.
        Boolean isHeadTracking = WidgetUtilMain.getHeadTracking();
        String headTrackingString = context.getString(Boolean.TRUE.equals(isHeadTracking) ? R.string.head_tracking_on : R.string.head_tracking_off);

        view.setTextViewText(R.id.text_widget_option3_desc, headTrackingString);
        view.setTextColor(R.id.text_widget_option3_desc, textColor);
        // The line is visible only when connected, spatial audio is on and the head tracking state
        // is known; any other case uses GONE.
        view.setViewVisibility(R.id.text_widget_option3_desc,

                WidgetUtilMain.isConnected() && WidgetUtilMain.getSpatialAudio() && isHeadTracking != null ? View.VISIBLE : View.GONE);
    }

    public final void updateContentDesc(RemoteViews view) {
        updateBatteryContentDesc(view);
        view.setContentDescription(R.id.widget_option1_container, option1ContentDescText);
        view.setContentDescription(R.id.widget_option2_container, option2ContentDescText);
        view.setContentDescription(R.id.widget_option3_container, option3ContentDescText);
    }

    public final void updateBatteryContentDesc(RemoteViews view) {
        String value;
        // A common gauge takes priority; otherwise both buds, then left only, then right only;
        // with none connected the description is the empty string.
        if (WidgetUtilMain.isCommonBattery()) {
            value = context.getString(R.string.battery_percent, WidgetUtilMain.getBatteryGaugeCommon());
        } else if (WidgetUtilMain.isConnectedLeftDevice() && WidgetUtilMain.isConnectedRightDevice()) {
            value = String.format(context.getString(R.string.remaining_battery_both), WidgetUtilMain.getBatteryGaugeLeft(), WidgetUtilMain.getBatteryGaugeRight());
        } else if (WidgetUtilMain.isConnectedLeftDevice()) {
            value = String.format(context.getString(R.string.remaining_battery_left_only), WidgetUtilMain.getBatteryGaugeLeft());
        } else if (WidgetUtilMain.isConnectedRightDevice()) {
            value = String.format(context.getString(R.string.remaining_battery_right_only), WidgetUtilMain.getBatteryGaugeRight());
        } else {
            value = "";
        }
        view.setContentDescription(R.id.widget_battery_container, value);
    }

    public final void updatePendingIntent(RemoteViews view) {
        // The disconnected area and the title both go through the unlock step, and the message
        // row's tap dismisses the message.
        view.setOnClickPendingIntent(R.id.widget_disconnect_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
        view.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_OPEN_AFTER_UNLOCK"));
        view.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
        view.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
        view.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
        view.setOnClickPendingIntent(R.id.layout_open_phone_for_details, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
    }

    public final PendingIntent getPendingIntent(Context context, String action) {
        // An explicit intent for targetClass, so only that provider receives the broadcast.
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        // widgetId as the request code keeps separate PendingIntents per widget for the same
        // action; 67108864 is PendingIntent.FLAG_IMMUTABLE.
        return PendingIntent.getBroadcast(context, widgetId, intent, 67108864);
    }

    public final void updateChargingDrawable(RemoteViews view) {
        // The icon colour follows the low-battery state, while visibility below follows charging,
        // so a bud that is low but not charging shows no icon.
        view.setImageViewResource(R.id.image_widget_left_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryLeft()));
        view.setImageViewResource(R.id.image_widget_right_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryRight()));
        view.setImageViewResource(R.id.image_widget_case_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryCase()));

        view.setViewVisibility(R.id.image_widget_left_charging, WidgetUtilMain.isChargingLeftDevice() ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.image_widget_right_charging, WidgetUtilMain.isChargingRightDevice() ? View.VISIBLE : View.GONE);
        view.setViewVisibility(R.id.image_widget_case_charging, WidgetUtilMain.isChargingCase() ? View.VISIBLE : View.GONE);
    }

    public final void updateButtonDrawable(RemoteViews view) {
        view.setImageViewResource(R.id.image_widget_option1, option1DrawableResId);
        view.setImageViewResource(R.id.image_widget_option2, option2DrawableResId);
        view.setImageViewResource(R.id.image_widget_option3, option3DrawableResId);

        // Connected: each background reflects its on/off field at full alpha. Disconnected: every
        // background is off and all icons dim to alpha 102, about 40% of 255.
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
        // The layout is chosen fresh on every call: the three-button layout if the new widget is
        // supported, the older one otherwise.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), WidgetUtilMain.isSupportedNewWidget() ? R.layout.cover_widget_view_button3 : R.layout.cover_widget_view);
        updateBaseRemoteView(remoteViews);
        return remoteViews;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setOptionText(String option1Text, String option2Text, String option3Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
    }

    public void setOptionContentDescText(String option1ContentDescText, String option2ContentDescText, String option3ContentDescText) {
        this.option1ContentDescText = option1ContentDescText;
        this.option2ContentDescText = option2ContentDescText;
        this.option3ContentDescText = option3ContentDescText;
    }

    public void setOptionDrawable(int option1DrawableResId, int option2DrawableResId, int option3DrawableResId) {
        this.option1DrawableResId = option1DrawableResId;
        this.option2DrawableResId = option2DrawableResId;
        this.option3DrawableResId = option3DrawableResId;
    }

    public void setOptionOnOff(boolean option1On, boolean option2On, boolean option3On) {
        this.option1On = option1On;
        this.option2On = option2On;
        this.option3On = option3On;
    }

    public final int getChargingDrawable(boolean isLowBattery) {
        return isLowBattery ? R.drawable.widget_ic_battery_charging_low : R.drawable.widget_ic_battery_charging_dark;
    }
}

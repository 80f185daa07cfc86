/*
 * Builds the RemoteViews for a cover-screen widget that shows earbud and case battery levels,
 * connection state and three quick-control option buttons. Callers store option text,
 * accessibility descriptions, icons and on/off flags through the setters, then call getRemoteView,
 * which inflates the layout and runs updateBaseRemoteView to apply text, click intents, charging
 * icons and button drawables in that order. Live device state such as connection, battery gauges,
 * charging and spatial audio is read from WidgetUtilMain static methods at the moment of each
 * update. The option fields hold whatever the setters last stored, and every button tap comes back
 * as a broadcast to targetClass.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import com.samsung.accessory.pearlmgr.R;

public class CoverWidgetViewB5 {

    public final Context context;
    /**
     * Component that receives every broadcast built in getPendingIntent.
     */
    public final Class<?> targetClass;
    /**
     * Used as the request code of every PendingIntent, so intents from different widget instances
     * do not replace each other.
     */
    public final int widgetId;
    public String option1Text;
    public String option2Text;
    public String option3Text;
    public String option1ContentDescText;
    public String option2ContentDescText;
    public String option3ContentDescText;
    /**
     * A null value hides the details row in updateAction, and any non-null message shows it.
     */
    public String action;
    /**
     * Icons default to the off background until setOptionDrawable replaces them.
     */
    public int option1DrawableResId = R.drawable.widget_bg_off;
    public int option2DrawableResId = R.drawable.widget_bg_off;
    public int option3DrawableResId = R.drawable.widget_bg_off;
    /**
     * These flags only pick the on or off background drawable behind each icon; they do not change
     * the icon itself.
     */
    public boolean option1On;
    public boolean option2On;
    public boolean option3On;

    /**
     * Only stores its arguments; no views are built until getRemoteView is called.
     */
    public CoverWidgetViewB5(Context context, int id, Class<?> cls) {
        this.context = context;
        this.targetClass = cls;
        this.widgetId = id;
    }

    public final void updateBaseRemoteView(RemoteViews remoteViews) {
        updateText(remoteViews);
        updatePendingIntent(remoteViews);
        updateChargingDrawable(remoteViews);
        updateButtonDrawable(remoteViews);
    }

    /**
     * Exactly one of the battery container and the disconnect container is visible. The sub-steps
     * then fill both regardless, so whichever becomes visible on a later update already holds
     * content.
     */
    public final void updateText(RemoteViews remoteViews) {
        if (WidgetUtilMain.isConnected()) {
            remoteViews.setViewVisibility(R.id.widget_battery_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_disconnect_container, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.widget_battery_container, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_disconnect_container, View.VISIBLE);
        }

        updateImage(remoteViews);
        updateTitle(remoteViews);
        updateBattery(remoteViews);
        updateAction(remoteViews);
        updateOption(remoteViews);
        updateOption3Desc(remoteViews);
        updateContentDesc(remoteViews);
    }

    public final void updateTitle(RemoteViews remoteViews) {
        String deviceName = WidgetUtilMain.getDeviceAliasName(context);
        remoteViews.setTextViewText(R.id.widget_text_device_bt_name, deviceName);
    }

    /**
     * The null argument is passed straight to HomeActivityModel, and whatever resource it returns
     * is shown.
     */
    public final void updateImage(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_widget_buds, HomeActivityModel.getDeviceImageResource(null));
    }

    /**
     * Both colors are resolved once and then chosen per part. For example, if only the left bud is
     * low, the left text uses the low-battery color while the right and case texts keep the title
     * color.
     */
    public final void updateBattery(RemoteViews remoteViews) {
        int originTextColor = ContextCompat.getColor(context, R.color.widget_title_text_color);
        int lowBatteryTextColor = ContextCompat.getColor(context, R.color.color_battery_text_low);

        updateLeftBattery(remoteViews, WidgetUtilMain.isLowBatteryLeft() ? lowBatteryTextColor : originTextColor);
        updateRightBattery(remoteViews, WidgetUtilMain.isLowBatteryRight() ? lowBatteryTextColor : originTextColor);
        updateCaseBattery(remoteViews, WidgetUtilMain.isLowBatteryCase() ? lowBatteryTextColor : originTextColor);
    }

    /**
     * The 1f passed here and in the two methods below is the same scale argument for every battery
     * label.
     */
    public final void updateLeftBattery(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_left_battery, WidgetUtilMain.getLeftBatteryFormat(color, 1f));
    }

    public final void updateRightBattery(RemoteViews remoteViews, int color) {
        remoteViews.setTextViewText(R.id.text_widget_right_battery, WidgetUtilMain.getRightBatteryFormat(color, 1f));
    }

    /**
     * The case text is still written when the case is disconnected and its container is hidden, so
     * it is current when the container reappears. The preview label is always hidden.
     */
    public final void updateCaseBattery(RemoteViews remoteViews, int color) {
        if (WidgetUtilMain.isConnectedCase()) {
            remoteViews.setViewVisibility(R.id.widget_case_battery_container, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.widget_case_battery_container, View.GONE);
        }

        remoteViews.setTextViewText(R.id.text_widget_case_battery, WidgetUtilMain.getCaseBatteryFormat(color, 1f));
        remoteViews.setViewVisibility(R.id.text_widget_case_battery_preview, View.GONE);
    }

    public final void updateAction(RemoteViews remoteViews) {
        if (action != null) {
            remoteViews.setTextViewText(R.id.open_phone_for_details, action);
            remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.layout_open_phone_for_details, View.GONE);
        }
    }

    /**
     * The third option container appears only when spatial audio is supported, though all three
     * labels are written either way. On API 31 and later, setColor takes a color resource id and
     * the dimmed opacity_40 color is used while disconnected. Older versions keep the layout's
     * text color.
     */
    public final void updateOption(RemoteViews remoteViews) {
        if (WidgetUtilMain.isSupportedSpatialAudio()) {
            remoteViews.setViewVisibility(R.id.widget_option3_container, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.widget_option3_container, View.GONE);
        }

        remoteViews.setTextViewText(R.id.text_widget_option1, option1Text);
        remoteViews.setTextViewText(R.id.text_widget_option2, option2Text);
        remoteViews.setTextViewText(R.id.text_widget_option3, option3Text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setColor(R.id.text_widget_option1, "setTextColor", WidgetUtilMain.isConnected(context) ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40);
            remoteViews.setColor(R.id.text_widget_option2, "setTextColor", WidgetUtilMain.isConnected(context) ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40);
            remoteViews.setColor(R.id.text_widget_option3, "setTextColor", WidgetUtilMain.isConnected(context) ? R.color.widget_title_option_text_color : R.color.widget_title_option_text_color_opacity_40);
        }
    }

    /**
     * Head tracking is a nullable Boolean. When it is null the description text is left unchanged
     * and the view is hidden. Example: connected, spatial audio on and head tracking false shows
     * the head_tracking_off string and makes the view visible.
     */
    public final void updateOption3Desc(RemoteViews remoteViews) {
        boolean isSpatialAudioMode = WidgetUtilMain.getSpatialAudio();
        Boolean isHeadTrackingMode = WidgetUtilMain.getHeadTracking();

        if (isHeadTrackingMode != null) {
            remoteViews.setTextViewText(R.id.text_widget_option3_desc, context.getString(isHeadTrackingMode ? R.string.head_tracking_on : R.string.head_tracking_off));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews.setColor(R.id.text_widget_option3_desc, "setTextColor", WidgetUtilMain.isConnected(context) ? R.color.widget_description_option_text_color : R.color.widget_description_option_text_color_opacity_40);
        }
        remoteViews.setViewVisibility(R.id.text_widget_option3_desc, WidgetUtilMain.isConnected(context) && isSpatialAudioMode && isHeadTrackingMode != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Option descriptions come from setOptionContentDescText and are applied as stored, including
     * null if that setter was never called.
     */
    public final void updateContentDesc(RemoteViews remoteViews) {
        updateBatteryContentDesc(remoteViews);
        remoteViews.setContentDescription(R.id.widget_option1_container, option1ContentDescText);
        remoteViews.setContentDescription(R.id.widget_option2_container, option2ContentDescText);
        remoteViews.setContentDescription(R.id.widget_option3_container, option3ContentDescText);
    }

    /**
     * Checks cases in order: a common gauge wins, then both buds, then left only, then right only,
     * else an empty description. Example: only the left bud connected at 80 formats
     * remaining_battery_left_only with 80.
     */
    public final void updateBatteryContentDesc(RemoteViews remoteViews) {
        remoteViews.setContentDescription(R.id.widget_battery_container, WidgetUtilMain.isCommonBattery() ? context.getString(R.string.battery_percent, WidgetUtilMain.getBatteryGaugeCommon())
                : WidgetUtilMain.isConnectedLeftDevice() && WidgetUtilMain.isConnectedRightDevice() ? String.format(context.getString(R.string.remaining_battery_both), WidgetUtilMain.getBatteryGaugeLeft(), WidgetUtilMain.getBatteryGaugeRight())
                : WidgetUtilMain.isConnectedLeftDevice() ? String.format(context.getString(R.string.remaining_battery_left_only), WidgetUtilMain.getBatteryGaugeLeft())
                : WidgetUtilMain.isConnectedRightDevice() ? String.format(context.getString(R.string.remaining_battery_right_only), WidgetUtilMain.getBatteryGaugeRight()) : "");
    }

    /**
     * Each clickable area gets its own action string, which is how the receiver tells the three
     * options and the details row apart.
     */
    public final void updatePendingIntent(RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
        remoteViews.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
        remoteViews.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
        remoteViews.setOnClickPendingIntent(R.id.layout_open_phone_for_details, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_DISMISS_TOAST"));
    }

    /**
     * All intents share widgetId as request code, but their actions differ, so the system keeps
     * them as separate PendingIntents instead of reusing one. FLAG_IMMUTABLE stops the receiver
     * side from altering the intent.
     */
    public final PendingIntent getPendingIntent(Context context, String action) {
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Icon choice and visibility are set independently. The low flag picks the red-tinted icon,
     * and the charging flag decides whether any icon shows.
     */
    public final void updateChargingDrawable(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_widget_left_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryLeft()));
        remoteViews.setImageViewResource(R.id.image_widget_right_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryRight()));
        remoteViews.setImageViewResource(R.id.image_widget_case_charging, getChargingDrawable(WidgetUtilMain.isLowBatteryCase()));

        remoteViews.setViewVisibility(R.id.image_widget_left_charging, WidgetUtilMain.isChargingLeftDevice() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.image_widget_right_charging, WidgetUtilMain.isChargingRightDevice() ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.image_widget_case_charging, WidgetUtilMain.isChargingCase() ? View.VISIBLE : View.GONE);
    }

    /**
     * Backgrounds follow the onOff flags, not the icon ids, so an icon can sit on either
     * background.
     */
    public final void updateButtonDrawable(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_widget_option1, option1DrawableResId);
        remoteViews.setImageViewResource(R.id.image_widget_option2, option2DrawableResId);
        remoteViews.setImageViewResource(R.id.image_widget_option3, option3DrawableResId);

        remoteViews.setImageViewResource(R.id.image_widget_option1_bg, option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
        remoteViews.setImageViewResource(R.id.image_widget_option2_bg, option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);
        remoteViews.setImageViewResource(R.id.image_widget_option3_bg, option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off);

        // Alpha 255 is fully opaque. The disconnected value of 102 out of 255 is 40 percent, which
        // matches the opacity_40 text colors used for the labels.
        if (WidgetUtilMain.isConnected(context)) {
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 255);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
        } else {
            remoteViews.setInt(R.id.image_widget_option1, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option2, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option3, "setAlpha", 102);
            remoteViews.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
        }
    }

    /**
     * A fresh RemoteViews is inflated on every call, so setters must be called before this to take
     * effect. Earlier views are not updated.
     */
    public RemoteViews getRemoteView() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cover_widget_view_b5);
        updateBaseRemoteView(remoteViews);
        return remoteViews;
    }

    /**
     * Stored only; it is shown on the next getRemoteView call.
     */
    public void setAction(String message) {
        action = message;
    }

    /**
     * Texts are applied in updateOption on the next render; option 3 text is still written when
     * its container is hidden.
     */
    public void setOptionText(String option1Text, String option2Text, String option3Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
    }

    /**
     * Used as accessibility labels for the three option containers.
     */
    public void setOptionContentDescText(String option1ContentDescText, String option2ContentDescText, String option3ContentDescText) {
        this.option1ContentDescText = option1ContentDescText;
        this.option2ContentDescText = option2ContentDescText;
        this.option3ContentDescText = option3ContentDescText;
    }

    /**
     * Resource ids for the foreground icons; the backgrounds are chosen separately from the on/off
     * flags.
     */
    public void setOptionDrawable(int option1DrawableResId, int option2DrawableResId, int option3DrawableResId) {
        this.option1DrawableResId = option1DrawableResId;
        this.option2DrawableResId = option2DrawableResId;
        this.option3DrawableResId = option3DrawableResId;
    }

    /**
     * Each flag selects widget_bg_on when true and widget_bg_off when false in
     * updateButtonDrawable.
     */
    public void setOptionOnOff(boolean option1On, boolean option2On, boolean option3On) {
        this.option1On = option1On;
        this.option2On = option2On;
        this.option3On = option3On;
    }

    /**
     * Shared by the left, right and case charging icons, so all three use the same pair of
     * drawables.
     */
    public final int getChargingDrawable(boolean isLowBattery) {
        return isLowBattery ? R.drawable.widget_ic_battery_charging_low : R.drawable.widget_ic_battery_charging;
    }
}

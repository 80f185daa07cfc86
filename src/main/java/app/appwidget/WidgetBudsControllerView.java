/*
 * Builds the home-screen widget view for a pair of wireless earbuds: device name, left, right and
 * case battery, head-tracking state and option buttons. The constructor reads the widget's stored
 * WidgetInfo and its size options from AppWidgetManager. From the size thresholds and API level it
 * picks a portrait and a landscape WidgetLayout and saves any that changed, then derives the
 * background colour, theme and shadow-variant flag. The caller then fills the option text,
 * description and active fields and calls updateViews with a RemoteViews, a scale factor and the
 * layout in use. updateViews writes spanned text, wires click PendingIntents to the provider
 * class, and sets visibility, padding and icon bitmaps for that layout; the static helpers catch
 * and print exceptions so one failing view call does not stop the rest.
 */
package app.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;

import res.ColorIds;
import res.DimenRes;
import res.DrawableIds;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.StringRes;

import app.noise.WidgetInfo;
import app.noise.WidgetInfoStore;
import app.noise.WidgetLayout;
import app.noise.WidgetUtil;

import compat.NotificationDefaults;
import app.card.CardRefresher;
import logging.AppLog;
import app.util.TextHolder;

/**
 * One instance serves one widget id; sizes and layout types are read once in the constructor, so
 * they reflect the widget options at construction time only.
 */
public final class WidgetBudsControllerView {
    public final Context context;
    /**
     * Optional label for the action row; when null, updateViews neither writes the action text nor
     * makes the action container visible.
     */
    public String actionText;
    /**
     * Taken from WidgetUtil.isPlaceholderWidget, not from a link check; every setSwitchText call
     * in updateViews passes it, so true switches all those texts to their shadow view ids.
     */
    public boolean connected;
    public final WidgetInfo widgetInfo;
    /**
     * Applied to the background image as a colour filter in updateViews.
     */
    public int backgroundColor;
    /**
     * The value 10 selects the white-styled resources everywhere in this class; any other value
     * selects the dark or black-styled ones.
     */
    public int themeMode;
    /**
     * Widget size bounds from the options bundle, in dp; a key missing from the bundle gives 0,
     * which lands in the narrowest layout branches.
     */
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    /**
     * Chosen in the constructor and written back to the store when they differ from the stored
     * values.
     */
    public WidgetLayout portType;
    public WidgetLayout landType;
    public final Class providerClass;
    /**
     * The option text, description and active fields are not set by the constructor; updateViews
     * wraps each option text in a SpannableString with no null check, so callers assign them
     * before calling it.
     */
    public String optionText1;
    public String optionDescription1;
    public boolean option1Active;
    public String optionText2;
    public String optionDescription2;
    public boolean option2Active;
    public String optionText3;
    public String optionDescription3;
    public boolean option3Active;
    /**
     * Despite the name these hold drawable resource ids, passed to WidgetUtil.createIconBitmap;
     * each starts as the noise-control background drawable.
     */
    public int option1Color;
    public int option2Color;
    public int option3Color;
    /**
     * Used as the PendingIntent request code so intents for different widget ids stay distinct.
     */
    public final int widgetId;

    public WidgetBudsControllerView(int appWidgetId, Context context, String actionText) {
        this.context = context;
        this.widgetId = appWidgetId;
        this.providerClass = WidgetBudsControllerProvider.class;
        WidgetInfoStore widgetInfoStore = new WidgetInfoStore(context, WidgetBudsControllerProvider.class);
        this.option1Color = DrawableIds.widget_bg_noise_control;
        this.option2Color = DrawableIds.widget_bg_noise_control;
        this.option3Color = DrawableIds.widget_bg_noise_control;
        // The stored record for this id; it is dereferenced below for layouts, colours and opacity
        // without a null check.
        WidgetInfo widgetInfo = widgetInfoStore.get(appWidgetId);
        this.widgetInfo = widgetInfo;
        this.actionText = actionText;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The keys read next are the standard AppWidgetManager option keys for minimum and maximum
        // width and height.
        Bundle ap = appWidgetManager.getAppWidgetOptions(appWidgetId);
        this.minWidth = ap.getInt("appWidgetMinWidth");
        this.maxWidth = ap.getInt("appWidgetMaxWidth");
        this.minHeight = ap.getInt("appWidgetMinHeight");
        this.maxHeight = ap.getInt("appWidgetMaxHeight");
        int orientation = context.getResources().getConfiguration().orientation;
        // The holder starts with a prefix; each option key is handed to the consumer with the
        // holder and bundle, and the holder's final value is appended to the log line.
        TextHolder sb = new TextHolder();
        sb.value = "getAppWidgetOptions = ";
        ap.keySet().stream().forEach(new ConsumerAdapter(0, new BundleDumper(sb, ap, 0)));
        AppLog.log("Pearl_WidgetBudsControllerView", "init() orientation: " + orientation + ", widgetId : " + appWidgetId + ", " + sb.value);

        WidgetLayout landType;
        // Landscape type: on API 31 and above the height picks one row or two, then maxWidth picks
        // the column count; older releases always use the one-row legacy types.
        if (Build.VERSION.SDK_INT >= 31) {
        	if (this.minHeight >= 88) {
                // Example: minHeight 100 and maxWidth 300 fail the 242 test but pass the 373 test,
                // giving LAND_2x2; maxWidth 600 gives LAND_4x2.
                landType = ((maxWidth < 242) ? WidgetLayout.LAND_2x2_MIN_WIDTH : this.maxWidth < 373 ? WidgetLayout.LAND_2x2 : this.maxWidth < 503 ? WidgetLayout.LAND_3x2 : WidgetLayout.LAND_4x2);
            } else {
                landType = ((maxWidth < 242) ? WidgetLayout.LAND_2x1_MIN_WIDTH : this.maxWidth < 373 ? WidgetLayout.LAND_2x1 : this.maxWidth < 503 ? WidgetLayout.LAND_3x1 : WidgetLayout.LAND_4x1);
            }
        } else {
            // Example: maxWidth 400 is not below 373 but is below 503, so LAND_3x1_OLD.
            landType = ((this.maxWidth < 373) ? WidgetLayout.LAND_2x1_OLD :  this.maxWidth < 503 ? WidgetLayout.LAND_3x1_OLD : WidgetLayout.LAND_4x1_OLD);
        }
        this.landType = landType;

        WidgetLayout portType;
        if (Build.VERSION.SDK_INT >= 31) {
            // Portrait type: a maxHeight above 176 chooses the two-row family, otherwise the
            // one-row family, and minWidth then selects the width band.
            if (this.maxHeight > 176) {
                // Example: maxHeight 200 and minWidth 150 give PORT_2x2; minWidth 270 still gives
                // PORT_3x2 because that test is inclusive, and 271 gives PORT_4x2.
                portType = (this.minWidth < 100 ? WidgetLayout.PORT_2x2_MIN_WIDTH : (this.minWidth < 160 ? WidgetLayout.PORT_2x2 : (this.minWidth < 240 ? WidgetLayout.PORT_3x2_MIN_WIDTH : (this.minWidth <= 270 ? WidgetLayout.PORT_3x2 : WidgetLayout.PORT_4x2))));
            } else {
            	// One-row bands by minWidth: below 100 the minimum-width type, below 174 the plain
            	// 2x1, then the ranges tested below.
            	if(minWidth < 100) {
            	portType = (WidgetLayout.PORT_2x1_MIN_WIDTH);
            	}else if (minWidth < 174){
            	portType = (WidgetLayout.PORT_2x1);
            	}else if (minWidth >= 230 && minWidth < 270) {
                    boolean debuggable = Application.isDebuggable;
                    CardRefresher.refresh();
                    portType =  (WidgetLayout.PORT_4x1);
            	} else if (minWidth <= 270){
            	portType = (WidgetLayout.PORT_3x1);
            	} else {
            	portType =  (WidgetLayout.PORT_4x1);
            	}
            }
        } else {
            // Before API 31 only three legacy types exist: below 174, up to 270 inclusive, and
            // wider.
            portType = (this.minWidth < 174 ? WidgetLayout.PORT_2x1_OLD : (this.minWidth <= 270 ? WidgetLayout.PORT_3x1_OLD : WidgetLayout.PORT_4x1_OLD));
        }
        this.portType = portType;

        // The store is written only when a computed type differs from the stored one, so
        // rebuilding the view for an unchanged widget adds no writes.
        if (widgetInfo.portLayout != portType) {
            widgetInfoStore.put("preference_widget.type_port", appWidgetId, portType);
        }
        if (widgetInfo.landLayout != this.landType) {
            widgetInfoStore.put("preference_widget.type_land", appWidgetId, this.landType);
        }
        // Colour, theme mode and the shadow flag all come from the stored WidgetInfo, not from the
        // sizes computed above.
        this.backgroundColor = WidgetUtil.getWidgetColor(widgetInfo);
        this.themeMode = WidgetUtil.getWidgetLayout(widgetInfo);
        this.connected = WidgetUtil.isPlaceholderWidget(widgetInfo);
    }

    /**
     * Two views hold the same text: the chosen one gets the text and is shown, and the other is
     * set to GONE. With shadow true, shadowId gets the text and defaultViewId is hidden; with
     * false it is the reverse. An exception stops the remaining calls and is printed, not
     * rethrown.
     */
    public static void setSwitchText(RemoteViews remoteViews, boolean shadow, int defaultViewId, int shadowId, CharSequence text) {
        int visibleId = shadow ? shadowId : defaultViewId;
        try {
            remoteViews.setTextViewText(visibleId, text);
            remoteViews.setViewVisibility(shadowId, shadow ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(defaultViewId, shadow ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 in any one of the four values skips the whole call, so a partial padding cannot be
     * applied. Values are cast to int, which truncates: 12.7 becomes 12.
     */
    public static void setPaddingIfSet(RemoteViews remoteViews, int viewId, float left, float top, float right, float bottom) {
        if (left == -1.0f || top == -1.0f || right == -1.0f || bottom == -1.0f) {
            return;
        }
        try {
            remoteViews.setViewPadding(viewId, (int) left, (int) top, (int) right, (int) bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden view takes no layout space.
     */
    public static void setVisible(RemoteViews remoteViews, int viewId, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        try {
            remoteViews.setViewVisibility(viewId, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A low-battery flag selects the low charging icon regardless of theme; otherwise themeMode 10
     * selects the white icon and any other value the dark one.
     */
    public final int getChargingIcon(boolean isLeftOrRight) {
        if (isLeftOrRight) {
            return DrawableIds.widget_ic_battery_charging_low;
        }
        boolean isDarkTheme = themeMode != 10;
        return isDarkTheme ? DrawableIds.widget_ic_battery_charging_dark : DrawableIds.widget_ic_battery_charging_white;
    }

    /**
     * Explicit broadcast to the provider class. Intents that differ only in action still count as
     * different PendingIntents, so each action keeps its own entry under the same widget request
     * code. FLAG_IMMUTABLE stops the receiver of the PendingIntent from filling in the intent.
     */
    public final PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, providerClass);
        intent.setAction(action);
        PendingIntent getBroadcast = PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
        return getBroadcast;
    }

    /**
     * layout is a scale factor: it sizes text through RelativeSizeSpan and scales icon bitmaps,
     * and most paddings use it capped at 1.0. currentLayout selects the per-layout padding, icon
     * size and visibility rules; null applies none of them.
     */
    public final void updateViews(RemoteViews remoteViews, float layout, WidgetLayout currentLayout) {
        boolean isDarkTheme = this.themeMode != 10;

        // Titles use the black-style colour on the dark theme and the white-style colour
        // otherwise; battery text and dividers follow the same rule below.
        int textColor = isDarkTheme ? ColorIds.widget_title_color_style_black : ColorIds.widget_title_color_style_white;
        Object defaults = NotificationDefaults.DEFAULT;
        int titleColor = NotificationDefaults.getColor(this.context, textColor);
        int batteryColor = NotificationDefaults.getColor(this.context, isDarkTheme ? ColorIds.widget_battery_text_color_black : ColorIds.widget_battery_text_color_white);
        int dividerColor = NotificationDefaults.getColor(this.context, isDarkTheme ? ColorIds.widget_divider_color_black : ColorIds.widget_divider_color_white);
        boolean connected = this.connected;
        int deviceNameTextIdShadow = IdRes.widget_text_device_bt_name;
        int drawable = IdRes.widget_text_device_bt_name_shadow;
        // The device name is formatted by WidgetUtil with the title colour and scale, then written
        // to whichever of the name view and its shadow the connected flag picks.
        SpannableString spannableString = WidgetUtil.formatSpannableText(WidgetUtil.getDeviceName(this.context), titleColor, layout);
        CharSequence cs = new SpannableStringBuilder(spannableString);
        setSwitchText(remoteViews, connected, deviceNameTextIdShadow, drawable, cs);

        // The hidden dummy view gets the disconnected string in title colour, independently of the
        // shadow flag.
        String string = this.context.getString(StringRes.widget_disconnected);
        SpannableString spannableString2 = new SpannableString(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole string; every
        // span in this method uses the same flag and range.
        spannableString2.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString2.length(), 33);
        spannableString2.setSpan(new RelativeSizeSpan(layout), 0, spannableString2.length(), 33);
        CharSequence cs2 = new SpannableStringBuilder(spannableString2);
        try {
            remoteViews.setTextViewText(IdRes.text_widget_dummy, cs2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With spatial audio on, the disconnected text uses the title colour, otherwise the
        // battery colour; the battery texts below use the same choice.
        int disconnectTextColor =  WidgetUtil.isSpatialAudioOn() ? titleColor : batteryColor;
        boolean connected2 = this.connected;
        String string2 = this.context.getString(StringRes.widget_disconnected);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string2);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(disconnectTextColor), 0, spannableStringBuilder.length(), 33);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(layout), 0, spannableStringBuilder.length(), 33);
        setSwitchText(remoteViews, connected2, IdRes.text_widget_disconnected, IdRes.text_widget_disconnected_shadow, spannableStringBuilder);

        int batteryColor2 =  WidgetUtil.isSpatialAudioOn() ? titleColor : batteryColor;
        boolean isDarkTheme2 = this.themeMode != 10;
        Application app = Application.instance;
        int batteryTextColor = ColorIds.color_battery_text_low;
        Object defaults2 = NotificationDefaults.DEFAULT;
        // The low-battery colour is resolved through the Application instance rather than
        // this.context.
        int normalColor = NotificationDefaults.getColor(app, batteryTextColor);
        int themeColor1 = isDarkTheme2 ? DrawableIds.widget_divider_black : DrawableIds.widget_divider_white;
        // Each battery reading switches to the low-battery colour when WidgetUtil reports that
        // side as low, and otherwise keeps the spatial-audio-dependent colour.
        int batteryColorToUse = WidgetUtil.isLeftBatteryLow() ? normalColor : batteryColor2;
        boolean leftBatteryVisible = this.connected;
        CharSequence formattedCs = WidgetUtil.createColoredText(layout, batteryColorToUse, true);
        setSwitchText(remoteViews, leftBatteryVisible, IdRes.text_widget_left_battery, IdRes.text_widget_left_battery_shadow, formattedCs);
        int batteryColorToUse2 = WidgetUtil.isRightBatteryLow() ? normalColor : batteryColor2;
        boolean rightBatteryVisible = this.connected;
        CharSequence formattedCs2 = WidgetUtil.buildRightBatteryText(layout, batteryColorToUse2);
        setSwitchText(remoteViews, rightBatteryVisible, IdRes.text_widget_right_battery, IdRes.text_widget_right_battery_shadow, formattedCs2);
        boolean isLowBattery = WidgetUtil.isCaseBatteryLow();
        int batteryColorToUse3 = isLowBattery ? normalColor : batteryColor2;
        boolean visible3 = this.connected;
        CharSequence gap = WidgetUtil.getCradleLabel(batteryColorToUse3, layout);
        setSwitchText(remoteViews, visible3, IdRes.text_widget_case_battery, IdRes.text_widget_case_battery_shadow, gap);
        // The case-battery preview view is always hidden when real content is drawn.
        int padding = IdRes.text_widget_case_battery_preview;
        int visibility = View.GONE;
        remoteViews.setViewVisibility(padding, visibility);

        try {
            remoteViews.setImageViewResource(IdRes.image_widget_divider, themeColor1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean deviceNameVisible = this.connected;
        // Skipped when actionText is null, so the action view keeps whatever text it had before.
        if (this.actionText != null) {
            String spaceRes = this.actionText;
            SpannableString spannableString3 = new SpannableString(spaceRes);
            spannableString3.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString3.length(), 33);
            spannableString3.setSpan(new RelativeSizeSpan(layout), 0, spannableString3.length(), 33);
            SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(spannableString3);
            setSwitchText(remoteViews, deviceNameVisible, IdRes.widget_action, IdRes.widget_action_shadow, spannableStringBuilder3);
        }
        try {
            // RemoteViews calls setBackgroundColor on the divider view by method name, so the view
            // must expose that setter with an int parameter.
            remoteViews.setInt(IdRes.divider, "setBackgroundColor", dividerColor);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Each of the three option labels gets the title colour and scale, then goes to its plain
        // or shadow view according to the connected flag.
        boolean buildRightBatteryText = this.connected;
        String string3 = this.optionText1;
        SpannableString spannableString4 = new SpannableString(string3);
        spannableString4.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString4.length(), 33);
        spannableString4.setSpan(new RelativeSizeSpan(layout), 0, spannableString4.length(), 33);
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(spannableString4);
        setSwitchText(remoteViews, buildRightBatteryText, IdRes.text_widget_option1, IdRes.text_widget_option1_shadow, spannableStringBuilder4);
        boolean getCradleLabel = this.connected;
        String string4 = this.optionText2;
        SpannableString spannableString5 = new SpannableString(string4);
        spannableString5.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString5.length(), 33);
        spannableString5.setSpan(new RelativeSizeSpan(layout), 0, spannableString5.length(), 33);
        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(spannableString5);
        setSwitchText(remoteViews, getCradleLabel, IdRes.text_widget_option2, IdRes.text_widget_option2_shadow, spannableStringBuilder5);
        boolean buildLeftBatteryText = this.connected;
        String string5 = this.optionText3;
        SpannableString spannableString6 = new SpannableString(string5);
        spannableString6.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString6.length(), 33);
        spannableString6.setSpan(new RelativeSizeSpan(layout), 0, spannableString6.length(), 33);
        SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder(spannableString6);
        setSwitchText(remoteViews, buildLeftBatteryText, IdRes.text_widget_option3, IdRes.text_widget_option3_shadow, spannableStringBuilder6);
        boolean getLeftBatteryText = this.connected;
        // True only when the head-tracking feature is enabled and the device reports tracking on.
        // When the feature is off the ternary yields null, and Boolean.TRUE.equals(null) is false,
        // so the off string is shown and nothing is unboxed.
        boolean equalsNullSafe = Boolean.TRUE.equals(FeatureManager.isEnabled(Feature.HEAD_TRACKING_ON_OFF) ? Boolean.valueOf(Application.coreService.device.headTrackingEnabled) : null);
        int resId = StringRes.head_tracking_on;
        if (!equalsNullSafe) {
            resId = StringRes.head_tracking_off;
        }
        String string6 = this.context.getString(resId);
        SpannableString spannableString7 = new SpannableString(string6);
        // The head-tracking line always uses the battery colour, unlike the battery texts, which
        // switch to the title colour when spatial audio is on.
        spannableString7.setSpan(new ForegroundColorSpan(batteryColor), 0, spannableString7.length(), 33);
        spannableString7.setSpan(new RelativeSizeSpan(layout), 0, spannableString7.length(), 33);
        SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder(spannableString7);
        setSwitchText(remoteViews, getLeftBatteryText, IdRes.text_widget_option3_desc, IdRes.text_widget_option3_desc_shadow, spannableStringBuilder7);

        // Accessibility descriptions for the three option tap areas, taken as is from the option
        // description fields.
        int color = IdRes.widget_option1_container;
        String contentDescription = this.optionDescription1;
        try {
            remoteViews.setContentDescription(color, contentDescription);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        int color2 = IdRes.widget_option2_container;
        String contentDescription2 = this.optionDescription2;
        try {
            remoteViews.setContentDescription(color2, contentDescription2);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        int color3 = IdRes.widget_option3_container;
        String contentDescription3 = this.optionDescription3;
        try {
            remoteViews.setContentDescription(color3, contentDescription3);
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        // With quick control on, each option container sends its own option action to the
        // provider, and the whole-widget container gets no click handler; otherwise every area
        // launches the activity.
        if (Application.coreService.isQuickControlEnabled()) {
            remoteViews.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_container, null);
        } else {
            remoteViews.setOnClickPendingIntent(IdRes.widget_option1_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option2_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_option3_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            remoteViews.setOnClickPendingIntent(IdRes.widget_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        }

        // The title and battery areas launch the activity in both modes.
        remoteViews.setOnClickPendingIntent(IdRes.widget_title_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        remoteViews.setOnClickPendingIntent(IdRes.widget_battery_container, createActionIntent(this.context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));

        int themeColor2 = this.backgroundColor;
        int visibility2 = View.GONE;
        // The preview background is hidden and the real background shown, tinted with the stored
        // colour.
        remoteViews.setViewVisibility(IdRes.widget_background_preview, visibility2);
        int visibility3 = View.VISIBLE;
        remoteViews.setViewVisibility(IdRes.widget_background, visibility3);
        remoteViews.setInt(IdRes.widget_background, "setColorFilter", themeColor2);
        int widgetId = IdRes.widget_background;
        // Opacity is a percentage turned into 0 to 255 with integer division: 60 gives 153, and 33
        // gives 8415 / 100 = 84.
        remoteViews.setInt(widgetId, "setImageAlpha", (this.widgetInfo.opacity * 255) / 100);

        boolean isConnected = WidgetUtil.isConnected();
        boolean isHeadTrackingAvailable = WidgetUtil.isSupportedModel();
        // Defaults before the per-layout switch: the battery container follows the link state and
        // the case-battery container follows model support; some cases below override them.
        int leftBatteryVisibility = isConnected ? visibility3 : visibility2;
        int rightBatteryVisibility = isHeadTrackingAvailable ? visibility3 : visibility2;
        boolean optionNameVisible = !isConnected;
        boolean actionVisible = this.actionText != null && isConnected;
        CardRefresher.refresh();
        // The head-tracking description row is shown only when connected, supported and a tracking
        // state is present.
        boolean caseBatteryVisible = isConnected && WidgetUtil.isHeadTrackingSupported() && WidgetUtil.getHeadTrackingState() != null;

        // A padding of -1 leaves the view's current padding unchanged.
        float defaultIconSize = 31.0f;
        // paddingStart defaults to 0, but paddingTop defaults to -1, so layouts that set neither
        // leave the container padding untouched.
        float paddingStart = 0.0f;
        float paddingTop = -1.0f;
        float titlePadding = -1.0f;
        float btNamePadding = -1.0f;
        float widgetTopPadding = -1.0f;
        float widgetOptionPadding = -1.0f;
        boolean btNameVisible = true;
        // The enum ordinal is mapped to a case number through a lookup table; a null layout gives
        // -1, which takes the default branch and keeps every default above.
        int layoutIndex = currentLayout == null ? -1 : WhenMappings.$EnumSwitchMapping$0[currentLayout.ordinal()];
        switch (layoutIndex) {
            case 1:
            case 2:
            case 3:
            case 8:
                // The small layouts get container padding only when minHeight reaches 57; the
                // device name row is hidden in all of them.
                if (this.minHeight >= 57) {
                    // The dimension is multiplied by min(layout, 1.0), so scale can shrink padding
                    // but never enlarge it: with a 16 px dimension, scale 0.8 gives 12.8 and scale
                    // 1.25 gives 16.
                    paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                    paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_padding_start) * Math.min(layout, 1.0d));
                }
                btNameVisible = false;
                break;
            case 4:
            case 5:
                if (this.minHeight >= 115) {
                    paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                    paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_padding_start) * Math.min(layout, 1.0d));
                }
                // The device name row and the action row are exclusive here: the name shows only
                // when the action row is hidden.
                btNameVisible = !actionVisible;
                break;
            case 6:
                if (this.minHeight >= 115) {
                    paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                    paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_padding_start) * Math.min(layout, 1.0d));
                }
                btNameVisible = !actionVisible;
                defaultIconSize = 36.0f;
                break;
            case 7:
                if (this.minHeight >= 115) {
                    paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                    paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_padding_start) * Math.min(layout, 1.0d));
                }
                defaultIconSize = 36.0f;
                // Both battery containers are forced visible in this layout, whatever the
                // connection or model support.
                leftBatteryVisibility = View.VISIBLE;
                rightBatteryVisibility = View.VISIBLE;
                break;
            case 9:
            case 10:
                // In these layouts the device name shows only on models without head-tracking
                // support.
                btNameVisible = !isHeadTrackingAvailable;
                break;
            case 12:
            case 13:
            case 14:
                // When the action row is visible, both battery containers are removed so the
                // action text has room.
                if (actionVisible) {
                    leftBatteryVisibility = View.GONE;
                }
                if (actionVisible) {
                    rightBatteryVisibility = View.GONE;
                }
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_padding_start_min_width) * Math.min(layout, 1.0d));
                paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(layout, 1.0d));
                break;
            case 15:
                if (actionVisible) {
                    leftBatteryVisibility = View.GONE;
                }
                if (actionVisible) {
                    rightBatteryVisibility = View.GONE;
                }
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_large) * Math.min(layout, 1.0d));
                paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_portrait_option_padding_top) * Math.min(layout, 1.0d));
                break;
            case 16:
            case 17:
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                // Title side padding is not scaled by layout; the minimum-width portrait variant
                // uses the smaller dimension.
                titlePadding = context.getResources().getDimension(currentLayout == WidgetLayout.PORT_2x1_MIN_WIDTH ? DimenRes.widget_padding_start_min_width : DimenRes.widget_padding_start);
                btNameVisible = !isHeadTrackingAvailable;
                defaultIconSize = 34.0f;
                break;
            case 18:
            case 19:
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                btNameVisible = !actionVisible;
                defaultIconSize = 36.0f;
                break;
            case 20:
            case 21:
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                titlePadding = context.getResources().getDimension(currentLayout == WidgetLayout.PORT_2x2_MIN_WIDTH ? DimenRes.widget_padding_start_min_width : DimenRes.widget_padding_start);
                btNamePadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(layout, 1.0d));
                widgetOptionPadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_option_padding_top) * Math.min(layout, 1.0d));
                // INVISIBLE rather than GONE keeps the battery rows' space, so the two-row grid
                // does not shift when a row is empty.
                leftBatteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                rightBatteryVisibility = isHeadTrackingAvailable ? View.VISIBLE : View.INVISIBLE;
                defaultIconSize = 30.0f;
                break;
            case 22:
                leftBatteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                rightBatteryVisibility = isHeadTrackingAvailable ? View.VISIBLE : View.INVISIBLE;
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                btNamePadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(layout, 1.0d));
                widgetOptionPadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_option_padding_top) * Math.min(layout, 1.0d));
                defaultIconSize = 30.0f;
                break;
            case 23:
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                btNamePadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(layout, 1.0d));
                widgetOptionPadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_option_padding_top) * Math.min(layout, 1.0d));
                defaultIconSize = 30.0f;
                break;
            case 24:
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_top) * Math.min(layout, 1.0d));
                widgetOptionPadding = (float) (context.getResources().getDimension(DimenRes.widget_portrait_option_padding_top) * Math.min(layout, 1.0d));
                leftBatteryVisibility = View.VISIBLE;
                rightBatteryVisibility = View.VISIBLE;
                defaultIconSize = 36.0f;
                break;
            case 25:
                // These one-row layouts use a top padding on the main container, scaled by layout
                // without the 1.0 cap, so larger scales enlarge it.
                widgetTopPadding = context.getResources().getDimension(DimenRes.widget_portrait_content_padding_top_3x1) * layout;
                btNameVisible = !isHeadTrackingAvailable;
                defaultIconSize = 44.0f;
                break;
            case 26:
                widgetTopPadding = context.getResources().getDimension(DimenRes.widget_portrait_content_padding_top_3x1) * layout;
                defaultIconSize = 44.0f;
                break;
            case 27:
                widgetTopPadding = context.getResources().getDimension(DimenRes.widget_portrait_content_padding_top_4x1) * layout;
                defaultIconSize = 44.0f;
                break;
            case 28:
            case 29:
                // Both container paddings are -1 here, so setPaddingIfSet leaves the container
                // padding as it was.
                paddingStart = -1.0f;
                break;
            case 30:
            case 31:
                // When the action row is shown, both battery containers are hidden; otherwise the
                // defaults computed above stay.
                leftBatteryVisibility = actionVisible ? View.GONE : leftBatteryVisibility;
                rightBatteryVisibility = actionVisible ? View.GONE : rightBatteryVisibility;
                paddingTop = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_large) * Math.min(layout, 1.0d));
                paddingStart = (float) (context.getResources().getDimension(DimenRes.widget_portrait_padding_large) * Math.min(layout, 1.0d));
                break;
            default:
                break;
        }

        setVisible(remoteViews, IdRes.widget_device_bt_name_container, btNameVisible);
        setVisible(remoteViews, IdRes.widget_disconnect_container, optionNameVisible);
        setVisible(remoteViews, IdRes.widget_action_container, actionVisible);
        // Left and right battery rows follow WidgetUtil directly, while the layout-adjusted values
        // below control the outer battery and case-battery containers.
        setVisible(remoteViews, IdRes.widget_left_battery_container, WidgetUtil.isLeftBatteryVisible());
        setVisible(remoteViews, IdRes.widget_right_battery_container, WidgetUtil.isRightBatteryVisible());
        try {
            remoteViews.setViewVisibility(IdRes.widget_battery_container, leftBatteryVisibility);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        try {
            remoteViews.setViewVisibility(IdRes.widget_case_battery_container, rightBatteryVisibility);
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        setVisible(remoteViews, IdRes.widget_option3_desc_container, caseBatteryVisible);
        // The three-option weights and the third option container are always hidden, so only two
        // option slots show, even though option 3 got text, a description and a click intent
        // above.
        setVisible(remoteViews, IdRes.widget_option2_weight_3menu, false);
        setVisible(remoteViews, IdRes.widget_option2_weight_2menu, true);
        setVisible(remoteViews, IdRes.widget_option3_container, false);
        setVisible(remoteViews, IdRes.view_widget_option3_weight_end, false);
        setVisible(remoteViews, IdRes.image_widget_left_charging, WidgetUtil.isLeftCharging());
        setVisible(remoteViews, IdRes.image_widget_right_charging, WidgetUtil.isRightCharging());
        setVisible(remoteViews, IdRes.image_widget_case_charging, WidgetUtil.isCaseCharging());
        // Any -1 among these values makes setPaddingIfSet skip that view, so only the paddings a
        // layout case set take effect.
        setPaddingIfSet(remoteViews, IdRes.widget_container, paddingStart, paddingTop, paddingStart, paddingTop);
        setPaddingIfSet(remoteViews, IdRes.widget_title_container, titlePadding, 0.0f, titlePadding, 0.0f);
        setPaddingIfSet(remoteViews, IdRes.widget_device_bt_name_container, 0.0f, 0.0f, 0.0f, btNamePadding);
        setPaddingIfSet(remoteViews, IdRes.widget_main_container, 0.0f, widgetTopPadding, 0.0f, 0.0f);
        setPaddingIfSet(remoteViews, IdRes.widget_option2_container, 0.0f, widgetOptionPadding, 0.0f, 0.0f);
        setPaddingIfSet(remoteViews, IdRes.widget_option3_container, 0.0f, widgetOptionPadding, 0.0f, 0.0f);

        // Icon scale is the layout's icon size over 80, times layout: 36 at scale 1.0 gives 0.45,
        // and the default 31 gives 0.3875.
        float armaturedBatteryIconSize = (defaultIconSize / 80) * layout;
        boolean connected1 = WidgetUtil.isConnected();
        remoteViews.setImageViewBitmap(IdRes.image_widget_option1, WidgetUtil.createIconBitmap(this.option1Color, armaturedBatteryIconSize));
        remoteViews.setImageViewBitmap(IdRes.image_widget_option2, WidgetUtil.createIconBitmap(this.option2Color, armaturedBatteryIconSize));
        remoteViews.setImageViewBitmap(IdRes.image_widget_option3, WidgetUtil.createIconBitmap(this.option3Color, armaturedBatteryIconSize));
        // An option shows the "on" background only when it is active and a link is present;
        // otherwise it keeps the noise-control background.
        remoteViews.setImageViewBitmap(IdRes.image_widget_option1_bg, WidgetUtil.createIconBitmap((this.option1Active & connected1) ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_noise_control, armaturedBatteryIconSize));
        remoteViews.setImageViewBitmap(IdRes.image_widget_option2_bg, WidgetUtil.createIconBitmap((this.option2Active & connected1) ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_noise_control, armaturedBatteryIconSize));
        remoteViews.setImageViewBitmap(IdRes.image_widget_option3_bg, WidgetUtil.createIconBitmap((this.option3Active & connected1) ? DrawableIds.widget_bg_on : DrawableIds.widget_bg_noise_control, armaturedBatteryIconSize));
        // Disconnected state dims the options, buds and case to alpha 102, which is 40% of 255;
        // connected restores full alpha 255.
        if (connected1) {
            remoteViews.setInt(IdRes.image_widget_option1, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option1_bg, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option2, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option2_bg, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option3, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_option3_bg, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_buds, "setAlpha", 255);
            remoteViews.setInt(IdRes.image_widget_case, "setAlpha", 255);
        } else {
            remoteViews.setInt(IdRes.image_widget_option1, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_option1_bg, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_option2, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_option2_bg, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_option3, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_option3_bg, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_buds, "setAlpha", 102);
            remoteViews.setInt(IdRes.image_widget_case, "setAlpha", 102);
        }
        boolean isDarkTheme3 = this.themeMode != 10 ? true : false;
        // Buds and case icons follow the theme and are scaled by layout alone.
        int colorRes = isDarkTheme3 ? DrawableIds.widget_ic_buds_dark : DrawableIds.widget_ic_buds_white;
        int caseColorToUse2 = isDarkTheme3 ? DrawableIds.widget_ic_case_dark : DrawableIds.widget_ic_case_white;
        remoteViews.setImageViewBitmap(IdRes.image_widget_buds, WidgetUtil.createIconBitmap(colorRes, layout));
        remoteViews.setImageViewBitmap(IdRes.image_widget_case, WidgetUtil.createIconBitmap(caseColorToUse2, layout));
        // Charging badges use 14 / 28 = 0.5 of the layout scale, and each picks its low or themed
        // icon from that side's low-battery flag.
        float armaturedBatteryIconSize1 = (14.0f / 28) * layout;
        remoteViews.setImageViewBitmap(IdRes.image_widget_left_charging, WidgetUtil.createIconBitmap(getChargingIcon(WidgetUtil.isLeftBatteryLow()), armaturedBatteryIconSize1));
        remoteViews.setImageViewBitmap(IdRes.image_widget_right_charging, WidgetUtil.createIconBitmap(getChargingIcon(WidgetUtil.isRightBatteryLow()), armaturedBatteryIconSize1));
        remoteViews.setImageViewBitmap(IdRes.image_widget_case_charging, WidgetUtil.createIconBitmap(getChargingIcon(WidgetUtil.isCaseBatteryLow()), armaturedBatteryIconSize1));
    }
}

/*
 * Builds the RemoteViews for a home-screen widget that shows earbud and case battery text plus up
 * to three quick-control option buttons. The constructor reads the widget's size options once and
 * sorts them into one landscape and one portrait WidgetType. Callers then fill the public option
 * fields through the setters, and getRemoteView inflates one layout per orientation, runs the same
 * update pipeline on each, and joins them into a single RemoteViews that switches with
 * orientation. The pipeline sets text, click PendingIntents and the background tint, then sets
 * visibility, padding and scaled bitmaps chosen per WidgetType. Connection, battery, charging,
 * head tracking and spatial audio state come from WidgetUtilMain on every render and are not
 * stored here.
 */
package com.samsung.accessory.obsato.core.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetSizeManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetType;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class WidgetBudsControllerView {
    private static final String TAG = "Pearl_WidgetBudsControllerView";

    /**
     * Fixed at construction; widgetId is also the request code for every PendingIntent built here,
     * and targetClass is the receiver those broadcasts are sent to.
     */
    public final Context context;
    public final int widgetId;
    public final Class<?> targetClass;
    /**
     * Looked up once in the constructor and passed to WidgetUtilMain to resolve the background
     * color, text color, background alpha and shadow need.
     */
    public final WidgetInfo widgetInfo;

    /**
     * Optional line of text; null hides the action container in optimizeViews and leaves the
     * action text views untouched in updateAction.
     */
    public String action;
    /**
     * Set through setOptionText before getRemoteView, because the update methods read these fields
     * only while the views are being built.
     */
    public String option1Text, option2Text, option3Text;
    public String option1ContentDescText, option2ContentDescText, option3ContentDescText;

    public boolean isNeedShadow;
    public boolean option1On, option2On, option3On;
    /**
     * Icon resources for the three option buttons; until setOptionDrawable is called, each button
     * draws the plain off background as its icon.
     */
    public int option1DrawableResId = R.drawable.widget_bg_off, option2DrawableResId = R.drawable.widget_bg_off, option3DrawableResId = R.drawable.widget_bg_off;

    /**
     * Widget size in dp as reported by AppWidgetManager; landscape classification reads minHeight
     * and maxWidth, portrait reads maxHeight and minWidth.
     */
    public int minWidth, maxWidth, minHeight, maxHeight;
    /**
     * widgetColor picks the text and icon palette: any value other than 10 selects the *_black and
     * *_dark resources, and 10 selects the *_white ones.
     */
    public int widgetBgColor, widgetColor;

    /**
     * Computed once in init from the size fields; both types decide the layout, proportion and
     * per-type padding used by getRemoteView.
     */
    public WidgetType landType;
    public WidgetType portType;

    /**
     * Runs init at the end of the constructor, so the size fields, both WidgetTypes, the colors
     * and the shadow flag are set before any setter or render call.
     */
    public WidgetBudsControllerView(Context context, int widgetId, Class<?> targetClass, String action) {
        this.context = context;
        this.widgetId = widgetId;
        this.targetClass = targetClass;
        // The widget info must be assigned before init runs, because init passes it to the color
        // and shadow lookups.
        this.widgetInfo = new WidgetInfoManager(context, targetClass).getWidgetInfo(widgetId);
        this.action = action;
        init();
    }

    public final void init() {
        // Bundle.getInt returns 0 for any missing key, so with an empty options bundle all four
        // sizes are 0 and both types fall into the smallest buckets: LAND_2x1_MIN_WIDTH and
        // PORT_2x1_MIN_WIDTH.
        Bundle bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);

        minWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        maxWidth = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        minHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        maxHeight = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        int orientation = context.getResources().getConfiguration().orientation;

        Log.d(TAG, "init()"
                + " widgetId : " + widgetId
                + ", minWidth : " + minWidth + ", maxWidth : " + maxWidth
                + ", minHeight : " + minHeight + ", maxHeight : " + maxHeight
                + ", orientation : " + orientation);

        // The types depend on the four size fields read just above; calling the classifiers before
        // those reads would classify zeros.
        landType = getWidgetTypeLand();
        portType = getWidgetTypePort();

        // Colors and the shadow flag are read once here and reused by every update method, so a
        // theme change shows only after a new instance is built.
        widgetBgColor = WidgetUtilMain.getWidgetBgColor(context, widgetInfo);
        widgetColor = WidgetUtilMain.getWidgetColor(context, widgetInfo);

        isNeedShadow = WidgetUtilMain.isNeedTextShadow(context, widgetInfo);
    }

    public final WidgetType getWidgetTypeLand() {
        // The choice between the new and old layout families is made by
        // WidgetUtilMain.isSupportedNewWidget; the portrait classifier makes the same choice.
        return WidgetUtilMain.isSupportedNewWidget() ? getWidgetTypeLandToNewWidget() : getWidgetTypeLandToOldWidget();
    }

    public final WidgetType getWidgetTypeLandToNewWidget() {
        // Below 88 dp of minHeight the widget counts as one row tall, otherwise two; maxWidth then
        // picks the column bucket. Example: minHeight 60 and maxWidth 300 fail the first width
        // test (300 is not under 242), pass the second (under 373) and give LAND_2x1.
        if (minHeight < 88) {
            return maxWidth < 242 ? WidgetType.LAND_2x1_MIN_WIDTH :
                    maxWidth < 373 ? WidgetType.LAND_2x1 :
                            maxWidth < 503 ? WidgetType.LAND_3x1 : WidgetType.LAND_4x1;
        } else {
            return maxWidth < 242 ? WidgetType.LAND_2x2_MIN_WIDTH :
                    maxWidth < 373 ? WidgetType.LAND_2x2 :
                            maxWidth < 503 ? WidgetType.LAND_3x2 : WidgetType.LAND_4x2;
        }
    }

    public final WidgetType getWidgetTypeLandToOldWidget() {
        // The old family ignores height entirely and has three width buckets; maxWidth 400 is not
        // under 373 but is under 503, so it gives LAND_3x1_OLD.
        return maxWidth < 373 ? WidgetType.LAND_2x1_OLD :
                maxWidth < 503 ? WidgetType.LAND_3x1_OLD : WidgetType.LAND_4x1_OLD;
    }

    public final WidgetType getWidgetTypePort() {
        return WidgetUtilMain.isSupportedNewWidget() ? getWidgetTypePortToNewWidget() : getWidgetTypePortToOldWidget();
    }

    public final WidgetType getWidgetTypePortToNewWidget() {
        // Up to 176 dp of maxHeight counts as one row, otherwise two. Example, one row: minWidth
        // 250 with spatial audio unsupported matches the 230 to 269 band and gives PORT_4x1; with
        // spatial audio supported the same width reaches the 270 limit test and gives PORT_3x1.
        // minWidth 270 gives PORT_3x1 and 271 gives PORT_4x1.
        if (maxHeight <= 176) {
            return minWidth < 100 ? WidgetType.PORT_2x1_MIN_WIDTH :
                    minWidth < 174 ? WidgetType.PORT_2x1 :
                            (minWidth >= 230 && minWidth < 270 && !WidgetUtilMain.isSupportedSpatialAudio()) ? WidgetType.PORT_4x1 :
                                    minWidth <= 270 ? WidgetType.PORT_3x1 : WidgetType.PORT_4x1;
        } else {
            // Two-row buckets: minWidth 150 gives PORT_2x2, 200 gives PORT_3x2_MIN_WIDTH, 270
            // gives PORT_3x2 and anything above 270 gives PORT_4x2.
            return minWidth < 100 ? WidgetType.PORT_2x2_MIN_WIDTH :
                    minWidth < 160 ? WidgetType.PORT_2x2 :
                            minWidth < 240 ? WidgetType.PORT_3x2_MIN_WIDTH :
                                    minWidth <= 270 ? WidgetType.PORT_3x2 : WidgetType.PORT_4x2;
        }
    }

    public final WidgetType getWidgetTypePortToOldWidget() {
        // As in the old landscape family, height plays no part here: under 174 gives PORT_2x1_OLD,
        // 174 through 270 gives PORT_3x1_OLD, and above 270 gives PORT_4x1_OLD.
        return minWidth < 174 ? WidgetType.PORT_2x1_OLD :
                minWidth <= 270 ? WidgetType.PORT_3x1_OLD : WidgetType.PORT_4x1_OLD;
    }

    /**
     * Several types share one layout: LAND_2x1 and LAND_3x1 use the 2x1 layout, and
     * LAND_2x1_MIN_WIDTH uses the old 2x1 layout; any value without a case falls back to the
     * generic controller layout.
     */
    public final RemoteViews makeRemoteViewLand(String packageName) {
        switch (landType) {
            case LAND_2x1:
            case LAND_3x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x1);
            case LAND_4x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x1);
            case LAND_2x2_MIN_WIDTH:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x2_min);
            case LAND_2x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x2);
            case LAND_3x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_3x2);
            case LAND_4x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x2);
            case LAND_2x1_MIN_WIDTH:
            case LAND_2x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_2x1_old);
            case LAND_3x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_3x1_old);
            case LAND_4x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_land_4x1_old);
            default:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller);
        }
    }

    /**
     * PORT_2x1_MIN_WIDTH and PORT_2x2_MIN_WIDTH share the layouts of their full-width types; they
     * differ from them only in the start padding that optimizeViews applies.
     */
    public final RemoteViews makeRemoteViewPort(String packageName) {
        switch (portType) {
            case PORT_2x1_MIN_WIDTH:
            case PORT_2x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x1);
            case PORT_3x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x1);
            case PORT_4x1:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x1);
            case PORT_2x2_MIN_WIDTH:
            case PORT_2x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x2);
            case PORT_3x2_MIN_WIDTH:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x2_min);
            case PORT_3x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x2);
            case PORT_4x2:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x2);
            case PORT_2x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_2x1_old);
            case PORT_3x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_3x1_old);
            case PORT_4x1_OLD:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller_port_4x1_old);
            default:
                return new RemoteViews(packageName, R.layout.widget_view_buds_controller);
        }
    }

    /**
     * The portrait ratio is computed from minWidth and maxHeight, the same two dimensions that
     * picked portType, so the scale matches the chosen bucket.
     */
    public final float getProportionPort() {
        return new WidgetSizeManager(portType, minWidth, maxHeight, 0).getRatio();
    }

    /**
     * The landscape counterpart passes maxWidth and minHeight, matching the dimensions used by
     * getWidgetTypeLandToNewWidget.
     */
    public final float getProportionLand() {
        return new WidgetSizeManager(landType, maxWidth, minHeight, 1).getRatio();
    }

    /**
     * One orientation's pipeline; getRemoteView runs it once for each layout with that layout's
     * own proportion and type. Visibility and padding come last, in optimizeViews, and override
     * whatever the layout declared.
     */
    public final void updateBaseRemoteView(RemoteViews views, float proportion, WidgetType type) {
        updateText(views, proportion);
        updatePendingIntent(views);
        updateBackgroundColor(views, widgetBgColor);
        optimizeViews(views, proportion, type);
    }

    public final void updateText(RemoteViews views, float proportion) {
        // The three colors are resolved once here and passed down, so every text view in one
        // render uses the same palette.
        boolean isDarkThemeColor = widgetColor != 10;
        boolean isSupportedNewWidget = WidgetUtilMain.isSupportedNewWidget();

        int titleColor = ContextCompat.getColor(context, isDarkThemeColor ? R.color.widget_title_color_style_black : R.color.widget_title_color_style_white);
        int batteryColor = ContextCompat.getColor(context, isDarkThemeColor ? R.color.widget_battery_text_color_black : R.color.widget_battery_text_color_white);
        int dividerColor = ContextCompat.getColor(context, isDarkThemeColor ? R.color.widget_divider_color_black : R.color.widget_divider_color_white);

        updateTitle(views, titleColor, isNeedShadow, proportion);
        updateDummy(views, titleColor, proportion);
        // On the new widget the disconnected and battery texts use the title color; on the old
        // widget they use the battery text color.
        updateDisconnected(views, isSupportedNewWidget ? titleColor : batteryColor, isNeedShadow, proportion);
        updateBatteryText(views, isSupportedNewWidget ? titleColor : batteryColor, proportion);
        updateAction(views, titleColor, isNeedShadow, proportion);
        updateDivider(views, dividerColor);
        updateOption1(views, titleColor, isNeedShadow, proportion);
        updateOption2(views, titleColor, isNeedShadow, proportion);
        updateOption3(views, titleColor, isNeedShadow, proportion);
        // The head-tracking summary under option 3 always uses the battery text color, whichever
        // widget family is active.
        updateOption3Desc(views, batteryColor, isNeedShadow, proportion);
        updateContentDesc(views);
    }

    public final void updateBatteryText(RemoteViews views, int defaultBatteryColor, float proportion) {
        boolean isDarkThemeColor = widgetColor != 10;
        // Low-battery red is resolved from the application context; it replaces the default color
        // for each component whose own low flag is set, so the left, right and case texts can
        // differ within one render.
        int batteryTextColorLow = ContextCompat.getColor(Application.getContext(), R.color.color_battery_text_low);
        // The divider image shown next to the case battery follows the same palette test as the
        // text colors.
        int drawableResId = isDarkThemeColor ? R.drawable.widget_divider_black : R.drawable.widget_divider_white;

        updateLeftBattery(views, WidgetUtilMain.isLowBatteryLeft() ? batteryTextColorLow : defaultBatteryColor, isNeedShadow, proportion);
        updateRightBattery(views, WidgetUtilMain.isLowBatteryRight() ? batteryTextColorLow : defaultBatteryColor, isNeedShadow, proportion);
        updateCaseBattery(views, WidgetUtilMain.isLowBatteryCase() ? batteryTextColorLow : defaultBatteryColor, isNeedShadow, proportion, drawableResId);
    }

    public final void updateAction(RemoteViews views, int color, boolean needShadow, float proportion) {
        // With a null action nothing is written, so the action views keep the text from the
        // layout; optimizeViews hides their container in that case.
        if (action != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(action, color, proportion));
            setText(views, needShadow, R.id.widget_action, R.id.widget_action_shadow, stringBuilder);
        }
    }

    public final void updateTitle(RemoteViews views, int color, boolean needShadow, float proportion) {
        // The device alias is fetched at every render, so a renamed device shows up on the next
        // update without rebuilding this object.
        String deviceName = WidgetUtilMain.getDeviceAliasName(context);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(deviceName, color, proportion));
        setText(views, needShadow, R.id.widget_text_device_bt_name, R.id.widget_text_device_bt_name_shadow, stringBuilder);
    }

    public final void updateDummy(RemoteViews views, int color, float proportion) {
        // The same disconnected string goes into this single dummy view, which has no shadow twin
        // and so bypasses setText; failures are printed and ignored.
        String disconnected = context.getString(R.string.widget_disconnected);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(disconnected, color, proportion));
        try {
            views.setTextViewText(R.id.text_widget_dummy, stringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateLeftBattery(RemoteViews views, int color, boolean isNeedShadow, float proportion) {
        SpannableStringBuilder builder = WidgetUtilMain.getLeftBatteryFormat(color, proportion);
        setText(views, isNeedShadow, R.id.text_widget_left_battery, R.id.text_widget_left_battery_shadow, builder);
    }

    public final void updateRightBattery(RemoteViews views, int color, boolean isNeedShadow, float proportion) {
        SpannableStringBuilder builder = WidgetUtilMain.getRightBatteryFormat(color, proportion);
        setText(views, isNeedShadow, R.id.text_widget_right_battery, R.id.text_widget_right_battery_shadow, builder);
    }

    public final void updateDisconnected(RemoteViews views, int color, boolean isNeedShadow, float proportion) {
        SpannableStringBuilder builder = WidgetUtilMain.getSpannableStringBuilder(context.getString(R.string.widget_disconnected), color, proportion);
        setText(views, isNeedShadow, R.id.text_widget_disconnected, R.id.text_widget_disconnected_shadow, builder);
    }

    /**
     * dividerResId is applied to the divider image in the same call, so the divider is refreshed
     * whenever the case battery text is.
     */
    public final void updateCaseBattery(RemoteViews views, int color, boolean isNeedShadow, float proportion, int dividerResId) {
        SpannableStringBuilder builder = WidgetUtilMain.getCaseBatteryFormat(color, proportion);
        setText(views, isNeedShadow, R.id.text_widget_case_battery, R.id.text_widget_case_battery_shadow, builder);

        try {
            views.setImageViewResource(R.id.image_widget_divider, dividerResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateDivider(RemoteViews views, int color) {
        // Applied through reflection on setBackgroundColor; if the layout lacks the divider view,
        // the exception is printed and the render continues.
        try {
            views.setInt(R.id.divider, "setBackgroundColor", color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateOption1(RemoteViews views, int titleTextColor, boolean isNeedShadow, float proportion) {
        // option1Text may be null when setOptionText was never called; how that renders depends on
        // WidgetUtilMain.getSpannableString.
        SpannableStringBuilder option1Builder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(option1Text, titleTextColor, proportion));
        setText(views, isNeedShadow, R.id.text_widget_option1, R.id.text_widget_option1_shadow, option1Builder);
    }
    public final void updateOption2(RemoteViews views, int titleTextColor, boolean isNeedShadow, float proportion) {
        SpannableStringBuilder option2Builder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(option2Text, titleTextColor, proportion));
        setText(views, isNeedShadow, R.id.text_widget_option2, R.id.text_widget_option2_shadow, option2Builder);
    }

    public final void updateOption3(RemoteViews views, int titleTextColor, boolean isNeedShadow, float proportion) {
        SpannableStringBuilder option3Builder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(option3Text, titleTextColor, proportion));
        setText(views, isNeedShadow, R.id.text_widget_option3, R.id.text_widget_option3_shadow, option3Builder);
    }

    public final void updateOption3Desc(RemoteViews views, int summaryTextColor, boolean isNeedShadow, float proportion) {
        // Boolean.TRUE.equals maps a null head-tracking state to off, so the text is always one of
        // the two strings; optimizeViews still hides the container when that state is null.
        boolean desc = Boolean.TRUE.equals(WidgetUtilMain.getHeadTracking());
        String headTracking = context.getString(desc ? R.string.head_tracking_on : R.string.head_tracking_off);
        SpannableStringBuilder option3DescBuilder = new SpannableStringBuilder(WidgetUtilMain.getSpannableString(headTracking, summaryTextColor, proportion));
        setText(views, isNeedShadow, R.id.text_widget_option3_desc, R.id.text_widget_option3_desc_shadow, option3DescBuilder);
    }

    public final void updateContentDesc(RemoteViews views) {
        // Descriptions go on the clickable containers, not on the icon images, so accessibility
        // services announce the element that receives the tap.
        setContentDesc(views, R.id.widget_option1_container, option1ContentDescText);
        setContentDesc(views, R.id.widget_option2_container, option2ContentDescText);
        setContentDesc(views, R.id.widget_option3_container, option3ContentDescText);
    }

    public final void setText(RemoteViews views, boolean isShadow, @IdRes int resourceId, @IdRes int shadowResourceId, CharSequence text) {
        // Each text has a plain view and a shadow view; only the one that will be shown gets the
        // text, and the next two calls make exactly one of the pair visible. Example: isShadow
        // true writes into the shadow view, shows it, and sets the plain view to GONE.
        int targetId = isShadow ? shadowResourceId : resourceId;
        try {
            views.setTextViewText(targetId, text);
            views.setViewVisibility(shadowResourceId, isShadow ? View.VISIBLE : View.GONE);
            views.setViewVisibility(resourceId, isShadow ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setContentDesc(RemoteViews views, @IdRes int iconId, String contentDesc) {
        try {
            views.setContentDescription(iconId, contentDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePendingIntent(RemoteViews views) {
        // This check uses the context overload of isConnected, while optimizeViews uses the
        // no-argument one. When connected, each option container sends its own quick-control
        // broadcast and the whole-widget click is cleared so taps between buttons do nothing.
        if (WidgetUtilMain.isConnected(context)) {
            views.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1"));
            views.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2"));
            views.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3"));
            views.setOnClickPendingIntent(R.id.widget_container, null);
        } else {
            // When not connected, every option container and the whole widget open the launch
            // activity instead of toggling anything.
            views.setOnClickPendingIntent(R.id.widget_option1_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(R.id.widget_option2_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(R.id.widget_option3_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
            views.setOnClickPendingIntent(R.id.widget_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        }

        // The title and battery areas open the launch activity in both states, so they are set
        // after the branch.
        views.setOnClickPendingIntent(R.id.widget_title_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
        views.setOnClickPendingIntent(R.id.widget_battery_container, getPendingIntent(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY"));
    }

    public final PendingIntent getPendingIntent(Context context, String action) {
        // An explicit intent aimed at targetClass; PendingIntents with different actions stay
        // distinct because Intent.filterEquals compares the action, even though all of them share
        // widgetId as request code.
        Intent intent = new Intent(context, targetClass);
        intent.setAction(action);
        // Using widgetId as request code keeps the PendingIntents of different widget instances
        // from replacing each other; FLAG_IMMUTABLE stops receivers of the PendingIntent from
        // filling in the intent.
        return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public final void updateBackgroundColor(RemoteViews views, int color) {
        // The background image is tinted with the color filter, then its alpha is set on a 0 to
        // 255 scale.
        views.setInt(R.id.widget_background, "setColorFilter", color);
        // The stored alpha is a percentage turned into 0 to 255 with integer math: 50 gives 50 *
        // 255 / 100 = 127, and 100 gives 255.
        views.setInt(R.id.widget_background, "setImageAlpha", WidgetUtilMain.getWidgetBgAlpha(context, widgetInfo) * 255 / 100);
    }

    public void optimizeViews(RemoteViews remoteViews, float proportion, WidgetType type) {
        // -1 leaves the corresponding padding unchanged
        float headerMaxPadding = 0f, connectedPadding = -1, titlePadding = -1, headerMaxMarginBottom = -1;
        float optionMarginTop = -1, mainMarginTop = -1;
        // Default button size for types without their own case, such as LAND_4x1_OLD;
        // updateDrawable divides it by 80 to get the icon scale.
        float buttonSize = 31f;

        boolean isConnected = WidgetUtilMain.isConnected();
        boolean isConnectedCase = WidgetUtilMain.isConnectedCase();
        // Disconnected buttons and case are GONE by default, which collapses their space; the
        // two-row cases below switch to INVISIBLE or VISIBLE instead.
        int batteryVisibility = isConnected ? View.VISIBLE : View.GONE;
        int caseBatteryVisibility = isConnectedCase ? View.VISIBLE : View.GONE;
        boolean showAction = action != null;
        boolean isSupportedSpatialAudio = WidgetUtilMain.isSupportedSpatialAudio();
        boolean needRemoveHeaderDesc = WidgetUtilMain.isSupportedSpatialAudio();
        // The head-tracking line under option 3 needs a connection, spatial audio on, and a known
        // head-tracking state; a null state keeps it hidden.
        boolean showOption3Desc = isConnected && WidgetUtilMain.getSpatialAudio() && WidgetUtilMain.getHeadTracking() != null;
        boolean showDeviceName = true;

        switch (type) {
            case PORT_2x1:
            case PORT_2x1_MIN_WIDTH:
                // Paddings are scaled by the proportion capped at 1, so they shrink on small
                // widgets but never grow past the dimension resource. Example: proportion 0.8
                // gives 80 percent of the top padding, and 1.3 gives the full value.
                connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                // Start padding is the narrower resource only for the MIN_WIDTH variant; it is not
                // scaled by proportion.
                titlePadding = context.getResources().getDimension(type == WidgetType.PORT_2x1_MIN_WIDTH ? R.dimen.widget_padding_start_min_width : R.dimen.widget_padding_start);
                buttonSize = 34f;
                // In the one-row 2x1 portrait layout the device name is hidden once the case is
                // connected, presumably to make room for the case battery.
                showDeviceName = !isConnectedCase;
                break;
            case PORT_3x1:
            case PORT_4x1:
                connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                buttonSize = 36f;
                // In 3x1 and 4x1 portrait the action text replaces the device name when both are
                // present.
                showDeviceName = !showAction;
                break;
            case PORT_2x2:
            case PORT_2x2_MIN_WIDTH:
                connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                headerMaxMarginBottom = context.getResources().getDimension(R.dimen.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(proportion, 1f);
                titlePadding = context.getResources().getDimension(type == WidgetType.PORT_2x2_MIN_WIDTH ? R.dimen.widget_padding_start_min_width: R.dimen.widget_padding_start);
                optionMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(proportion, 1f);
                // INVISIBLE keeps the battery row's space in the 2x2 layout, so the options do not
                // shift when the buds disconnect.
                batteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                caseBatteryVisibility = isConnectedCase ? View.VISIBLE : View.INVISIBLE;
                buttonSize = 30f;
                break;
            case PORT_3x2_MIN_WIDTH:
                batteryVisibility = isConnected ? View.VISIBLE : View.INVISIBLE;
                // PORT_3x2_MIN_WIDTH switches battery visibility to INVISIBLE and then shares all
                // padding and button size settings with PORT_3x2; PORT_3x2 itself keeps GONE.
                caseBatteryVisibility = isConnectedCase ? View.VISIBLE : View.INVISIBLE;
                // falls through
            case PORT_3x2:
                connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                headerMaxMarginBottom = context.getResources().getDimension(R.dimen.widget_portrait_bt_name_padding_bottom_2x2) * Math.min(proportion, 1f);
                optionMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(proportion, 1f);
                buttonSize = 30f;
                break;
            case PORT_4x2:
                connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                optionMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_option_padding_top) * Math.min(proportion, 1f);
                buttonSize = 36f;

                // The 4x2 portrait layout always shows both battery containers, even when
                // disconnected.
                batteryVisibility = View.VISIBLE;
                caseBatteryVisibility = View.VISIBLE;
                break;
            case LAND_2x1:
            case LAND_3x1:
            case LAND_4x1:
            case LAND_2x1_MIN_WIDTH:
                // One-row landscape widgets get container padding only at a minHeight of 57 or
                // more; below that, connectedPadding stays -1 and setViewPadding skips the
                // container. The device name is hidden for every one-row landscape type.
                if (minHeight >= 57) {
                    connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                    headerMaxPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(proportion, 1f);
                }
                showDeviceName = false;
                break;
            case LAND_2x2:
            case LAND_2x2_MIN_WIDTH:
                // Two-row landscape types use a threshold of 115 instead of 57; below it, the
                // container padding is left as the layout defines it.
                if (minHeight >= 115) {
                    connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                    headerMaxPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(proportion, 1f);
                }
                showDeviceName = !showAction;
                break;
            case LAND_3x2:
                if (minHeight >= 115) {
                    connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                    headerMaxPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(proportion, 1f);
                }
                buttonSize = 36f;
                showDeviceName = !showAction;
                break;
            case LAND_4x2:
                if (minHeight >= 115) {
                    connectedPadding = context.getResources().getDimension(R.dimen.widget_portrait_padding_top) * Math.min(proportion, 1f);
                    headerMaxPadding = context.getResources().getDimension(R.dimen.widget_padding_start) * Math.min(proportion, 1f);
                }
                buttonSize = 36f;

                // As in PORT_4x2, the widest two-row landscape layout keeps the battery containers
                // visible whatever the connection state.
                batteryVisibility = View.VISIBLE;
                caseBatteryVisibility = View.VISIBLE;
                break;
            case PORT_2x1_OLD:
                // Old portrait layouts pad only the main container, scaled by the raw proportion
                // with no cap at 1, so a proportion above 1 enlarges the margin.
                mainMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_3x1) * proportion;
                buttonSize = 44f;
                showDeviceName = !isConnectedCase;
                break;
            case PORT_3x1_OLD:
                mainMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_3x1) * proportion;
                buttonSize = 44f;
                break;
            case PORT_4x1_OLD:
                mainMarginTop = context.getResources().getDimension(R.dimen.widget_portrait_content_padding_top_4x1) * proportion;
                buttonSize = 44f;
                break;
            case LAND_2x1_OLD:
            case LAND_3x1_OLD:
                // LAND_4x1_OLD has no case here, so it keeps the defaults: device name shown,
                // button size 31 and no padding changes.
                showDeviceName = !isConnectedCase;
                break;
        }

        setViewVisibility(remoteViews, R.id.widget_device_bt_name_container, showDeviceName);
        // The disconnected text shows exactly when the no-argument isConnected reports no
        // connection.
        setViewVisibility(remoteViews, R.id.widget_disconnect_container, !isConnected);
        setViewVisibility(remoteViews, R.id.widget_action_container, showAction);
        setViewVisibility(remoteViews, R.id.widget_battery_container, batteryVisibility);
        setViewVisibility(remoteViews, R.id.widget_case_battery_container, caseBatteryVisibility);
        setViewVisibility(remoteViews, R.id.widget_option3_desc_container, showOption3Desc);
        // This visibility follows the spatial audio support flag.
        setViewVisibility(remoteViews, R.id.view_widget_option3_weight_end, needRemoveHeaderDesc);

        // Runs after the option3 desc visibility above, and may hide the whole option 3 container
        // when spatial audio is unsupported.
        setListViewVisibilityOfOption3(remoteViews, isSupportedSpatialAudio);
        setListViewVisibilityOfWidget(remoteViews);

        // Applied only when connectedPadding was set in the switch, since a -1 in any argument
        // makes setViewPadding do nothing; headerMaxPadding starts at 0 so it never blocks the
        // call.
        setViewPadding(remoteViews, R.id.widget_container, headerMaxPadding, connectedPadding, headerMaxPadding, connectedPadding);
        // Only PORT_2x1 and PORT_2x2 types set titlePadding, so the title keeps its layout padding
        // in every other type.
        setViewPadding(remoteViews, R.id.widget_title_container, titlePadding, 0f, titlePadding, 0f);
        // The name container gets a bottom margin only in the PORT_2x2 and PORT_3x2 types;
        // elsewhere headerMaxMarginBottom stays -1 and the call is skipped.
        setViewPadding(remoteViews, R.id.widget_device_bt_name_container, 0f, 0f, 0f, headerMaxMarginBottom);
        setViewPadding(remoteViews, R.id.widget_main_container, 0f, mainMarginTop, 0f, 0f);
        setViewPadding(remoteViews, R.id.widget_option2_container, 0f, optionMarginTop, 0f, 0f);
        setViewPadding(remoteViews, R.id.widget_option3_container, 0f, optionMarginTop, 0f, 0f);

        // Bitmaps are drawn last, after buttonSize is fixed by the switch.
        updateDrawable(remoteViews, proportion, buttonSize);
    }

    public final void setListViewVisibilityOfWidget(RemoteViews remoteViews) {
        // The charging icons follow the live charging state of each component, independent of
        // connection or layout type.
        setViewVisibility(remoteViews, R.id.image_widget_left_charging, WidgetUtilMain.isChargingLeftDevice());
        setViewVisibility(remoteViews, R.id.image_widget_right_charging, WidgetUtilMain.isChargingRightDevice());
        setViewVisibility(remoteViews, R.id.image_widget_case_charging, WidgetUtilMain.isChargingCase());
    }

    public final void setListViewVisibilityOfOption3(RemoteViews remoteViews, boolean isSupportedSpatialAudio) {
        // With spatial audio there are three buttons, and the 3-menu spacer weights option 2;
        // without it the 2-menu spacer is used and option 3 is removed.
        setViewVisibility(remoteViews, R.id.widget_option2_weight_3menu, isSupportedSpatialAudio);
        setViewVisibility(remoteViews, R.id.widget_option2_weight_2menu, !isSupportedSpatialAudio);
        setViewVisibility(remoteViews, R.id.widget_option3_container, isSupportedSpatialAudio);
    }

    public final void updateDrawable(RemoteViews remoteViews, float proportion, float buttonSize) {
        // Option icons scale by buttonSize / 80 times proportion; 36 at proportion 1 gives 0.45,
        // and 30 at proportion 0.5 gives 0.1875.
        updateButtonDrawable(remoteViews, (buttonSize / 80f) * proportion);
        updateBudsDrawable(remoteViews, proportion);
        updateChargingDrawable(remoteViews, proportion);
    }

    public final void setViewVisibility(RemoteViews views, @IdRes int resId, boolean isVisible) {
        // false maps to GONE, never INVISIBLE; callers that need to keep the space use the int
        // overload below.
        int visibility = isVisible ? View.VISIBLE : View.GONE;

        try {
            views.setViewVisibility(resId, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setViewVisibility(RemoteViews remoteViews, @IdRes int resId, int visibility) {
        try {
            remoteViews.setViewVisibility(resId, visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setViewPadding(RemoteViews views, @IdRes int resId, float left, float top, float right, float bottom) {
        // -1 is the "leave unchanged" sentinel: if any side is -1 no padding is applied at all, so
        // one side cannot be changed alone. Values are cast to int, dropping any fraction of a
        // pixel.
        if ((left != -1) && (top != -1) && (right != -1) && (bottom != -1)) {
            try {
                views.setViewPadding(resId, (int) left, (int) top, (int) right, (int) bottom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateBudsDrawable(RemoteViews views, float proportion) {
        boolean isDarkThemeColor = widgetColor != 10;

        int caseDrawableResId = isDarkThemeColor ? R.drawable.widget_ic_case_dark : R.drawable.widget_ic_case_white;
        int budsDrawableResId = isDarkThemeColor ? R.drawable.widget_ic_buds_dark : R.drawable.widget_ic_buds_white;

        // Bud and case images are drawn at the full proportion, unlike the charging icons, which
        // are drawn at half.
        Bitmap budsDrawableBitmap = WidgetUtilMain.getBitmapFromVectorDrawable(budsDrawableResId, proportion);
        views.setImageViewBitmap(R.id.image_widget_buds, budsDrawableBitmap);

        Bitmap caseDrawableBitmap =  WidgetUtilMain.getBitmapFromVectorDrawable(caseDrawableResId, proportion);
        views.setImageViewBitmap(R.id.image_widget_case, caseDrawableBitmap);
    }

    public final void updateChargingDrawable(RemoteViews views, float proportion) {
        // Charging icons are drawn at half the proportion; a low component uses the low-battery
        // icon whatever the palette, which overrides the dark or white choice made in
        // getChargingResourceId.
        Bitmap leftChargingDrawable = WidgetUtilMain.getBitmapFromVectorDrawable(getChargingResourceId(WidgetUtilMain.isLowBatteryLeft()), 0.5f * proportion);
        views.setImageViewBitmap(R.id.image_widget_left_charging, leftChargingDrawable);

        Bitmap rightChargingDrawable = WidgetUtilMain.getBitmapFromVectorDrawable(getChargingResourceId(WidgetUtilMain.isLowBatteryRight()), 0.5f * proportion);
        views.setImageViewBitmap(R.id.image_widget_right_charging, rightChargingDrawable);

        Bitmap caseChargingDrawable = WidgetUtilMain.getBitmapFromVectorDrawable(getChargingResourceId(WidgetUtilMain.isLowBatteryCase()), 0.5f * proportion);
        views.setImageViewBitmap(R.id.image_widget_case_charging, caseChargingDrawable);
    }

    public final int getChargingResourceId(boolean lowBattery) {
        if (lowBattery) return R.drawable.widget_ic_battery_charging_low;
        boolean isDarkThemeColor = widgetColor != 10;
        return isDarkThemeColor ? R.drawable.widget_ic_battery_charging_dark : R.drawable.widget_ic_battery_charging_white;
    }

    public final void updateButtonDrawable(RemoteViews views, float proportion) {
        // Option icons are drawn in both connection states; only their backgrounds and alpha
        // depend on the connection.
        Bitmap option1Drawable = WidgetUtilMain.getBitmapFromVectorDrawable(option1DrawableResId, proportion);
        views.setImageViewBitmap(R.id.image_widget_option1, option1Drawable);

        Bitmap option2Drawable = WidgetUtilMain.getBitmapFromVectorDrawable(option2DrawableResId, proportion);
        views.setImageViewBitmap(R.id.image_widget_option2, option2Drawable);

        Bitmap option3Drawable = WidgetUtilMain.getBitmapFromVectorDrawable(option3DrawableResId, proportion);
        views.setImageViewBitmap(R.id.image_widget_option3, option3Drawable);

        // When connected, each background shows on or off from the option flags and everything is
        // fully opaque at 255.
        if (WidgetUtilMain.isConnected(context)) {
            Bitmap option1BgDrawable = WidgetUtilMain.getBitmapFromVectorDrawable(option1On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option1_bg, option1BgDrawable);

            Bitmap option2Drawable2 = WidgetUtilMain.getBitmapFromVectorDrawable(option2On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option2_bg, option2Drawable2);

            Bitmap option3Drawable2 = WidgetUtilMain.getBitmapFromVectorDrawable(option3On ? R.drawable.widget_bg_on : R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option3_bg, option3Drawable2);

            views.setInt(R.id.image_widget_option1, "setAlpha", 255);
            views.setInt(R.id.image_widget_option1_bg, "setAlpha", 255);
            views.setInt(R.id.image_widget_option2, "setAlpha", 255);
            views.setInt(R.id.image_widget_option2_bg, "setAlpha", 255);
            views.setInt(R.id.image_widget_option3, "setAlpha", 255);
            views.setInt(R.id.image_widget_option3_bg, "setAlpha", 255);
            views.setInt(R.id.image_widget_buds, "setAlpha", 255);
            views.setInt(R.id.image_widget_case, "setAlpha", 255);
        } else {
            // When disconnected, all three backgrounds are forced to off whatever the option flags
            // say.
            Bitmap o1Bg = WidgetUtilMain.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option1_bg, o1Bg);

            Bitmap o2Bg = WidgetUtilMain.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option2_bg, o2Bg);

            Bitmap o3Bg = WidgetUtilMain.getBitmapFromVectorDrawable(R.drawable.widget_bg_off, proportion);
            views.setImageViewBitmap(R.id.image_widget_option3_bg, o3Bg);

            // 102 of 255 is 40 percent opacity, which dims the buttons, buds and case while the
            // device is disconnected.
            views.setInt(R.id.image_widget_option1, "setAlpha", 102);
            views.setInt(R.id.image_widget_option1_bg, "setAlpha", 102);
            views.setInt(R.id.image_widget_option2, "setAlpha", 102);
            views.setInt(R.id.image_widget_option2_bg, "setAlpha", 102);
            views.setInt(R.id.image_widget_option3, "setAlpha", 102);
            views.setInt(R.id.image_widget_option3_bg, "setAlpha", 102);
            views.setInt(R.id.image_widget_buds, "setAlpha", 102);
            views.setInt(R.id.image_widget_case, "setAlpha", 102);
        }
    }

    public RemoteViews getRemoteView() {
        // Both orientations are built from the same state, each with its own layout, proportion
        // and type.
        RemoteViews remoteViewLand = makeRemoteViewLand(context.getPackageName());
        RemoteViews remoteViewPort = makeRemoteViewPort(context.getPackageName());

        updateBaseRemoteView(remoteViewLand, getProportionLand(), landType);
        updateBaseRemoteView(remoteViewPort, getProportionPort(), portType);

        // The two-argument RemoteViews constructor makes the host show the first views in
        // landscape and the second in portrait.
        return new RemoteViews(remoteViewLand, remoteViewPort);
    }

    /**
     * Only stored; the new text shows on the next getRemoteView call.
     */
    public void setAction(String text) {
        this.action = text;
    }

    /**
     * Must be called before getRemoteView, since the update methods read these fields only while
     * building the views.
     */
    public void setOptionText(String option1Text, String option2Text, String option3Text) {
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.option3Text = option3Text;
    }

    public void setOptionContentDescText(String option1ContentDesc, String option2ContentDesc, String option3ContentDesc) {
        this.option1ContentDescText = option1ContentDesc;
        this.option2ContentDescText = option2ContentDesc;
        this.option3ContentDescText = option3ContentDesc;
    }

    /**
     * Replaces the icon resources that default to the off background; the icons are drawn in
     * updateButtonDrawable on the next render.
     */
    public void setOptionDrawable(int option1DrawableResId, int option2DrawableResId, int option3DrawableResId) {
        this.option1DrawableResId = option1DrawableResId;
        this.option2DrawableResId = option2DrawableResId;
        this.option3DrawableResId = option3DrawableResId;
    }

    /**
     * These flags take effect only while connected; when disconnected, updateButtonDrawable draws
     * every background as off.
     */
    public void setOptionOnOff(boolean option1On, boolean option2On, boolean option3On) {
        this.option1On = option1On;
        this.option2On = option2On;
        this.option3On = option3On;
    }
}

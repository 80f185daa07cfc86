/*
 * Adapts WidgetUtilMain to this app's widget set. It lists four provider classes and refreshes
 * each of them. It answers widget questions about noise control, touch controls and head tracking
 * from the core service's cached ear bud info. setTouchControls updates that cached state and
 * sends an SPP message, while the noise control setters delegate to NoiseControlUtil.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.content.Context;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.pearlmgr.R;

public class WidgetUtil extends WidgetUtilMain {

    /**
     * The order here is the order in which the update methods refresh providers, and a provider
     * must be listed here to receive those refreshes.
     */
    public static Class<?>[] getWidgetProviderList() {
        return new Class<?>[] {
                WidgetBudsControllerProvider.class,
                CoverWidgetMasterProvider.class,
                FaceWidgetProvider.class,
                CoverWidgetMasterProviderB5.class,
        };
    }

    public static Class<?> getWidgetBudsClass() {
        return WidgetBudsControllerProvider.class;
    }

    /**
     * Raw Class return; the primary widget is the buds controller provider.
     */
    public static Class getWidgetPrimaryClass() {
        return getWidgetBudsClass();
    }

    static public void updateWidgetProvider(Context context) {
        Class<?>[] classList = getWidgetProviderList();
        for (Class<?> clazz : classList) {
            WidgetUtilMain.updateWidgetProvider(context, clazz);
        }
    }

    static public void updateWidgetProvider(Context context, String action) {
        Class<?>[] classList = getWidgetProviderList();
        for (Class<?> clazz : classList) {
            WidgetUtilMain.updateWidgetProvider(context, clazz, action);
        }
    }

    static public RemoteViews getWidgetBudsRemoteView(Context context, int widgetId) {
        WidgetBudsControllerProvider widgetBudsControllerProvider = new WidgetBudsControllerProvider();
        return widgetBudsControllerProvider.getRemoteView(context, widgetId, null);
    }

    static public int setNextNoiseControls(Context context) {
        return NoiseControlUtil.setNextNoiseControl(context);
    }

    static public String setNextNoiseControlsForCover() {
        return NoiseControlUtil.setNextNoiseControlForCover(Application.getContext());
    }

    static public int getNoiseControls(Context context) {
        // Reads the core service's cached ear bud info, so the core service must exist when this
        // is called.
        return Application.getCoreService().getEarBudsInfo().noiseControls;
    }
    
    static public int getNoiseControlResourceId(Context context) {
        // When disconnected, the generic icon is shown whatever the last cached mode was.
        if (!isConnected()) {
            return R.drawable.widget_ic_noise_control;
        }

        // 1: noise reduction, 2: ambient sound
        switch (getNoiseControls(context)) {
            case 1:
                return R.drawable.widget_ic_anc;
            case 2:
                return R.drawable.widget_ic_ambient_sound;
            default:
                return R.drawable.widget_ic_noise_control;
        }
    }

    static public String getNoiseControlStateText(Context context) {
        // Unlike the icon lookup, this text does not check the connection, so it reflects the
        // cached mode even when disconnected.
        switch (getNoiseControls(context)) {
            case 1:
                return context.getString(R.string.settings_noise_reduction_title);
            case 2:
                return context.getString(R.string.settings_ambient_sound);
            default:
                return context.getString(R.string.noise_controls);
        }
    }

    static public boolean isUsedWidget(Context context) {
        return WidgetUtilMain.isUsedWidget(context, getWidgetBudsClass());
    }

    static public boolean getTouchControls() {
        return Application.getCoreService().getEarBudsInfo().touchControls;
    }

    static public String setTouchControls(Context context, boolean value) {
        // The cached flag is set before the message is sent, so getTouchControls reports the new
        // value as soon as this returns.
        Application.getCoreService().getEarBudsInfo().touchControls = value;
        Application.getCoreService().sendSppMessage(new MsgLockTouchpad(value));
        // The returned string reports the new state for display.
        return context.getString(value ? R.string.widget_touch_controls_on : R.string.widget_touch_controls_off);
    }

    static public void initSamsungAnalytics(Context context) {
        // Reports, as an analytics status string, whether the buds controller widget is in use.
        SamsungAnalyticsUtil.setStatusString("6681",
                SamsungAnalyticsUtil.toWhichWidgetInstalledDetails(WidgetUtilMain.isUsedWidget(context, WidgetBudsControllerProvider.class)));
    }

    static public String add360AudioSubTextDesciption(Context context, String subText) {
        // Head tracking text is appended only when spatial audio is on and the head tracking state
        // is known; a null state leaves subText unchanged.
        if (getSpatialAudio()) {
            Boolean value = getHeadTracking();
            if (value != null) {
                subText += ", " + context.getString(value ? R.string.head_tracking_on : R.string.head_tracking_off);
            }
        }

        return subText;
    }
}

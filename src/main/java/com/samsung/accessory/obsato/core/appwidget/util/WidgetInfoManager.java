package com.samsung.accessory.obsato.core.appwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;

/**
 * Keeps each placed widget's settings (transparency, colour, match dark mode), one preferences
 * file per provider class, keys prefixed with the widget id.
 */
public class WidgetInfoManager {

    private final SharedPreferences preferences;

    public WidgetInfoManager(Context context, Class<?> providerClass) {
        preferences = context.getSharedPreferences("widget_info_" + providerClass.getSimpleName(), Context.MODE_PRIVATE);
    }

    /** The stored settings, or the defaults for a widget not set up yet. */
    public WidgetInfo getWidgetInfo(int widgetId) {
        WidgetInfo widgetInfo = new WidgetInfo();
        widgetInfo.alpha = preferences.getInt(widgetId + "_alpha", widgetInfo.alpha);
        widgetInfo.color = preferences.getInt(widgetId + "_color", widgetInfo.color);
        widgetInfo.darkmode = preferences.getBoolean(widgetId + "_darkmode", widgetInfo.darkmode);
        widgetInfo.version = preferences.getInt(widgetId + "_version", widgetInfo.version);
        return widgetInfo;
    }

    public void setWidgetInfo(int widgetId, WidgetInfo widgetInfo) {
        preferences.edit()
                .putInt(widgetId + "_alpha", widgetInfo.alpha)
                .putInt(widgetId + "_color", widgetInfo.color)
                .putBoolean(widgetId + "_darkmode", widgetInfo.darkmode)
                .putInt(widgetId + "_version", widgetInfo.version)
                .apply();
    }

    public void removeWidgetInfo(int widgetId) {
        preferences.edit()
                .remove(widgetId + "_alpha")
                .remove(widgetId + "_color")
                .remove(widgetId + "_darkmode")
                .remove(widgetId + "_version")
                .apply();
    }
}

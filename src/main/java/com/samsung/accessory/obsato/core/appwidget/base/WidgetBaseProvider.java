/*
 * Base widget provider that redraws every placed instance of the concrete subclass through one
 * abstract view builder, getRemoteView. System callbacks (update, options change) and direct calls
 * from app code all funnel into the updateUI overloads. Those overloads post the drawing work to a
 * Handler before pushing views to AppWidgetManager. Deleting widgets clears their stored
 * per-widget info.
 */
package com.samsung.accessory.obsato.core.appwidget.base;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import com.samsung.accessory.obsato.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;

import java.util.ArrayList;

import braladex.android.util.Log;

public abstract class WidgetBaseProvider extends AppWidgetProvider {

    private static final String TAG = "Pearl_WidgetBaseProvider";


    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager,
                                          int appWidgetId,
                                          Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.d(TAG, "onAppWidgetOptionsChanged appWidgetId : " + appWidgetId);
        // A changed options bundle, such as after a resize, redraws only the affected widget and
        // passes no action.
        updateUI(context, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetUtil.initSamsungAnalytics(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Enabling and disabling make the same initialisation call.
        WidgetUtil.initSamsungAnalytics(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateUI(context, appWidgetManager, appWidgetIds, null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The manager is keyed by the concrete subclass, so each widget type only removes entries
        // from its own store.
        WidgetInfoManager widgetInfoManager = new WidgetInfoManager(context, getClass());
        for(int appWidgetId : appWidgetIds) {
            widgetInfoManager.removeWidgetInfo(appWidgetId);
        }
    }

    /**
     * Subclasses build the views for one widget id; action is null on plain refreshes and on
     * option changes.
     */
    public abstract RemoteViews getRemoteView(Context context, int id, String action);

    public void updateUI(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, getClass());
        // Asks the manager for every placed instance of this concrete provider class, so one call
        // refreshes them all.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        updateUI(context, appWidgetManager, appWidgetIds, null);
    }

    public void updateUI(Context context, int appWidgetId) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one; drawing is deferred to that Looper.
        new Handler().post(() -> {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews views = getRemoteView(context, appWidgetId, null);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        });
    }

    public final void updateUI(Context context,
                          AppWidgetManager appWidgetManager,
                          int[] appWidgetIds,
                          String action) {
        new Handler().post(() -> {
            ArrayList<RemoteViews> arrayList = new ArrayList<>();
            for(int appWidgetId : appWidgetIds) {
                RemoteViews views = getRemoteView(context, appWidgetId, action);
                arrayList.add(views);
            }

            // Index i lines up with appWidgetIds because the list was filled in the same order.
            for(int i=0; i<arrayList.size(); i++) {
                int appWidgetId = appWidgetIds[i];
                RemoteViews views = arrayList.get(i);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        });
    }

    public PendingIntent getPendingIntent(Context context, String action ) {
        Intent intent = new Intent(context, getClass()).setAction(action);
        // With request code 0 and the same component, intents differ only by action, so each
        // action maps to one shared immutable PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

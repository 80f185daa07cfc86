/*
 * Reacts to wallpaper color changes by logging the change and posting a WidgetUpdateTask for the
 * owning WidgetManager's context. The task runs three seconds later on the current thread's
 * looper. It holds only that manager, which creates and registers it.
 */
package app.appwidget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.os.Handler;
import android.os.Looper;

import app.background.WidgetUpdateTask;

import app.listeners.AppHelper;

import logging.AppLog;

public final class WallpaperColorsListener implements WallpaperManager.OnColorsChangedListener {
    public final WidgetManager widgetManager;

    public WallpaperColorsListener(WidgetManager widgetManager) {
        this.widgetManager = widgetManager;
    }

    @Override // android.app.WallpaperManager.OnColorsChangedListener
    public final void onColorsChanged(WallpaperColors wallpaperColors, int which) {
        WidgetManager widgetManager = this.widgetManager;
        AppHelper.checkParamNotNull(widgetManager, "this$0");
        AppLog.logDebug("Pearl_WidgetManager", "onColorsChangedListener colors is changed");
        Looper myLooper = Looper.myLooper();
        // Fails if the callback thread has no looper; WidgetManager registers this listener with a
        // main-looper Handler, so callbacks arrive there.
        AppHelper.checkNotNullNpe(myLooper);
        new Handler(myLooper).postDelayed(new WidgetUpdateTask(widgetManager.context, 2), 3000L);
    }
}

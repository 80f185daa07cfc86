/*
 * Base app widget provider whose subclasses choose between two update paths through usesGlance.
 * The answer is cached in enabled when the object is built. When it is true, each lifecycle
 * callback first runs the superclass callback, and every widget id gets its own GlanceUpdateTask
 * launched as a coroutine. When it is false, the work is posted to a Handler as a
 * WidgetIdsUpdateTask or a SingleWidgetUpdateTask. onDeleted clears the stored settings of each
 * removed widget, and onEnabled and onDisabled report whether a buds controller widget is placed.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import app.appwidget.BundleDumper;
import app.appwidget.ConsumerAdapter;
import app.callbacks.SingleWidgetUpdateTask;
import app.noise.WidgetInfoStore;
import app.runnables.WidgetIdsUpdateTask;

import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;

import java.util.stream.Stream;

import kotlinx.coroutines.k0_2;

import logging.AppLog;

public abstract class WidgetBaseProvider extends e4.l_2 {
    /**
     * Both initializers call abstract methods after the superclass constructor but before the
     * subclass's own fields are set, so overrides must not read subclass fields.
     */
    public final e4.k_2 stateDefinition = createStateDefinition();
    public final boolean enabled = usesGlance();

    public abstract e4.k_2 createStateDefinition();

    public abstract RemoteViews createRemoteViews(int appWidgetId, Context context, String str);

    public final void updateWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        if_.h_2.t(context, "context");
        if_.h_2.t(manager, "manager");
        // With enabled false this does nothing; the non-coroutine path runs only through
        // updateWidgets or onAppWidgetOptionsChanged.
        if (this.enabled) {
            AppLog.log("Pearl_WidgetBaseProvider", "updateGlanceAppWidget(" + appWidgetId + ")");
            kotlinx.coroutines.scheduling.d_2 defaultDispatcher = k0_2.a;
            // The task is launched without waiting for it, so updateWidget returns before the
            // widget is redrawn.
            wh.a_2.g0(wh.a_2.a(kotlinx.coroutines.internal.n_2.a), null, 0,
                    new GlanceUpdateTask(context, appWidgetId, this, null), 3);
        }
    }

    public final void updateWidgets(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        if (this.enabled) {
            // An empty id array launches nothing.
            if (!(appWidgetIds.length == 0)) {
                for (int appWidgetId : appWidgetIds) {
                    updateWidget(context, manager, appWidgetId);
                }
            }
        } else {
            // The Handler binds to the calling thread's Looper; posting defers the update until
            // the current callback has returned.
            new Handler().post(new WidgetIdsUpdateTask(appWidgetIds, this, context, manager));
        }
    }

    public abstract boolean usesGlance();

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
            Bundle newOptions) {
        if_.h_2.t(context, "context");
        if_.h_2.t(appWidgetManager, "appWidgetManager");
        if_.h_2.t(newOptions, "newOptions");
        final boolean glance = this.enabled;
        if (glance) {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        }
        // Collects every option key and value into one text for the log.
        rj.q_2 optionsText = new rj.q_2();
        // The text starts with this prefix, and BundleDumper then appends an entry for each key of
        // newOptions.
        optionsText.v = "getAppWidgetOptions = ";
        Stream stream = newOptions.keySet().stream();
        BundleDumper bundleDumper = new BundleDumper(optionsText, newOptions, 1);
        stream.forEach(new ConsumerAdapter(1, bundleDumper));
        AppLog.log("Pearl_WidgetBaseProvider",
                "onAppWidgetOptionsChanged appWidgetId : " + appWidgetId + " , option= " + optionsText.v);
        // The manager is fetched again from the context instead of reusing the appWidgetManager
        // argument.
        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        if (glance) {
            if_.h_2.q(widgetManager);
            updateWidget(context, widgetManager, appWidgetId);
            return;
        }
        // On the non-coroutine path only this one id is updated, through a posted
        // SingleWidgetUpdateTask.
        new Handler().post(new SingleWidgetUpdateTask(widgetManager, appWidgetId, this, context));
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        if_.h_2.t(context, "context");
        if_.h_2.t(appWidgetIds, "appWidgetIds");
        if (this.enabled) {
            super.onDeleted(context, appWidgetIds);
        }
        // Drops the stored settings of each removed widget.
        WidgetInfoStore widgetInfoStore = new WidgetInfoStore(context, getClass());
        for (int appWidgetId : appWidgetIds) {
            // Nine keys, each built by keyFor from the widget id, are removed per id.
            SharedPreferences.Editor editor = widgetInfoStore.context.getSharedPreferences("preference_widget", 4).edit();
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_id"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_style_alpha"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_style_color"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_style_dark_mode"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.theme_mode_match_phone"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_version"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_version_sdk"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_shape"));
            editor.remove(widgetInfoStore.keyFor(appWidgetId, "preference_widget.widget_background"));
            // apply writes in the background, once for each deleted id.
            editor.apply();
        }
    }

    @Override
    public final void onDisabled(Context context) {
        boolean z;
        if_.h_2.t(context, "context");
        if (this.enabled) {
            super.onDisabled(context);
        }
        // Reports whether any buds controller widget is still placed.
        try {
            if (AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WidgetBudsControllerProvider.class)).length > 0) {
                z = true;
            } else {
                z = false;
            }
        } catch (Exception unused) {
            // A failed lookup is counted as no widget placed.
            z = false;
        }
        // Sends "d" when at least one buds controller widget exists and "e" otherwise; onEnabled
        // sends the same report.
        com.bumptech.glide.d_2.q1("6681", z ? "d" : "e");
    }

    @Override
    public final void onEnabled(Context context) {
        boolean z;
        if_.h_2.t(context, "context");
        if (this.enabled) {
            super.onEnabled(context);
        }
        // Reports whether any buds controller widget is placed.
        try {
            if (AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WidgetBudsControllerProvider.class)).length > 0) {
                z = true;
            } else {
                z = false;
            }
        } catch (Exception unused) {
            // A failed lookup is treated as no widget placed, as in onDisabled.
            z = false;
        }
        com.bumptech.glide.d_2.q1("6681", z ? "d" : "e");
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if_.h_2.t(context, "context");
        if_.h_2.t(appWidgetManager, "appWidgetManager");
        if_.h_2.t(appWidgetIds, "appWidgetIds");
        if (this.enabled) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
        }
        // The app's own update runs on both paths, after the superclass handling when enabled.
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    public final void updateAll(Context context) {
        if_.h_2.t(context, "context");
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // Only ids registered for the concrete subclass are fetched, so each provider refreshes
        // just its own widgets.
        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(context, getClass()));
        if_.h_2.q(appWidgetIds);
        updateWidgets(context, instance, appWidgetIds);
    }
}

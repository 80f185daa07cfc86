package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps an action label visible for 2 seconds, then clears it and refreshes the widgets.
 */
public class WidgetActionUpdateTimer {
    public static final Timer timer = new Timer();
    public static TimerTask timerActionTask = null;
    public static String action = null;
    public static final HashMap<Class<?>, String> actionMap = new HashMap<>();
    public static final HashMap<Class<?>, String> toastMap = new HashMap<>();

    /**
     * Both overloads share one pending task, so any call cancels whichever clear was pending. That
     * includes a clear queued for a different class.
     */
    public static void action(String action) {
        WidgetActionUpdateTimer.action = action;

        if (timerActionTask != null) {
            timerActionTask.cancel();
        }

        timerActionTask = new TimerTask() {

            @Override
            public void run() {
                Log.d("Pearl_WidgetActionUpdateTimer","run() " + WidgetActionUpdateTimer.action);

                WidgetActionUpdateTimer.action = null;
                WidgetUtil.updateWidgetProvider(Application.getContext());
            }
        };
        // Timer runs the task on its own background thread, not on the main thread.
        timer.schedule(timerActionTask, 2000);
        
    }

    public static void action(Class<?> clazz, String action) {

        actionMap.put(clazz, action);

        if (timerActionTask != null) {
            timerActionTask.cancel();
        }

        timerActionTask = new TimerTask() {

            @Override
            public void run() {
                Log.d("Pearl_WidgetActionUpdateTimer","run() " + action);
                // Stores null instead of removing the key; getAction(clazz) returns null in both
                // cases.
                actionMap.put(clazz, null);
                WidgetUtilMain.updateWidgetProvider(Application.getContext(), clazz);
            }
        };
        timer.schedule(timerActionTask, 2000);

    }

    public static String getAction() {
        return action;
    }

    public static String getAction(final Class<?> clazz) {

        try {
            return actionMap.get(clazz);
        } catch (NullPointerException e) {
        }

        return null;
    }
}

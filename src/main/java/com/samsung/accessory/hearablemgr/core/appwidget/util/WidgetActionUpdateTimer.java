/*
 * Holds short-lived widget action labels and clears each one two seconds after it was last set,
 * then redraws widgets so the label goes away. The global label refreshes all providers, while
 * per-class labels in actionMap refresh only their own provider. One shared Timer thread runs
 * every clear task in turn.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WidgetActionUpdateTimer {
    /**
     * A single java.util.Timer background thread, so clear tasks run off the main thread and one
     * at a time.
     */
    public static final Timer timer = new Timer();
    public static TimerTask timerActionTask = null;
    public static String action = null;
    public static final HashMap<Class<?>, String> actionMap = new HashMap<>();
    public static final HashMap<Class<?>, String> toastMap = new HashMap<>();
    private static final HashMap<Class<?>, TimerTask> actionTaskMap = new HashMap<>();

    /**
     * action(String) keeps one pending task and cancels whichever of its clears was pending. The
     * per-class overload keeps one pending clear per class and cancels only that class's clear.
     */
    public static void action(String action) {
        WidgetActionUpdateTimer.action = action;

        if (timerActionTask != null) {
            // Cancelling the old task restarts the two-second window, so rapid repeated actions
            // keep the label until two seconds after the last one.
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
        timer.schedule(timerActionTask, 2000);
        
    }

    public static void action(Class<?> clazz, String action) {

        // actionMap is the lock for both maps and also guards reads in getAction(clazz).
        synchronized (actionMap) {
            actionMap.put(clazz, action);

            TimerTask pendingTask = actionTaskMap.get(clazz);
            if (pendingTask != null) {
                pendingTask.cancel();
            }

            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    Log.d("Pearl_WidgetActionUpdateTimer","run() " + action);
                    synchronized (actionMap) {
                        // A task that was cancelled after it had already started finds its
                        // replacement registered here, and exits without clearing the newer
                        // action.
                        if (actionTaskMap.get(clazz) != this) {
                            return;
                        }
                        actionTaskMap.remove(clazz);
                        actionMap.put(clazz, null);
                    }
                    // The redraw runs outside the lock, so a slow update does not block new
                    // actions.
                    WidgetUtilMain.updateWidgetProvider(Application.getContext(), clazz);
                }
            };
            actionTaskMap.put(clazz, task);
            timer.schedule(task, 2000);
        }

    }

    public static String getAction() {
        return action;
    }

    public static String getAction(final Class<?> clazz) {

        try {
            synchronized (actionMap) {
                return actionMap.get(clazz);
            }
        } catch (NullPointerException e) {
        }

        return null;
    }
}

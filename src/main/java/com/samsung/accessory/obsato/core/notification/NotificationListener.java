/*
 * Keeps the running listener in static fields so other code can check the binding and ask for a
 * rebind or an unbind. Each posted notification is handed to the main thread. onCreate sets
 * instance. onListenerConnected and onListenerDisconnected set service and connected under the
 * class lock, and onDestroy clears all three. Two static helpers prepare notification data: one
 * trims a chat title and one makes a launch intent explicit.
 */
package com.samsung.accessory.obsato.core.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.util.List;

import app.notification.MultiTaskRunnable;
import logging.AppLog;

/**
 * The phone's notification listener: each posted notification is checked and passed on as a
 * read-aloud message by MultiTaskRunnable kind 0 (UPDATE_VN_EVENT). Bound while the earbuds are
 * connected (NotificationListenerBindManagerV2, ServiceController).
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * Set in onCreate and cleared in onDestroy, outside the class lock that guards service and
     * connected.
     */
    public static NotificationListener instance;
    public static NotificationListenerService service;
    public static boolean connected;
    public Context context;
    /** Snapshot of the posted notifications, taken after each check. */
    public StatusBarNotification[] activeNotifications;
    /**
     * Bound to the main looper, so posted notifications are handled later on the main thread, in
     * the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.log("Pearl_NotificationListener", "onCreate()");
        context = this;
        instance = this;
    }

    @Override
    public void onListenerConnected() {
        AppLog.log("Pearl_NotificationListener", "onListenerConnected()");
        // This is the same lock that isConnected takes, so a reader never sees service and
        // connected out of step.
        synchronized (NotificationListener.class) {
            service = this;
            connected = true;
        }
        try {
            // Any exception is printed, and the previous snapshot stays in place.
            activeNotifications = getActiveNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListenerDisconnected() {
        AppLog.log("Pearl_NotificationListener", "onListenerDisconnected()");
        synchronized (NotificationListener.class) {
            service = null;
            connected = false;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        handler.post(new MultiTaskRunnable(this, 0, statusBarNotification));
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so a destroyed service can no longer be reached through
        // service or instance.
        synchronized (NotificationListener.class) {
            service = null;
            connected = false;
        }
        instance = null;
        super.onDestroy();
    }

    /**
     * static synchronized locks the class object, which is the lock held by every block that
     * writes connected.
     */
    public static synchronized boolean isConnected() {
        return connected;
    }

    public static void tryToRequestRebind(Context context) {
        AppLog.log("Pearl_NotificationListener", "tryToRequestRebind()");
        try {
            // Any Throwable is logged and never passed on to the caller.
            NotificationListenerService.requestRebind(new ComponentName(context, NotificationListener.class));
        } catch (Throwable th) {
            Log.e("Pearl_NotificationListener", "tryToRequestRebind() : Exception : " + th.getMessage());
        }
    }

    public static void tryToRequestUnbind() {
        AppLog.log("Pearl_NotificationListener", "tryToRequestUnbind()");
        NotificationListenerService listener;
        synchronized (NotificationListener.class) {
            // The reference is copied under the lock and used outside it. When no listener is
            // connected it is null, and the exception from the call below is caught and logged.
            listener = service;
        }
        try {
            listener.requestUnbind();
        } catch (Throwable th) {
            Log.e("Pearl_NotificationListener", "tryToRequestUnbind() : Exception : " + th.getMessage());
        }
    }

    /** A chat title "Name (3 messages)" is read as "Name". */
    public static String parseTitle(String title) {
        // index > 0 keeps titles that begin with " (" whole: " (3)" stays " (3)". "Chat (old)
        // note" is unchanged because it does not end with ")". A null title throws.
        int index = title.lastIndexOf(" (");
        return index > 0 && title.endsWith(")") ? title.substring(0, index) : title;
    }

    /** Points an intent without a component at the one activity of this app that handles it. */
    public static Intent convertImplicitToExplicitForActivity(Context context, Intent intent) {
        if (intent.getComponent() != null) {
            return intent;
        }
        // Limiting the query to this app's package keeps other apps' activities from matching.
        Intent query = new Intent(intent).setPackage(context.getPackageName());
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(query, 0);
        // No match or several matches leave the intent implicit and return the caller's object as
        // is.
        if (list == null || list.size() != 1) {
            return intent;
        }
        ResolveInfo info = list.get(0);
        // The component is set on a copy, so the caller's intent stays without one.
        Intent explicit = new Intent(intent);
        explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return explicit;
    }
}

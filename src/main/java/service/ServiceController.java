package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.notification.NotificationListener;

import logging.AppLog;

/**
 * Keeps the notification listener service in step with the read-aloud settings: bound while
 * notification access is granted and the earbuds are connected, asked to unbind when the read-aloud
 * core goes away.
 */
public final class ServiceController {
    public static final String TAG = "Pearl_ServiceController";

    private ServiceController() {
    }

    /** Whether the user gave this app notification access in the phone's settings. */
    public static boolean isAccessGranted(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(new ComponentName(context, NotificationListener.class).flattenToString());
    }

    /** Asks the system to bind the listener when access is granted and the earbuds are connected. */
    public static void refresh(Context context) {
        boolean granted = isAccessGranted(context);
        boolean connected = Application.coreService != null && Application.coreService.isConnected();
        AppLog.log(TAG, "refresh() : granted=" + granted + ", connected=" + connected);
        if (granted && connected && !NotificationListener.isConnected()) {
            NotificationListener.tryToRequestRebind(context);
        }
    }

    /** Tells the open read-aloud screens that the notification settings changed. */
    public static void update(Context context) {
        Intent intent = new Intent("android.intent.action.NOTIFICATION_SETTTING_UPDATE");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void stopService(Context context) {
        AppLog.log(TAG, "stopService()");
        if (NotificationListener.isConnected()) {
            NotificationListener.tryToRequestUnbind();
        }
    }
}

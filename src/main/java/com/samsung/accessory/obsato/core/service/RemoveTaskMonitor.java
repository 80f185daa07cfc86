/*
 * Service that listens for a device-plugin start action while the app's task exists, and stops
 * itself when the user removes that task. onStartCommand registers taskReceiver behind a
 * permission, so only senders holding it can reach the receiver. onTaskRemoved unregisters the
 * receiver and calls stopSelf, and onDestroy unregisters again as a fallback. Binding is not
 * supported.
 */
package com.samsung.accessory.obsato.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import app.bluetooth.ProfileStateReceiver;

import compat.NotificationDefaults;

import app.listeners.AppHelper;

public final class RemoveTaskMonitor extends Service {
    /**
     * Registered in onStartCommand and unregistered when the task is removed or the service is destroyed.
     */
    public final ProfileStateReceiver taskReceiver = new ProfileStateReceiver(6);

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        // Returning null means clients cannot bind; the service is used only through start
        // intents.
        return null;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        Log.i("Pearl_RemoveTaskMonitor", "onDestroy()");
        try {
            unregisterReceiver(this.taskReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered, or already unregistered in onTaskRemoved.
        }
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppHelper.checkParamNotNull(intent, "intent");
        Log.i("Pearl_RemoveTaskMonitor", "registerMainReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN");
        // A broadcast is delivered only if its sender holds the host manager permission; the
        // trailing flag argument is passed through to NotificationDefaults unchanged.
        NotificationDefaults.registerReceiver(this, this.taskReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", 2);
        // START_NOT_STICKY: after the process is killed, the receiver is registered again only
        // when a new start intent arrives.
        return 2;
    }

    @Override // android.app.Service
    public final void onTaskRemoved(Intent intent) {
        AppHelper.checkParamNotNull(intent, "rootIntent");
        super.onTaskRemoved(intent);
        Log.i("Pearl_RemoveTaskMonitor", "This task removed from task list!");
        try {
            unregisterReceiver(this.taskReceiver);
        } catch (IllegalArgumentException e) {
            // Thrown when the receiver is not registered, for example if the task is removed
            // before any start command has run.
            e.printStackTrace();
        }
        stopSelf();
    }
}

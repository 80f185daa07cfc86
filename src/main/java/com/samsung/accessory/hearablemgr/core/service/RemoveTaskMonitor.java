/*
 * Unbound service that listens for a device plugin start broadcast and, when one arrives, calls
 * UhmFwUtil.selfTerminateApplication with the package name the broadcast carries. The receiver is
 * registered on each start command and unregistered when the task is removed or the service is
 * destroyed. START_STICKY asks the system to recreate the service if its process is killed.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import braladex.android.util.Log;

public class RemoveTaskMonitor extends Service {
    private static final String TAG = "Pearl_RemoveTaskMonitor";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "registerMainReceiver");

        IntentFilter mainReceiverIntentFilter = new IntentFilter();
        final String PREFIX = "com.samsung.android.app.watchmanager";
        mainReceiverIntentFilter.addAction(PREFIX + ".ACTION_START_DEVICE_PLUGIN");

        // Exported so that another app can send the action, but only senders holding the given
        // permission get through. No handler is passed, so onReceive runs on the main thread.
        registerReceiver(selfTerminateApplicationBroadcastReceiver,
                mainReceiverIntentFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED);

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "This task removed from task list!");
        try {
            // The service stops itself right after this, so onDestroy will try to unregister
            // again. The caught IllegalArgumentException covers that second unregister, or any
            // unmatched one.
            unregisterReceiver(selfTerminateApplicationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy()");
        try {
            unregisterReceiver(selfTerminateApplicationBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final BroadcastReceiver selfTerminateApplicationBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    Log.i(TAG, "onReceive() : " + action);
                    if (action != null) {
                        if (action.equalsIgnoreCase("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN")) {
                            // The target package comes from the package_name extra and is null if
                            // the sender left it out. It is passed on unchanged.
                            String startTargetApp = intent.getStringExtra("package_name");
                            Log.i(TAG, "handleStartDevicePlugin() startTargetApp: " + startTargetApp);
                            UhmFwUtil.selfTerminateApplication(Application.getContext(), startTargetApp);
                        }
                    }
                }
            };
}

/*
 * Turns device connected and disconnected broadcasts into calls on registered
 * ConnectionStateListener objects. The constructor registers the inner receiver with the
 * application context for those two actions, so construction alone starts delivery.
 * registerListener adds callbacks, and destroy clears them and unregisters the receiver. Listeners
 * are called in the order they were registered, on the main thread, because registerReceiver is
 * called without a handler.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStateManager {

    /**
     * Plain list with no duplicate check, so a listener added twice is called twice per broadcast.
     */
    public List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();
    public final BroadcastReceiver mConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored, and any action other than the two in the
            // filter falls through the switch.
            if (intent.getAction() == null) {
                return;
            }
            SDLog.i("ConnectionStateManager","mConnectedReceiver.onReceive ", "action: " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    for (ConnectionStateListener connectionStateListener: connectionStateListeners) {
                        connectionStateListener.onConnected();
                    }
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    for (ConnectionStateListener connectionStateListener: connectionStateListeners) {
                        connectionStateListener.onDisconnected();
                    }
                    break;
            }
        }
    };

    public ConnectionStateManager() {
        SDLog.enter("ConnectionStateManager", "ConnectionStateManager");
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        Application.getContext().registerReceiver(mConnectedReceiver, intentFilter);
    }

    /**
     * Call this once per construction: unregisterReceiver throws IllegalArgumentException for a
     * receiver that is no longer registered.
     */
    public void destroy() {
        connectionStateListeners.clear();
        Application.getContext().unregisterReceiver(mConnectedReceiver);
    }

    public void registerListener(ConnectionStateListener listener){
        this.connectionStateListeners.add(listener);
    }
}

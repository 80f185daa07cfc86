/*
 * Keeps the notification listener bound only while the device is connected. A broadcast receiver
 * listens for the core service's connect and disconnect actions and asks NotificationListener to
 * rebind or unbind when its current connection state does not match. ensureServiceState runs the
 * same check on demand against the core service's own connection flag. The receiver is registered
 * in the constructor and stays registered until destroy is called.
 */
package com.samsung.accessory.obsato.core.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import braladex.android.util.Log;

public class NotificationListenerBindManagerV2 {
    private final Context mContext;
    private final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            // These two actions are the only ones handled; any other action reaching onReceive
            // falls to the default branch and is ignored.
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Pearl_NotificationListenerBindManagerV2", "onReceive() : " + intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    NotificationListenerBindManagerV2.this.onDeviceConnected();
                    return;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    NotificationListenerBindManagerV2.this.onDeviceDisconnected();
                    return;
                default:
                    return;
            }
        }
    };

    public NotificationListenerBindManagerV2(Context context) {
        this.mContext = context;
        initialize();
    }

    public void initialize() {
        BroadcastReceiverUtil.register(this.mContext, this.mReceiver);
    }

    private void onDeviceConnected() {
        // A rebind is requested only when the listener reports itself disconnected, so repeated
        // connect broadcasts do not pile up rebind requests.
        if (!NotificationListener.isConnected()) {
            activateService();
        }
    }

    private void onDeviceDisconnected() {
        if (NotificationListener.isConnected()) {
            deactivateService();
        }
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(this.mContext, this.mReceiver);
    }

    public void ensureServiceState() {
        Log.d("Pearl_NotificationListenerBindManagerV2", "ensureServiceState()");
        // Unlike the broadcast path, the disconnected branch asks for an unbind without first
        // checking whether the listener is connected.
        if (Application.getCoreService().isConnected()) {
            if (!NotificationListener.isConnected()) {
                activateService();
                return;
            }
            return;
        }
        deactivateService();
    }

    private void deactivateService() {
        Log.d("Pearl_NotificationListenerBindManagerV2", "deactivateService()");
        NotificationListener.tryToRequestUnbind();
    }

    private void activateService() {
        Log.d("Pearl_NotificationListenerBindManagerV2", "activateService()");
        NotificationListener.tryToRequestRebind(this.mContext);
    }
}

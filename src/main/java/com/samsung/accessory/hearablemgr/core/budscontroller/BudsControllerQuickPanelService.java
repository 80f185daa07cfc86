/*
 * Runs the bound service quick-panel clients talk to, handling their messages on a worker handler
 * through the shared BudsControllerQuickPanelManager. A what 1001 message carries the client's
 * Messenger in obj; it is registered with the manager and answered at once with a device snapshot.
 * A what 1003 message carries a JSON settings update that the manager applies. onCreate registers
 * the manager's broadcast receiver, onDestroy unregisters it and stops the worker's looper, and
 * onUnbind removes the last stored client messenger.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import app.consent.WorkerHandler;

import braladex.android.util.Log;

public class BudsControllerQuickPanelService extends Service {

    private static final String TAG = "Pearl_BudsControllerQuickPanelService";

    public Context mContext;
    public Messenger mMessengerSender;

    public final WorkerHandler mWorker = WorkerHandler.createWorkerHandler(
            "buds_controller_quick_panel_service_worker@" + this);
    public final Messenger mMessengerReceiver = new Messenger(mWorker);

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate()");
        super.onCreate();
        mContext = this;
        // Passing this service to with() makes it the context for registering now and
        // unregistering in onDestroy.
        BudsControllerQuickPanelManager.with(mContext).registerReceiver();

        mWorker.setMessageHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // Other what values are ignored but still reported as handled.
                    switch (msg.what) {
                        case 1001:
                            Log.d(TAG, "handleMessage: MSG_QUICK_PANEL_GET_DATA_REQUEST");
                            mMessengerSender = (Messenger) msg.obj;
                            BudsControllerQuickPanelManager.with(mContext).addMessage(mMessengerSender);
                            // The response goes only to the requesting client; because it was
                            // registered just before, a failed send removes it again at once.
                            BudsControllerQuickPanelManager.with(mContext).sendReponseToQuickPanelRequest(mMessengerSender);
                            break;
                        case 1003:
                            Log.d(TAG, "handleMessage: BUDS_CONTROLLER_DATA_SET_CHANGED");
                            // The update is read from the message's Bundle under "result", not
                            // from obj.
                            BudsControllerQuickPanelManager.with(mContext).processBudsInforUpdated(msg);
                            break;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Log.e(TAG, "handleMessage() : Exception : " + throwable);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        BudsControllerQuickPanelManager.with(mContext).unregisterReceiver();
        mWorker.getLooper().quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return mMessengerReceiver.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind()");
        // Only the messenger from the latest 1001 message is removed; others stay listed until a
        // send to them fails.
        BudsControllerQuickPanelManager.with(mContext).removeMessage(mMessengerSender);
        return super.onUnbind(intent);
    }
}

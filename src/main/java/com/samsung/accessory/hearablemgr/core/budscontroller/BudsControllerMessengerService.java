/*
 * Runs a bound service that hands clients a Messenger whose messages are handled on a worker
 * handler and passed to BudsControllerMessengerManager. A client first sends what 1000 with its
 * own Messenger in obj; that messenger is stored and given to the manager's addWatch. Later what
 * 2000 requests are passed to processMessage together with the stored messenger. onCreate
 * registers the manager's receiver and installs the callback, onDestroy unregisters it and stops
 * the worker's looper, and onUnbind drops the stored messenger from the watch.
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

public class BudsControllerMessengerService extends Service {

    private static final String TAG = "Pearl_BudsControllerMessengerService";

    public Context mContext;
    public Messenger mMessengerSender;

    /**
     * Appending this to the name gives each service instance its own worker label.
     */
    public final WorkerHandler mWorker = WorkerHandler.createWorkerHandler(
            "buds_controller_messenger_service_worker@" + this);
    /**
     * Messages sent through this Messenger are queued to mWorker, so handleMessage runs on the
     * worker's looper rather than the main thread.
     */
    public final Messenger mMessengerReceiver = new Messenger(mWorker);

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate()");
        super.onCreate();
        mContext = this;
        BudsControllerMessengerManager.with(mContext).registerReceiver();

        // Every message returns true, and any Throwable is logged instead of propagated, so one
        // bad message does not stop the worker.
        mWorker.setMessageHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d(TAG, "handleMessage what = " + msg.what);
                try {
                    switch (msg.what) {
                        // client connected: remember its messenger
                        case 1000:
                            // The client must put its reply Messenger in obj; a later 1000
                            // replaces the stored one, so only the most recent client is kept
                            // here.
                            mMessengerSender = (Messenger) msg.obj;
                            BudsControllerMessengerManager.with(mContext).addWatch(mMessengerSender);
                            Log.d(TAG, "MSG_CONNECTED : " + mMessengerSender);
                            break;
                        case 2000:
                            // The stored sender is passed along, so it is null if no 1000 message
                            // has arrived yet.
                            BudsControllerMessengerManager.with(mContext).processMessage(mMessengerSender, msg,
                                    2000);
                            break;
                        default:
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
        BudsControllerMessengerManager.with(mContext).unregisterReceiver();
        // Quitting the looper stops the worker from handling any messages still queued.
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
        // Only the messenger stored by the most recent 1000 message is removed.
        BudsControllerMessengerManager.with(mContext).removeWatch(mMessengerSender);
        return super.onUnbind(intent);
    }
}

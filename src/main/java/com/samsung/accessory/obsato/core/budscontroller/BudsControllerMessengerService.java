/*
 * Binds clients to a Messenger whose worker handler processes their messages, and keeps a status
 * broadcast receiver registered for as long as the service lives. onCreate stores the service in
 * context, registers the manager's mUpdateReceiver for core status and connection actions on the
 * manager's static mContext, then attaches a MessageCallback to the worker handler. onDestroy
 * unregisters that receiver, and onUnbind removes clientMessenger from the manager's watchList.
 * Both depend on onCreate having set context first.
 */
package com.samsung.accessory.obsato.core.budscontroller;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerMessengerManager;

import handlers.HandlerFactory;

import app.listeners.AppHelper;

import logging.AppLog;

import messaging.MessageCallback;

import compat.NotificationDefaults;

import app.consent.WorkerHandler;

public final class BudsControllerMessengerService extends Service {
    public static final int DEFAULT_VALUE = 0;
    public Messenger clientMessenger;
    public BudsControllerMessengerService context;
    /**
     * The handler is named after this instance's identity string; messenger wraps it, so every
     * client message is handled on it.
     */
    public final WorkerHandler workerHandler = HandlerFactory.create("buds_controller_messenger_service_worker@" + this);
    public final Messenger messenger = new Messenger(workerHandler);

    @Override
    public IBinder onBind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_BudsControllerMessengerService", "onBind()");
        // Each binding receives the same binder, because messenger is created once per service
        // instance.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        AppLog.log("Pearl_BudsControllerMessengerService", "onCreate()");
        super.onCreate();
        // onDestroy and onUnbind reach the manager through this field; it is null only before
        // onCreate runs, which they report as a lateinit error.
        context = this;
        BudsControllerMessengerManager companion = BudsControllerMessengerManager.with(this);
        // Dereferencing companion makes a null manager throw NullPointerException before any
        // receiver is registered.
        companion.getClass();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        // The receiver is registered on the manager's static mContext rather than on this service,
        // and onDestroy removes the same receiver from that same context.
        NotificationDefaults.registerReceiver$default(BudsControllerMessengerManager.mContext, companion.mUpdateReceiver, intentFilter, null, 4);
        MessageCallback messageCallback = new MessageCallback(4, this);
        // Android runs onCreate before onBind, so the callback is in place before any client
        // message can reach workerHandler.
        workerHandler.callback = messageCallback;
    }

    @Override
    public void onDestroy() {
        AppLog.log("Pearl_BudsControllerMessengerService", "onDestroy()");
        super.onDestroy();
        BudsControllerMessengerService budsControllerMessengerService = context;
        if (budsControllerMessengerService != null) {
            BudsControllerMessengerManager companion = BudsControllerMessengerManager.with(budsControllerMessengerService);
            BudsControllerMessengerManager.mContext.unregisterReceiver(companion.mUpdateReceiver);
        } else {
            // The helper is expected to throw; throw null still ends the method with a
            // NullPointerException if it returns.
            AppHelper.throwLateinitError("mContext");
            throw null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_BudsControllerMessengerService", "onUnbind()");
        BudsControllerMessengerService budsControllerMessengerService = context;
        if (budsControllerMessengerService != null) {
            // Drops whatever messenger clientMessenger holds from the manager's watchList before
            // the unbind completes.
            BudsControllerMessengerManager.with(budsControllerMessengerService).watchList.remove(clientMessenger);
            // The default Service.onUnbind returns false, so onRebind is not requested.
            return super.onUnbind(intent);
        }
        AppHelper.throwLateinitError("mContext");
        throw null;
    }
}

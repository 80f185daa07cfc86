/*
 * Serves Messenger bindings for a quick panel client and keeps the panel manager's update receiver
 * registered while the service exists. onCreate records the service and, only when the manager
 * lookup returns non-null, registers mUpdateReceiver for core status, equalizer, disconnect and
 * locale-change broadcasts. onDestroy repeats the same lookup and null check, so the receiver is
 * removed exactly when it was added. onUnbind removes clientMessenger from the manager's
 * mesageList, but only when a client messenger was set.
 */
package com.samsung.accessory.obsato.core.budscontroller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Messenger;

import androidx.picker.widget.e_2;

import com.samsung.accessory.hearablemgr.core.budscontroller.BudsControllerQuickPanelManager;

import handlers.HandlerFactory;

import app.listeners.AppHelper;

import logging.AppLog;


import compat.NotificationDefaults;

public final class BudsControllerQuickPanelService extends Service {
    public Messenger clientMessenger;
    public BudsControllerQuickPanelService context;
    /**
     * Every Messenger returned from onBind wraps this single object.
     */
    public final e_2 messageHandler;

    public BudsControllerQuickPanelService() {
        HandlerFactory.create("buds_controller_quick_panel_service_worker@" + this);
        messageHandler = new e_2(2, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_BudsControllerQuickPanelService", "onBind()");
        // A new Messenger is built on each bind, but all of them wrap messageHandler, so every
        // client is served by one handler.
        return new Messenger(messageHandler).getBinder();
    }

    @Override
    public void onCreate() {
        AppLog.log("Pearl_BudsControllerQuickPanelService", "onCreate()");
        super.onCreate();
        context = this;
        BudsControllerQuickPanelManager companion = BudsControllerQuickPanelManager.with(this);
        // With a null manager nothing is registered. onDestroy skips unregistering in the same
        // case, which avoids the IllegalArgumentException Android throws when an unregistered
        // receiver is removed.
        if (companion != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
            intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
            // LOCALE_CHANGED is a system broadcast, so the receiver also runs when the device
            // language changes, not only on core service events.
            intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
            Context context2 = BudsControllerQuickPanelManager.mContext;
            // If the manager's static context is null, this stops with a NullPointerException
            // before registerReceiver is reached.
            AppHelper.checkNotNullNpe(context2);
            // The receiver is registered on the manager's context, so the matching unregister in
            // onDestroy must use that same context and receiver object.
            NotificationDefaults.registerReceiver$default(context2, companion.mUpdateReceiver, intentFilter, null, 4);
        }
    }

    @Override
    public void onDestroy() {
        AppLog.log("Pearl_BudsControllerQuickPanelService", "onDestroy()");
        super.onDestroy();
        BudsControllerQuickPanelService budsControllerQuickPanelService = context;
        // context is null only if onCreate never ran; the helper throws, and throw null guarantees
        // the method still ends with an exception.
        if (budsControllerQuickPanelService == null) {
            AppHelper.throwLateinitError("mContext");
            throw null;
        }
        BudsControllerQuickPanelManager companion = BudsControllerQuickPanelManager.with(budsControllerQuickPanelService);
        if (companion != null) {
            Context context2 = BudsControllerQuickPanelManager.mContext;
            AppHelper.checkNotNullNpe(context2);
            // This releases the registration made in onCreate, using the same manager lookup path.
            context2.unregisterReceiver(companion.mUpdateReceiver);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppHelper.checkParamNotNull(intent, "intent");
        AppLog.log("Pearl_BudsControllerQuickPanelService", "onUnbind()");
        Messenger messenger = clientMessenger;
        // When no client messenger was set, the manager is not consulted and unbinding falls
        // straight through to the default.
        if (messenger != null) {
            BudsControllerQuickPanelService budsControllerQuickPanelService = context;
            if (budsControllerQuickPanelService == null) {
                AppHelper.throwLateinitError("mContext");
                throw null;
            }
            BudsControllerQuickPanelManager companion = BudsControllerQuickPanelManager.with(budsControllerQuickPanelService);
            if (companion != null) {
                // Removing the messenger from mesageList keeps the manager's list free of a client
                // that has unbound.
                companion.mesageList.remove(messenger);
            }
        }
        // The default Service.onUnbind returns false, so onRebind will not be called.
        return super.onUnbind(intent);
    }
}

/*
 * Handles the download-expiration broadcast on a registered device. It stores result code 510 and
 * status 241, sends a DM connect event to the engine, and then calls e_2.W0(true).
 */
package com.samsung.android.fotaagent.dlexpiration;

import fotaevent.EngineEvent;

import app.crash.CrashLogger;

import com.bumptech.glide.e_2;

import app.listeners.AppHelper;

import util.AppUtils;

import receiver.BaseReceiver;

import expiration.ExpirationGuard;

import events.EventDispatcher;

public class DlExpirationReceiver extends BaseReceiver {
    @Override
    public final void onReceiveAction() {
        CrashLogger.debug("Receive broadcast message:" + action);

        if (!AppHelper.isRegisteredStatus()) {
            CrashLogger.warn("device is not registered, do nothing");
            return;
        }

        if ("com.samsung.android.fotaprovider.action.DL_EXPIRATION_DATE".equals(action)) {
            // handle only the first expiration broadcast
            if (ExpirationGuard.executed.compareAndSet(false, true)) {
                CrashLogger.debug("");

                // The result code and status are set before the connect event is dispatched.
                AppUtils.setResultCode("510");
                AppUtils.setFumoStatus(241);
                EventDispatcher.sendEngineEvent(EngineEvent.XEVENT_DM_CONNECT, null);

                e_2.W0(true);
            }
        }
    }
}

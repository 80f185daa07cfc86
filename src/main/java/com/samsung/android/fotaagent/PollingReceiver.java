/*
 * Handles the polling-alarm broadcast. For a registered device whose action is the polling-time
 * action, it starts the FOTA service with an initialize-polling request when c_2.p0() returns
 * true, and otherwise only logs.
 */
package com.samsung.android.fotaagent;

import app.message.DeviceStrings;

import app.crash.CrashLogger;

import com.bumptech.glide.c_2;

import app.listeners.AppHelper;

import receiver.BaseReceiver;

import fotarequest.FotaRequestType;

public class PollingReceiver extends BaseReceiver {

    @Override
    public final void onReceiveAction() {
        CrashLogger.log("Receive broadcast message:" + action);

        // Registration is checked before the action, so an unregistered device ignores every
        // broadcast here.
        if (!AppHelper.isRegisteredStatus()) {
            CrashLogger.warn("device is not registered, do nothing");
            return;
        }

        if ("sec.fotaprovider.action.POLLING_TIME".equals(action)) {
            CrashLogger.debug("");

            if (!c_2.p0()) {
                CrashLogger.debug("not passed polling time, do not process FOTA by Polling Alarm");
            } else {
                CrashLogger.debug("passed polling time, process FOTA by Polling Alarm");
                // The request carries no extra data.
                DeviceStrings.startFotaService(FotaRequestType.INITIALIZE_POLLING, null);
            }
        }

    }

}

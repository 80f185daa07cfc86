/*
 * Routes broadcasts to a shared DeviceLogManager, with kind choosing one of three behaviors: kind
 * 0 and 1 each handle one log-request action, and any other kind handles disconnect actions. A
 * request stores requestType (1 or 2). If the device is connected, it sets sendOnDisconnect and
 * calls flush; otherwise it answers at once and stops the response timer. The disconnect path
 * saves any pending dump bytes, sends the deferred log, and resets the retry state. Receivers
 * share state only through the manager's fields, so a deferred send happens only if a request
 * receiver ran before the disconnect receiver.
 */
package pearl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.consent.ResponseTimer;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import logging.AppLog;

public final class LogRequestReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver instance handles.
    public final int kind;
    public final DeviceLogManager manager;

    /**
     * Several instances can share one manager, which is how request and disconnect receivers hand
     * state to each other.
     */
    public LogRequestReceiver(DeviceLogManager deviceLogManager, int i) {
        super();
        this.kind = i;
        this.manager = deviceLogManager;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        DeviceLogManager deviceLogManager = this.manager;
        switch (i) {
            case 0:
                if (AppHelper.equalsNullSafe("com.samsung.android.issuetracker.budslogrequest", intent.getAction())) {
                    AppLog.log("Pearl_DeviceLogMgr", "ACTION_DEVICELOG_ISSUETRACKER_REQUEST");
                    // Stored on the manager so the disconnect branch later passes the same type to
                    // sendLog.
                    deviceLogManager.requestType = 1;
                    CoreService coreService = deviceLogManager.coreService;
                    // A null coreService or responseTimer is reported as an uninitialized field,
                    // and the method then ends by throwing.
                    if (coreService == null) {
                        AppHelper.throwLateinitError("mCoreService");
                        throw null;
                    }
                    if (!coreService.isDeviceConnected()) {
                        // Not connected: reply immediately with false and no device, then stop the
                        // timer because no deferred send will follow.
                        DeviceLogManager.sendLog(deviceLogManager, false, null, deviceLogManager.requestType);
                        ResponseTimer responseTimer = deviceLogManager.responseTimer;
                        if (responseTimer != null) {
                            responseTimer.stop();
                            return;
                        } else {
                            AppHelper.throwLateinitError("mResponseTimer");
                            throw null;
                        }
                    }
                    // Connected: leave the actual send to the disconnect branch, which checks this
                    // flag.
                    deviceLogManager.sendOnDisconnect = true;
                    deviceLogManager.flush();
                    return;
                }
                return;
            case 1:
                if (!AppHelper.equalsNullSafe("com.samsung.android.gearlog_sm_request", intent.getAction())) {
                    return;
                }
                AppLog.log("Pearl_DeviceLogMgr", "ACTION_DEVICELOG_SM_REQUEST");
                deviceLogManager.requestType = 2;
                CoreService coreService2 = deviceLogManager.coreService;
                if (coreService2 == null) {
                    AppHelper.throwLateinitError("mCoreService");
                    throw null;
                }
                // A negative connectionId also counts as unusable, so a connected device with
                // connectionId -1 takes this branch, which calls requestCoreService(0) instead of
                // sendLog.
                if (!coreService2.isDeviceConnected() || coreService2.deviceStatus.connectionId < 0) {
                    DeviceLogManager.requestCoreService(0);
                    ResponseTimer responseTimer2 = deviceLogManager.responseTimer;
                    if (responseTimer2 != null) {
                        responseTimer2.stop();
                        return;
                    } else {
                        AppHelper.throwLateinitError("mResponseTimer");
                        throw null;
                    }
                }
                deviceLogManager.sendOnDisconnect = true;
                deviceLogManager.flush();
                return;
            default:
                AppLog.log("Pearl_DeviceLogMgr", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                String action = intent.getAction();
                if (action != null) {
                    // The hash switch narrows the action and equals confirms it; a null or
                    // unmatched action returns without touching manager state.
                    switch (action.hashCode()) {
                        case -1229474450:
                            if (action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")) {
                                break;
                            }
                            return;
                        case -1106337210:
                            if (!action.equals("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    byte[] bArr = deviceLogManager.dumpData;
                    // Only a non-empty dump is saved; resetting it to an empty array stops a
                    // second disconnect from saving the same bytes again.
                    if (bArr != null && bArr.length > 0) {
                        deviceLogManager.saveDumpFile(bArr, "_coreDump_", deviceLogManager.dumpTag, deviceLogManager.dumpIndex);
                        deviceLogManager.dumpData = new byte[0];
                    }
                    // Cleared after sending so each request produces at most one send.
                    if (deviceLogManager.sendOnDisconnect) {
                        DeviceLogManager.sendLog(deviceLogManager, true, deviceLogManager.device, deviceLogManager.requestType);
                        deviceLogManager.sendOnDisconnect = false;
                    }
                    // Reset even when nothing was sent, so the next request starts with no pending
                    // log and zero retries.
                    deviceLogManager.logPending = false;
                    deviceLogManager.retryCount = 0;
                    ResponseTimer responseTimer3 = deviceLogManager.responseTimer;
                    if (responseTimer3 != null) {
                        responseTimer3.stop();
                        return;
                    } else {
                        AppHelper.throwLateinitError("mResponseTimer");
                        throw null;
                    }
                }
                return;
        }
    }
}

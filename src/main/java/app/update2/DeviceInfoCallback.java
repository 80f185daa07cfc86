/*
 * Device callback that logs and forwards the outcome of a device info request, with kind choosing
 * the handling. Kinds 0 and 1 pass both results and errors to PostponeInfo.deliver; on success,
 * kind 1 first tells the app bridge that the check finished. Any other kind stores the returned
 * info on success and calls HearableAction.retryOnLowBattery on either outcome.
 */
package app.update2;

import app.message.HearableAction;

import bridge.AppBridge;

import callbacks.CallbackHolder;

import device.DeviceCallback;
import device.DeviceError;
import device.DeviceResult;

import devinfo.DeviceInfoStore;

import app.crash.CrashLogger;

public final class DeviceInfoCallback extends DeviceCallback {
    public final int kind;
    public final Object owner;

    public DeviceInfoCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onSuccess(DeviceResult result) {
        switch (this.kind) {
            case 0:
                CrashLogger.info("checkDeviceInfo succeeded");
                PostponeInfo.deliver(result);
                return;
            case 1:
                CrashLogger.info("checkDeviceInfo succeeded");
                ((AppBridge) ((CallbackHolder) ((AlertDialogBuilder) this.owner).listener).target).onDeviceInfoChecked();
                PostponeInfo.deliver(result);
                return;
            default:
                CrashLogger.info("getDeviceInfo succeeded");
                new DeviceInfoStore(14);
                DeviceInfoStore.store(result.info);
                HearableAction.retryOnLowBattery();
                return;
        }
    }

    @Override
    public final void onFailure(DeviceError error) {
        switch (this.kind) {
            case 0:
                CrashLogger.warn("checkDeviceInfo failed");
                PostponeInfo.deliver(error);
                return;
            case 1:
                CrashLogger.warn("checkDeviceInfo failed");
                ((AlertDialogBuilder) this.owner).listener.getClass();
                PostponeInfo.deliver(error);
                return;
            default:
                CrashLogger.info("getDeviceInfo failed");
                // The retry runs on failure as well as on success, so it does not depend on the
                // info arriving.
                HearableAction.retryOnLowBattery();
                return;
        }
    }
}

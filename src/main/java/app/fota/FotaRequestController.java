package app.fota;

import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.accessory.fotaprovider.controller.RequestController$DeviceInfoRequestCallback$Result;
import com.samsung.accessory.fotaprovider.controller.RequestController$InstallPackageRequestCallback$Result;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.obsato.Application;

import app.device.DeviceInfo;

/**
 * The update provider's request state for the earbuds' firmware: whether an update is being
 * transferred (inProgress) and whether it runs in the background (isBackground). Both are static,
 * so the service, the screens and the receivers see one state; writers hold lock.
 */
public final class FotaRequestController {
    public static final Object lock = new Object();
    public static boolean isBackground;
    public static volatile boolean inProgress;
    /** Set while a stop of the transfer is waiting for the earbuds' answer. */
    public static boolean pendingStop;
    /** The update provider's client of the running request; null while none runs. */
    public static Client requestResultCallback;
    /** The update provider's copy job of the running request, told the copy progress; null while none runs. */
    public static ProgressListener progressListener;

    /** Told when the running request ends in an error. */
    public interface Client {
        void cancel(app.errors.FotaErrorCode error);

        /** The transfer ended: the client starts over with the earbuds' identity as it is now. */
        void initialize(app.device.DeviceInfoData deviceInfo);
    }

    /** A copy job's listener and the device it updates. */
    public static final class ProgressListener {
        public Object target;
    }

    /**
     * The provider's install request: the earbuds take the package at path (FotaManager.startFota);
     * the session ends with the copy's result, which goes to callback.
     */
    public final void installPackage(String path, RequestController$InstallPackageRequestCallback$Result callback) {
        FotaSession.start(callback);
        setInProgress(true);
        Application.coreService.fotaManager.startFota(path);
    }

    /**
     * The provider's device-info request: the connected earbuds' address, model number, the update
     * sales code of their SKU (fotaSku), firmware version and serial number, which callback records.
     */
    public final void getDeviceInfo(RequestController$DeviceInfoRequestCallback$Result callback) {
        DeviceInfo info = Application.coreService.sppInfo;
        callback.onSuccess(new ConsumerInfo(info.address, SDDeviceInfoUtil.getModelNumber(), info.fotaSku,
                Application.coreService.deviceSettings.earbudsVersion, info.uid, info.uid, true));
    }

    public static boolean isBackgroundFota() {
        return isBackground;
    }

    public static void setBackgroundFota(boolean background) {
        synchronized (lock) {
            isBackground = background;
        }
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    public static void setInProgress(boolean value) {
        synchronized (lock) {
            inProgress = value;
        }
    }
}

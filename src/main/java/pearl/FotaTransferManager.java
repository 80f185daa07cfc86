/*
 * Holds FOTA transfer state for the core service. Construction registers an SPP message handler
 * with the service, hands a response timer a callback handler built on the main looper, and
 * registers a receiver for the debug-get-all-data and device-disconnected broadcasts.
 * resetFotaStatus returns the manager to idle: it cancels any pending response timeout, resets the
 * response timer, clears the emergency FOTA flag and sets updateState to 0.
 */
package pearl;

import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import compat.NotificationDefaults;
import app.consent.ResponseTimer;
import app.device.DeviceInfo;
import app.fotainfo.DeviceInfoCopy;
import logging.AppLog;
import app.receiver.ReceiverDispatcher;
import app.switchmap.CacheKey;
import com.samsung.accessory.obsato.Application;
import fota.FotaUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class FotaTransferManager {
    public final CoreService service;
    public final Timer timer;
    public int updateState;
    public int connectState;
    public final SppMessageHandler2 receiver;
    public final ReceiverDispatcher handler;
    public int transferState;
    public CacheKey connectedDevice;
    public long startTime;
    public boolean active;
    public final ResponseTimer transferHelper;
    /**
     * Pending response timeout, or null when none; FotaResponseTimeoutTask clears it itself before
     * it calls resetFotaStatus.
     */
    public TimerTask responseTimeoutTask;

    public FotaTransferManager(CoreService service) {
        super();
        this.service = service;
        this.timer = new Timer();
        this.receiver = new SppMessageHandler2(0, this);
        Looper someLooper = Looper.getMainLooper();
        CallbackHandler callbackHandler = new CallbackHandler(this, someLooper, 3);
        this.handler = new ReceiverDispatcher(15, this);
        // Adds the message handler to the service's listeners, so SPP messages reach this manager
        // from construction on.
        this.service.addListener(this.receiver);
        ResponseTimer emergencyHandler = new ResponseTimer(callbackHandler);
        this.transferHelper = emergencyHandler;
        // The timer starts out reset, the same state resetFotaStatus returns it to.
        emergencyHandler.reset();
        Application app = Application.instance;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        // Registered on the application instance rather than the service.
        NotificationDefaults.registerReceiver(app, handler, filter, null, 4);
    }

    /**
     * Static snapshot of the current SPP device info; it reads Application.coreService.sppInfo, so
     * both must be set when called.
     */
    public static DeviceInfoCopy buildFotaInfo() {
        DeviceInfo sppInfo = Application.coreService.sppInfo;
        return new DeviceInfoCopy(sppInfo.address, sppInfo.variantCode, sppInfo.languageCode, sppInfo.modelCode, sppInfo.softwareVersion);
    }

    public final void resetFotaStatus() {
        AppLog.debug("Pearl_FotaTransferManager", "initFOTAStatus()");
        // The field is read once into a local and cleared after cancel, so a second reset finds
        // nothing to cancel.
        TimerTask taskToCancel = responseTimeoutTask;
        if (!Objects.isNull(taskToCancel)) {
            taskToCancel.cancel();
            responseTimeoutTask = null;
            Log.i("Pearl_FotaTransferManager", "killFOTAResponseWaitingTimer");
        }
        ResponseTimer responseTimer = transferHelper;
        if (!Objects.isNull(responseTimer)) {
            responseTimer.reset();
        }
        FotaUtil.setEmergencyFotaRunning(false);
        updateState = 0;
    }
}

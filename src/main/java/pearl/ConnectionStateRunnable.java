/*
 * Carries one connection state change for a device and applies it when run. It first posts a
 * MultiTaskRunnable with the state to the core service worker. It then keeps NeckManagerImpl's map
 * of one SppMessageListener per device address in step with the core service's listener
 * registrations, and tells its NeckPostureTracking the device connected or disconnected.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.background.MultiTaskRunnable;
import app.consent.AddressUtils;
import logging.AppLog;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import com.samsung.sensor.hptlib.NeckPostureTracking;

import java.util.HashMap;

public final class ConnectionStateRunnable implements Runnable {
    public final SppConnectionManager manager;
    public final BluetoothDevice device;
    public final int state;

    public ConnectionStateRunnable(SppConnectionManager manager, BluetoothDevice device,
                                   int state) {
        this.manager = manager;
        this.device = device;
        this.state = state;
    }

    @Override
    public final void run() {
        SppMessageHandler handler = manager.messageHandler;
        BluetoothDevice device = this.device;
        int newState = this.state;

        // Acts as a null check on the manager's message handler.
        handler.getClass();
        AppHelper.checkParamNotNull(device, "device");
        String stateName = AddressUtils.stateToString(newState);
        ErrorLog.logConcat("onConnectionStateChanged() : ", stateName, "Pearl_CoreService");
        CoreService coreService = handler.coreService;
        // Posted before the late-init checks below, so the worker still gets the state even if one
        // of them throws.
        coreService.getWorker().post(new MultiTaskRunnable(newState, device, coreService));
        // The spatial sensor implementation is only checked for presence here, not used.
        if (coreService.getSpatialSensorManager().mSpatialSensorManagerImpl == null) {
            AppHelper.throwLateinitError("mSpatialSensorManagerImpl");
            throw null;
        }
        NeckManagerImpl neckManager = coreService.getNeckPostureManager().neckManager;
        if (neckManager == null) {
            AppHelper.throwLateinitError("mNeckPostureManagerImpl");
            throw null;
        }
        AppLog.debug("Pearl_NeckManagerImpl", "onSppConnectionManagerStateChanged() : " + AddressUtils.maskAddress(device.getAddress()) + ", " + newState);
        HashMap hashMap = neckManager.entries;
        NeckPostureTracking searchDatabase = neckManager.neckPosture;
        CoreService coreService2 = neckManager.coreService;

        Throwable e;
        try {
            // Only states 2 and 0 are acted on. State 2 leads to onSppConnected and state 0 to
            // onSppDisconnected. Every other state returns without change.
            switch (newState) {
                default:
                    return;
                case 2:
                    // A listener left from an earlier connect is unregistered first, so a repeated
                    // connect with no disconnect in between never leaves two listeners for one
                    // address.
                    SppMessageListener listener = (SppMessageListener) hashMap.get(NeckManagerImpl.addressOf(device));
                    if (listener != null) {
                        hashMap.remove(NeckManagerImpl.addressOf(device));
                        coreService2.removeListener(listener);
                    }

                    String s = NeckManagerImpl.addressOf(device);
                    // The new listener is stored under the same address key used to remove it on
                    // disconnect.
                    SppMessageListener listener2 = new SppMessageListener(neckManager, s);
                    hashMap.put(s, listener2);
                    coreService2.addListener(listener2);
                    searchDatabase.onSppConnected(NeckManagerImpl.addressOf(device));
                    return;
                case 0:
                    // A disconnect with no stored listener still reports to the posture tracker.
                    SppMessageListener listener3 = (SppMessageListener) hashMap.get(NeckManagerImpl.addressOf(device));
                    if (listener3 != null) {
                        hashMap.remove(NeckManagerImpl.addressOf(device));
                        coreService2.removeListener(listener3);
                    }
                    searchDatabase.onSppDisconnected(NeckManagerImpl.addressOf(device));
                    return;
            }
        } catch (Throwable e2) {
            e = e2;
            e.printStackTrace();
            Log.e("Pearl_NeckManagerImpl", "onSppConnectionManagerStateChanged() : Exception : " + e);
        }
    }
}

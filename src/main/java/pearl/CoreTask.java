/*
 * Runnable that performs one of four CoreService actions chosen by taskId. Id 0 connects SPP to
 * the selected device once one of its audio profile states is 2, and id 1 hands off to
 * onBluetoothManagerReady. Id 2 announces extended status once, and any other id unregisters and
 * clears the connected device and drops SPP. Bluetooth manager work runs while holding the
 * manager's monitor, so it does not interleave with other code synchronized on it.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import app.bluetooth2.LeAudioStateManager;
import app.bluetooth3.BluetoothManager;
import app.consent.AddressUtils;
import app.listeners.AppHelper;
import util.AppUtils;
import logging.AppLog;

public final class CoreTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are named cases, and anything else falls to the
     * disconnect branch.
     */
    public final int taskId;
    public final CoreService service;

    public CoreTask(CoreService coreService, int i) {
        this.taskId = i;
        this.service = coreService;
    }

    @Override
    public final void run() {
        CoreService coreService = this.service;
        switch (this.taskId) {
            case 0:
                AppHelper.checkParamNotNull(coreService, "this$0");
                // Looks up the device for the selected address; with no match, the task only logs
                // and stops.
                BluetoothDevice device = AddressUtils.getDeviceByAddress(AppUtils.getSelectedAddress());
                if (device == null) {
                    Log.e("Pearl_CoreService", "TaskConnectToDevice() : device == null !!!");
                    return;
                }
                BluetoothManager bluetoothManager2 = CoreService.getBluetoothManager();
                synchronized (bluetoothManager2) {
                    // Only logs when the manager is not ready yet.
                    if (bluetoothManager2.isReady()) {
                        bluetoothManager2.addDevice(device);
                        bluetoothManager2.updateDevice(device);
                        // SPP is attempted only if the HFP, A2DP or combined LE audio state equals
                        // 2.
                        if (bluetoothManager2.getHfpState(device) == 2 || bluetoothManager2.getA2dpState(device) == 2 || LeAudioStateManager.getIntegratedState(device) == 2) {
                            SppConnectionManager sppConnectionManager = coreService.sppConnectionManager;
                            if (sppConnectionManager == null) {
                                // sppConnectionManager must be set before this task runs; when it
                                // is null, the lateinit error helper is called.
                                AppHelper.throwLateinitError("mSppConnectionManager");
                                throw null;
                            }
                            int state = sppConnectionManager.getState();
                            // When the SPP state is 1 or 2, the connect call is skipped.
                            boolean connected = state == 1 || state == 2;
                            if (!connected) {
                                SppConnectionManager sppConnectionManager2 = coreService.sppConnectionManager;
                                if (sppConnectionManager2 == null) {
                                    AppHelper.throwLateinitError("mSppConnectionManager");
                                    throw null;
                                }
                                sppConnectionManager2.connect(device);
                            }
                        }
                    } else {
                        Log.e("Pearl_CoreService", "TaskConnectToDevice() : BluetoothManager.isReady() == false !!!");
                    }
                }
                return;
            case 1:
                AppHelper.checkParamNotNull(coreService, "this$0");
                coreService.onBluetoothManagerReady();
                return;
            case 2:
                AppHelper.checkParamNotNull(coreService, "this$0");
                // The wasConnected flag makes this fire once: the first run sets it, resets AppLog
                // and broadcasts, and while the flag stays true, later runs return at once.
                if (!coreService.wasConnected) {
                    coreService.wasConnected = true;
                    Log.i("Pearl_CoreService", "onExtendedStatusReady()");
                    AppLog.resetLog();
                    coreService.sendIntent(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY"));
                    return;
                }
                return;
            default:
                AppHelper.checkParamNotNull(coreService, "this$0");
                BluetoothManager bluetoothManager22 = CoreService.getBluetoothManager();
                synchronized (bluetoothManager22) {
                    if (bluetoothManager22.isReady()) {
                        // Unregisters and clears connectedDevice before disconnecting SPP, all
                        // under the manager lock.
                        bluetoothManager22.unregisterDevice(coreService.connectedDevice);
                        bluetoothManager22.clearDevice(coreService.connectedDevice);
                        coreService.disconnectSpp();
                    } else {
                        Log.e("Pearl_CoreService", "TaskDisconnectToDevice() : BluetoothManager.isReady() == false !!!");
                    }
                }
                return;
        }
    }
}

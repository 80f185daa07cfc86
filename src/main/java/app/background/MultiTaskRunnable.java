/*
 * Packs one of four small jobs into a Runnable, chosen by type. Type 0 passes an
 * AssetStreamLoader's result to its callback, type 1 passes a result straight to a LoadCallback,
 * type 2 writes a plural postpone count into an install screen, and any other type handles a
 * Bluetooth connection state change for CoreService. The meaning of target, arg and extra depends
 * on type, and run casts them to match. A type that does not fit its objects therefore throws
 * ClassCastException when the task runs, not when it is built.
 */
package app.background;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import app.bluetooth3.BluetoothManager;
import fotaui.StringSet;
import app.core.AppComponents;
import app.consent.AddressUtils;
import appcontext.AppContextHolder;
import app.logging.ErrorLog;
import app.listeners.AppHelper;
import app.persistence.PostponeInfo;
import app.ui.InstallPresenter;
import app.ui.InstallView;
import pearl.CoreService;
import res.PluralResources;

import com.welveza.ui.installconfirm.XUIInstallConfirmActivity;

import java.io.Serializable;
import java.util.HashSet;

public final class MultiTaskRunnable implements Runnable {
    /**
     * This is the AssetStreamLoader for type 0, the LoadCallback for 1, the InstallPresenter for
     * 2, and the BluetoothDevice for any other type.
     */
    public final Object target;
    public final int arg;
    public final Object extra;
    public final int type;

    public MultiTaskRunnable(InstallPresenter installPresenter, InstallView installView, int i) {
        this.type = 2;
        this.target = installPresenter;
        this.extra = installView;
        this.arg = i;
    }

    /**
     * Takes the type from i2, so it serves types 0 and 1; AssetStreamLoader.post passes 0.
     */
    public MultiTaskRunnable(Object obj, int i, Serializable serializable, int i2) {
        this.type = i2;
        this.target = obj;
        this.arg = i;
        this.extra = serializable;
    }

    public MultiTaskRunnable(int i, BluetoothDevice bluetoothDevice, CoreService coreService) {
        this.type = 3;
        this.arg = i;
        this.target = bluetoothDevice;
        this.extra = coreService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((AssetStreamLoader) this.target).callback.onResult(this.arg, this.extra);
                return;
            case 1:
                ((LoadCallback) this.target).onResult(this.arg, this.extra);
                return;
            case 2:
                InstallPresenter installPresenter = (InstallPresenter) this.target;
                InstallView installView = (InstallView) this.extra;
                // getClass() here only forces a NullPointerException when the presenter is null.
                installPresenter.getClass();
                // The view must be an XUIInstallConfirmActivity, whose postponeInfo receives the
                // text.
                PostponeInfo postponeInfo = ((XUIInstallConfirmActivity) installView).postponeInfo;
                Resources resources = AppContextHolder.appContext.getResources();
                ((StringSet) AppComponents.instance.preferences).clear();
                int i = this.arg;
                // getQuantityString picks the plural form for arg, and format fills that form in;
                // for an arg of 3, both use 3.
                postponeInfo.setMessage(String.format(resources.getQuantityString(PluralResources.postpone_install_count, i), Integer.valueOf(i)));
                return;
            default:
                int i2 = this.arg;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.target;
                CoreService coreService = (CoreService) this.extra;
                AppHelper.checkParamNotNull(bluetoothDevice, "$device");
                AppHelper.checkParamNotNull(coreService, "this$0");
                ErrorLog.logWarn("onConnectionStateChanged() : ", AddressUtils.describeState(i2), "Pearl_CoreService");
                // State 0 may reserve an SPP reconnect, and state 2 (logged as CONNECTED) resets
                // the per-address reserve count. Every state still reaches updateConnectionState
                // below.
                if (i2 != 0) {
                    if (i2 == 2) {
                        String address = bluetoothDevice.getAddress();
                        // Resetting the count to 0 for this address lets later disconnects
                        // schedule reconnects again.
                        AppHelper.putPreference("preference_auto_reserve_reconnect_spp_count", 0, address, false);
                        Log.i("Pearl_CoreService", "onConnectionStateChanged() CONNECTED reset reserve device = " + AddressUtils.maskAddress(bluetoothDevice.getAddress()));
                        BluetoothManager bluetoothManager2 = CoreService.getBluetoothManager();
                        // Locking the manager keeps the readiness check, the state checks and the
                        // two connect calls together against other code that locks the same
                        // manager.
                        synchronized (bluetoothManager2) {
                            if (bluetoothManager2.isReady()) {
                                int headsetState = bluetoothManager2.getHeadsetState(bluetoothDevice);
                                // Connects headset and A2DP only when the headset state and the
                                // SPP state are both outside 1 and 2.
                                if (headsetState != 1 && headsetState != 2) {
                                    int sppState = bluetoothManager2.getSppState(bluetoothDevice);
                                    if (sppState != 1 && sppState != 2) {
                                        Log.w("Pearl_CoreService", "onConnected() : force profile connect");
                                        bluetoothManager2.connectHeadset(bluetoothDevice);
                                        bluetoothManager2.connectA2dp(bluetoothDevice);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    String address2 = bluetoothDevice.getAddress();
                    int intPreference = AppHelper.getIntPreference("preference_auto_reserve_reconnect_spp_count", address2, 0);
                    Log.i("Pearl_CoreService", "reserveAutoReConnectSpp cnt = " + intPreference + " device = " + AddressUtils.maskAddress(bluetoothDevice.getAddress()));
                    // The count is only read here. A count of 4 still schedules a reconnect, a
                    // count of 5 or more never does, and the CoreService condition must also hold.
                    if (intPreference < 5 && CoreService.isAutoReconnectSppCondition(coreService, bluetoothDevice)) {
                        ErrorLog.logWarn("reserveAutoReConnectSpp() : ", AddressUtils.describeDevice(bluetoothDevice), "Pearl_CoreService");
                        app.notification.MultiTaskRunnable reconnectRunnable = coreService.reconnectRunnable;
                        // coreService owns a single reconnect runnable, so the device is stored on
                        // it just before it is posted.
                        reconnectRunnable.second = bluetoothDevice;
                        Handler worker = coreService.getWorker();
                        // The reconnect runs on CoreService's worker Handler about 5000 ms later.
                        worker.postDelayed(reconnectRunnable, 5000L);
                    }
                }
                HashSet hashSet = CoreService.SILENT_MSG_IDS;
                coreService.updateConnectionState(bluetoothDevice, i2);
                return;
        }
    }
}

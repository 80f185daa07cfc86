/*
 * Handles Bluetooth broadcasts for CoreService after they have been queued, and the kind passed at
 * construction picks one of three handlers. Kind 0 follows headset, A2DP and LE audio connection
 * changes for the saved earbuds. A connecting event can mark the service as connecting, a
 * connected event can open the SPP link when it is idle, and a disconnect goes to the service's
 * disconnect check. Kind 1 reacts to the Bluetooth manager becoming ready or stopping, and to LE
 * audio becoming ready. Any other kind turns headset audio state changes into an SCO update
 * broadcast. The handlers read the service's SPP connection manager and the saved device address,
 * so these must already be set up when a task runs.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;

import app.bluetooth2.LeAudioStateManager;
import util.AppUtils;
import app.consent.AddressUtils;
import app.database.BluetoothCacheReset;
import logging.AppLog;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import logutil.LogUtil;

/**
 * CoreReceiver creates these tasks and posts them to the service worker. The task kind must match
 * the receiver whose actions it handles, because each handler ends without effect on actions it
 * does not know.
 */
public final class BluetoothEventTask implements Runnable {
    /**
     * 0 selects the profile connection handler, 1 the manager lifecycle handler, and every other
     * value the audio state handler.
     */
    public final int kind;
    public final Intent intent;
    public final CoreService service;

    /**
     * Kind defaults to 0, the profile connection handler.
     */
    public BluetoothEventTask(Intent intent, CoreService coreService) {
        this.kind = 0;
        this.service = coreService;
        this.intent = intent;
    }

    public BluetoothEventTask(Intent intent, CoreService coreService, int i) {
        this.kind = i;
        this.intent = intent;
        this.service = coreService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Intent intent = this.intent;
        CoreService coreService = this.service;
        switch (i) {
            case 0: {
                int i2 = CoreReceiver.DEFAULT_KIND;
                AppHelper.checkArgNotNull(coreService, "this$0");
                AppHelper.checkArgNotNull(intent, "$intent");
                // Profile events that arrive before the Bluetooth manager is ready are dropped and
                // not retried by this task.
                if (!CoreService.getBluetoothManager().isReady()) {
                    Log.w("Pearl_CoreService", "onReceive() : BluetoothManager().isReady() == false");
                    return;
                }
                String action = intent.getAction();
                if (action != null) {
                    // The hash code only narrows the choice, and every branch still compares the
                    // full action with equals. A hash match alone never selects a handler, and an
                    // unknown action falls through to a plain return.
                    int hashCode = action.hashCode();
                    String str = "";
                    if (hashCode != 42803748) {
                        if (hashCode != 545516589) {
                            if (hashCode == 1244161670 && action.equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                                // A2DP events without a device extra are ignored here, while the
                                // headset and LE audio branches below have no such early return.
                                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                                if (bluetoothDevice == null) {
                                    return;
                                }
                                // Missing extras default to -1, which matches none of the 0, 1 and
                                // 2 cases below, so such an event is only logged. States follow
                                // BluetoothProfile: 0 disconnected, 1 connecting, 2 connected.
                                // State 3 (disconnecting) is also only logged.
                                int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                                int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                                Log.i("Pearl_CoreService", "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED : " + AddressUtils.stateName(intExtra) + " (from " + AddressUtils.stateName(intExtra2) + ")");
                                // Devices that fail the name check are skipped before any state
                                // change, so they never move the service's connection state.
                                if (!BluetoothCacheReset.isNameMatched(bluetoothDevice)) {
                                    Log.i("Pearl_CoreService", "galaxy buds+ name is not match");
                                    return;
                                }
                                if (intExtra != 0) {
                                    if (intExtra == 1) {
                                        Log.i("Pearl_CoreService", "onA2dpConnecting() : " + AddressUtils.maskAddress(bluetoothDevice.getAddress()));
                                        String address = bluetoothDevice.getAddress();
                                        AppHelper.checkNotNullParam(address, "getAddress(...)");
                                        // Only the saved device moves the service from connection
                                        // state 0 to 1. If the service is in any other state, a
                                        // connecting event changes nothing.
                                        if (AppUtils.isSameAddress(address, AppUtils.getSavedAddress()) && coreService.getConnectionStateValue() == 0) {
                                            coreService.updateConnectionState(bluetoothDevice, 1);
                                        }
                                    } else if (intExtra == 2) {
                                        Log.i("Pearl_CoreService", "onA2dpConnected() : " + AddressUtils.maskAddress(bluetoothDevice.getAddress()));
                                        // SPP is opened only after setup is finished, only for the
                                        // saved device, and only while the SPP manager reports
                                        // state 0.
                                        if (FmmHelper.isSetupWizardDone()) {
                                            String address2 = bluetoothDevice.getAddress();
                                            AppHelper.checkNotNullParam(address2, "getAddress(...)");
                                            if (AppUtils.isSameAddress(address2, AppUtils.getSavedAddress())) {
                                                SppConnectionManager sppConnectionManager = coreService.sppConnectionManager;
                                                if (sppConnectionManager == null) {
                                                    // A null manager means the service field was never
                                                    // set. The helper raises the error, and the
                                                    // following throw null keeps control from going on
                                                    // with a null reference.
                                                    AppHelper.throwLateinitError("mSppConnectionManager");
                                                    throw null;
                                                } else if (sppConnectionManager.getState() == 0) {
                                                    coreService.connectSppByProfile(bluetoothDevice);
                                                }
                                            }
                                        }
                                        // The connected broadcast goes out for every name-matched
                                        // device, even when its address differs from the saved one
                                        // or setup is not finished.
                                        coreService.sendIntent(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_ON_A2DP_CONNECTED"));
                                    }
                                } else if (!coreService.isDeviceLogExtractionWorking()) {
                                    coreService.checkHeadsetA2dpDisconnected(bluetoothDevice);
                                }
                            }
                            return;
                        } else if (action.equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                            BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                            int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                            AppHelper.checkNotNullNpe(bluetoothDevice2);
                            // A null address is masked as an empty string, so the log line is
                            // still built.
                            String maskAddress = AddressUtils.maskAddress(bluetoothDevice2.getAddress() == null ? str : bluetoothDevice2.getAddress());
                            String name;
                            // getName can throw, for example a SecurityException when the
                            // Bluetooth connect permission is missing. The failure is logged, the
                            // name is shown as null, and the state handling below still runs.
                            try {
                                name = bluetoothDevice2.getName();
                            } catch (Throwable th) {
                                AppLog.logException(th);
                                name = null;
                            }
                            Log.i("Pearl_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : " + maskAddress + " " + name);
                            Log.i("Pearl_CoreService", "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED : " + AddressUtils.stateName(intExtra) + " (from " + AddressUtils.stateName(intExtra2) + ")");
                            if (!BluetoothCacheReset.isNameMatched(bluetoothDevice2)) {
                                Log.i("Pearl_CoreService", "galaxy buds+ name is not match");
                                return;
                            }
                            // The state rules are the same as in the A2DP branch. 1 may move the
                            // service to connecting, 2 may open SPP and then broadcasts the
                            // headset connected action, and 0 runs the disconnect check.
                            if (intExtra != 0) {
                                if (intExtra == 1) {
                                    Log.i("Pearl_CoreService", "onHeadsetConnecting() : " + AddressUtils.maskAddress(bluetoothDevice2.getAddress()));
                                    String address = bluetoothDevice2.getAddress();
                                    AppHelper.checkNotNullParam(address, "getAddress(...)");
                                    if (AppUtils.isSameAddress(address, AppUtils.getSavedAddress()) && coreService.getConnectionStateValue() == 0) {
                                        coreService.updateConnectionState(bluetoothDevice2, 1);
                                    }
                                } else if (intExtra == 2) {
                                    Log.i("Pearl_CoreService", "onHeadsetConnected() : " + AddressUtils.maskAddress(bluetoothDevice2.getAddress()));
                                    if (FmmHelper.isSetupWizardDone()) {
                                        String address2 = bluetoothDevice2.getAddress();
                                        AppHelper.checkNotNullParam(address2, "getAddress(...)");
                                        if (AppUtils.isSameAddress(address2, AppUtils.getSavedAddress())) {
                                            SppConnectionManager sppConnectionManager = coreService.sppConnectionManager;
                                            if (sppConnectionManager == null) {
                                                AppHelper.throwLateinitError("mSppConnectionManager");
                                                throw null;
                                            } else if (sppConnectionManager.getState() == 0) {
                                                coreService.connectSppByProfile(bluetoothDevice2);
                                            }
                                        }
                                    }
                                    coreService.sendIntent(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_ON_HEADSET_CONNECTED"));
                                }
                            } else if (!coreService.isDeviceLogExtractionWorking()) {
                                coreService.checkHeadsetA2dpDisconnected(bluetoothDevice2);
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (action.equals("com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED")) {
                        BluetoothDevice bluetoothDevice3 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        // The LE audio action carries no previous state, so only the new state is
                        // logged.
                        int intExtra3 = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                        AppHelper.checkNotNullNpe(bluetoothDevice3);
                        String maskAddress2 = AddressUtils.maskAddress(bluetoothDevice3.getAddress() == null ? str : bluetoothDevice3.getAddress());
                        String name2;
                        try {
                            name2 = bluetoothDevice3.getName();
                        } catch (Throwable th2) {
                            AppLog.logException(th2);
                            name2 = null;
                        }
                        Log.i("Pearl_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + maskAddress2 + " " + name2);
                        Log.i("Pearl_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + AddressUtils.stateName(intExtra3));
                        if (!BluetoothCacheReset.isNameMatched(bluetoothDevice3)) {
                            Log.i("Pearl_CoreService", "galaxy buds+ name is not match");
                            return;
                        }
                        if (intExtra3 != 0) {
                            if (intExtra3 == 1) {
                                Log.i("Pearl_CoreService", "onLeAudioConnecting() : " + AddressUtils.maskAddress(bluetoothDevice3.getAddress()));
                                String address3 = bluetoothDevice3.getAddress();
                                AppHelper.checkNotNullParam(address3, "getAddress(...)");
                                if (AppUtils.isSameAddress(address3, AppUtils.getSavedAddress()) && coreService.getConnectionStateValue() == 0) {
                                    coreService.updateConnectionState(bluetoothDevice3, 1);
                                }
                            } else if (intExtra3 == 2) {
                                Log.i("Pearl_CoreService", "onLeAudioConnected() : " + AddressUtils.maskAddress(bluetoothDevice3.getAddress()));
                                if (FmmHelper.isSetupWizardDone()) {
                                    String address4 = bluetoothDevice3.getAddress();
                                    AppHelper.checkNotNullParam(address4, "getAddress(...)");
                                    if (AppUtils.isSameAddress(address4, AppUtils.getSavedAddress())) {
                                        SppConnectionManager sppConnectionManager2 = coreService.sppConnectionManager;
                                        if (sppConnectionManager2 == null) {
                                            AppHelper.throwLateinitError("mSppConnectionManager");
                                            throw null;
                                        } else if (sppConnectionManager2.getState() == 0) {
                                            coreService.connectSppByProfile(bluetoothDevice3);
                                        }
                                    }
                                }
                                coreService.sendIntent(new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_ON_LE_AUDIO_CONNECTED"));
                            }
                        } else if (!coreService.isDeviceLogExtractionWorking()) {
                            // LE audio disconnects go through the same check that the headset and
                            // A2DP branches use.
                            coreService.checkHeadsetA2dpDisconnected(bluetoothDevice3);
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Unlike kind 0, this handler does not wait for the Bluetooth manager to be ready,
            // because it handles the ready and stopped events themselves.
            case 1: {
                int i3 = CoreReceiver.DEFAULT_KIND;
                AppHelper.checkArgNotNull(intent, "$intent");
                AppHelper.checkArgNotNull(coreService, "this$0");
                String action2 = intent.getAction();
                if (action2 != null) {
                    int hashCode2 = action2.hashCode();
                    if (hashCode2 != 336929209) {
                        if (hashCode2 != 787301958) {
                            if (hashCode2 == -658016113 && action2.equals("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY")) {
                                Log.i("Pearl_CoreService", "BluetoothManager.ACTION_READY");
                                HashSet hashSet = CoreService.SILENT_MSG_IDS;
                                coreService.onBluetoothManagerReady();
                                return;
                            }
                            return;
                        } else if (action2.equals("com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY")) {
                            Log.i("Pearl_CoreService", "BluetoothLeAudioStatic.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                            HashSet hashSet2 = CoreService.SILENT_MSG_IDS;
                            Log.i("Pearl_CoreService", "onBluetoothLeAudioStaticReady()");
                            // When LE audio becomes ready, the saved device is looked up again.
                            // SPP is opened if setup is done, the device is connected (state 2) on
                            // at least one of headset, A2DP or LE audio, and the SPP manager is
                            // idle. For example, headset 0, A2DP 2 and SPP 0 leads to
                            // connectSppByProfile, while headset 0, A2DP 0 and LE audio 1 does
                            // nothing.
                            BluetoothDevice deviceByAddress = AddressUtils.getDeviceByAddress(AppUtils.getSavedAddress());
                            if (deviceByAddress != null && FmmHelper.isSetupWizardDone()) {
                                if (CoreService.getBluetoothManager().getHeadsetState(deviceByAddress) == 2 || CoreService.getBluetoothManager().getA2dpState(deviceByAddress) == 2 || LeAudioStateManager.getIntegratedState(deviceByAddress) == 2) {
                                    SppConnectionManager sppConnectionManager3 = coreService.sppConnectionManager;
                                    if (sppConnectionManager3 == null) {
                                        AppHelper.throwLateinitError("mSppConnectionManager");
                                        throw null;
                                    } else if (sppConnectionManager3.getState() == 0) {
                                        coreService.connectSppByProfile(deviceByAddress);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else if (action2.equals("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_STOPPED")) {
                        Log.i("Pearl_CoreService", "BluetoothManager.ACTION_STOPPED");
                        HashSet hashSet3 = CoreService.SILENT_MSG_IDS;
                        Log.i("Pearl_CoreService", "onBluetoothManagerStop()");
                        com.bumptech.glide.d_2.C1(coreService.context, coreService.bluetoothManagerReadyListener);
                        SppConnectionManager sppConnectionManager4 = coreService.sppConnectionManager;
                        if (sppConnectionManager4 == null) {
                            AppHelper.throwLateinitError("mSppConnectionManager");
                            throw null;
                        } else if (sppConnectionManager4.getState() != 0) {
                            SppConnectionManager sppConnectionManager5 = coreService.sppConnectionManager;
                            if (sppConnectionManager5 != null) {
                                Log.i("Pearl_CoreService", "Disconnect SPP by onBluetoothManagerStop() : " + AddressUtils.formatAddress(sppConnectionManager5.device));
                                coreService.disconnectSpp();
                                return;
                            }
                            AppHelper.throwLateinitError("mSppConnectionManager");
                            throw null;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Runs for kind 2 and for any other kind value that is not 0 or 1.
            default: {
                int i4 = CoreReceiver.DEFAULT_KIND;
                AppHelper.checkArgNotNull(intent, "$intent");
                AppHelper.checkArgNotNull(coreService, "this$0");
                String action3 = intent.getAction();
                if (action3 != null && action3.hashCode() == -1435586571 && action3.equals("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")) {
                    // Values are BluetoothHeadset audio states. 10 (disconnected) and 12
                    // (connected) send the SCO update. 11 (connecting) does nothing, and so does a
                    // missing extra, which defaults to 0.
                    int intExtra4 = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                    LogUtil.logIntValue("ACTION_AUDIO_STATE_CHANGED  currentState : ", intExtra4, "Pearl_CoreService");
                    if (intExtra4 == 10 || intExtra4 == 12) {
                        Intent intent2 = new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                        HashSet hashSet4 = CoreService.SILENT_MSG_IDS;
                        coreService.sendIntent(intent2);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}

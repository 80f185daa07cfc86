/*
 * Works out a per-address operation mode of 0, 1 or 2 from Bluetooth profile connection states and
 * keeps the latest result in a static map. isLowLatencyMode reads the cache first. On a miss it
 * calls resolveOperationMode with no known states, so each state is queried live, and then stores
 * the result. putCachedMode broadcasts a change intent whenever the stored mode for an address
 * changes, which needs the static context to be set beforehand. Cache reads and writes synchronize
 * on the instance they are called through.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.consent.AddressUtils;
import util.AppUtils;
import app.bluetooth2.LeAudioStateManager;
import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;
import logging.AppLog;

import java.util.HashMap;

public final class BtOperationMode {
    public static Context context;
    public static final BtOperationMode INSTANCE = new BtOperationMode();
    public static HashMap<String, Integer> operationModeCache = new HashMap<>();
    public static final ProfileStateReceiver receiver = new ProfileStateReceiver(0);

    // With LE audio connected the mode is 1 or 2; otherwise the given (or default) mode applies
    // only while neither headset nor A2DP is connected.
    public static int resolveOperationMode(String address, Integer operationMode, Integer headsetProfileState, Integer a2dpProfileState, Integer leaProfileState) {
        int mode = 0;
        BluetoothDevice device = AddressUtils.getBluetoothDevice(address);
        // Without an explicit mode, the fallback is 2 when the device is in
        // AppUtils.getDeviceList() and 0 otherwise, including when the address yields no device.
        int mode2 = operationMode != null
                ? operationMode.intValue()
                : (device == null || !AppUtils.getDeviceList().contains(device)) ? 0 : 2;
        // A missing headset state is read from the shared headset proxy under the SharedCallbacks
        // lock, after request() makes sure the proxy was asked for; any throwable is logged and
        // counts as state 0.
        if (headsetProfileState == null) {
            int connectionState;
            synchronized (SharedCallbacks.class) {
                try {
                    ProfileProxyRequester requester = SharedCallbacks.proxyRequester;
                    requester.request();
                    BluetoothHeadset headset = SharedCallbacks.headset;
                    connectionState = headset.getConnectionState(device);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("Pearl_BluetoothHeadsetStatic", "getConnectionState() : Exception : " + e.getMessage());
                    connectionState = 0;
                }
            }
            headsetProfileState = Integer.valueOf(connectionState);
        }
        // Same lookup for A2DP, except that a missing requester is skipped and a missing proxy is
        // turned into an exception, so the state falls back to 0.
        if (a2dpProfileState == null) {
            int connectionState;
            synchronized (PlatformHelper.lock) {
                try {
                    ProfileProxyRequester requester = PlatformHelper.proxyRequester;
                    if (requester != null) {
                        requester.request();
                    }
                    BluetoothA2dp a2dp = PlatformHelper.a2dpProfile;
                    if (a2dp == null) {
                        throw new Exception("sBluetoothA2dp is null.");
                    }
                    connectionState = a2dp.getConnectionState(device);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("Pearl_BluetoothHeadsetStatic", "getConnectionState() : Exception : " + e.getMessage());
                    connectionState = 0;
                }
            }
            a2dpProfileState = Integer.valueOf(connectionState);
        }
        if (leaProfileState == null) {
            leaProfileState = Integer.valueOf(LeAudioStateManager.getIntegratedState(device));
        }
        int intValue = leaProfileState.intValue();
        // For the classic profiles, 2 is BluetoothProfile.STATE_CONNECTED. Examples: LE 2 with
        // headset 2 gives 1; LE 2 with neither classic profile at 2 gives 2; LE 0 with A2DP 2
        // gives 0; LE 0 with nothing connected, no explicit mode and a listed device gives 2.
        if (intValue == 2) {
            mode = (headsetProfileState.intValue() == 2 || a2dpProfileState.intValue() == 2) ? 1 : 2;
        } else {
            if (headsetProfileState.intValue() != 2 && a2dpProfileState.intValue() != 2) {
                mode = mode2;
            }
        }
        return mode;
    }

    public static final boolean isLowLatencyMode(String address) {
        BtOperationMode instance = INSTANCE;
        Integer cachedMode = instance.getCachedMode(address);
        if (cachedMode == null) {
            cachedMode = Integer.valueOf(resolveOperationMode(address, null, null, null, null));
            instance.putCachedMode(cachedMode.intValue(), address);
        }
        // Only mode 2 counts as low latency, and a cached value is returned without querying the
        // profiles again.
        return cachedMode.intValue() == 2;
    }

    public final synchronized Integer getCachedMode(String str) {
        HashMap<String, Integer> hashMap;
        hashMap = operationModeCache;
        return hashMap.get(str);
    }

    public final synchronized void putCachedMode(int i, String str) {
        // The old value is read before the put so a change can be detected, and this nested
        // synchronized call re-enters the same monitor. A repeat of the same mode returns quietly,
        // while a first value for an address (old value null) is always broadcast.
        Integer cachedMode = getCachedMode(str);
        HashMap<String, Integer> hashMap = operationModeCache;
        hashMap.put(str, Integer.valueOf(i));
        if (cachedMode != null && cachedMode.intValue() == i) {
            return;
        }
        AppLog.info("Pearl_BluetoothOperationMode", "putOperationModeToCache() : " + AddressUtils.maskAddress(str) + " : " + cachedMode + " -> " + i);
        Intent intent = new Intent("com.samsung.accessory.pearlmgr.ACTION_BT_OPERATION_MODE_CHANGED");
        intent.putExtra("address", str);
        intent.putExtra("mode", i);
        SendBroadcastUtil.sendBroadcastInternal(context, intent);
        AppLog.info("Pearl_BluetoothOperationMode", "sendChangedBroadcast() : ACTION_BT_OPERATION_MODE_CHANGED");
    }
}

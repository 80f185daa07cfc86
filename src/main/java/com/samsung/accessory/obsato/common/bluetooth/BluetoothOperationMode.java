/*
 * Works out, per device address, which of three operation modes (0, 1 or 2, named SPP, HFP and LE
 * audio) a device is in, caches the result, and broadcasts ACTION_BT_OPERATION_MODE_CHANGED
 * whenever a cached value is first set or changes. get computes and caches a mode on the first
 * lookup. After that, connection-state broadcasts picked up by RECEIVER recompute it, but only for
 * addresses already in the cache. initialize must run before any lookup. destroy nulls the cache,
 * so lookups fail until initialize runs again.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.common.bluetooth.leaudio.BluetoothLeAudioDevice;
import com.samsung.accessory.obsato.common.bluetooth.leaudio.BluetoothLeAudioStaticUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import java.util.HashMap;
import java.util.Map;

import braladex.android.util.Log;

public class BluetoothOperationMode {
    private static final String TAG = "Pearl_BluetoothOperationMode";
    private static final String ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED = "com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED";
    private static final String ACTION_BT_OPERATION_MODE_CHANGED = "com.samsung.accessory.pearlmgr.ACTION_BT_OPERATION_MODE_CHANGED";

    private static final int MODE_SPP = 0;
    private static final int MODE_HFP = 1;
    private static final int MODE_LEAUDIO = 2;

    public static Map<String, Integer> sOperationModeCache = new HashMap<>();
    public static Context sContext = null;

    /**
     * Any failure here, such as a missing device extra or an empty address, is logged and the
     * intent is dropped without touching the cache.
     */
    public static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = bluetoothDevice.getAddress();
                // A missing state extra gives -1, which calcOperationMode treats as not connected.
                int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

                if (address == null || address.length() == 0) {
                    throw new Exception("address is empty");
                }

                switch (intent.getAction()) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        onHeadsetConnectionStateChanged(address, connectionState);
                        break;
                    case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                        onA2dpConnectionStateChanged(address, connectionState);
                        break;
                    case ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED:
                        onLeAudioDeviceConnectionStateChanged(address, connectionState);
                        break;
                }
            } catch (Throwable e) {
                Log.e(TAG, "onReceive() : Exception : " + e.getMessage());
            }
        }
    };

    /**
     * Matches exactly the three actions that the switch in RECEIVER handles.
     */
    public static final class ReceiverFilter extends IntentFilter {
        public ReceiverFilter() {
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            addAction(ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED);
        }
    }

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        // Recreates the cache after an earlier destroy set it to null.
        if (sOperationModeCache == null) {
            sOperationModeCache = new HashMap<>();
        }

        // The receiver is tied to this context; destroy unregisters it through the same stored
        // sContext.
        context.registerReceiver(RECEIVER, new ReceiverFilter());
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");
        sContext.unregisterReceiver(RECEIVER);
        sContext = null;

        sOperationModeCache.clear();
        sOperationModeCache = null;
    }

    /**
     * Only addresses that get has already cached are updated; events for other devices are
     * ignored.
     */
    public static void onHeadsetConnectionStateChanged(String address, int connectionState) {
        Integer mode = getOperationModeFromCache(address);
        if (mode != null) {
            // The state from the intent stands in for the headset profile, while A2DP and LE audio
            // are queried live. The cached mode becomes the fallback, so if nothing is connected
            // the previous mode is kept.
            mode = calcOperationMode(address, mode, connectionState, null, null);
            putOperationModeToCache(address, mode);
        }
    }

    public static void onA2dpConnectionStateChanged(String address, int connectionState) {
        Integer mode = getOperationModeFromCache(address);
        if (mode != null) {
            mode = calcOperationMode(address, mode, null, connectionState, null);
            putOperationModeToCache(address, mode);
        }
    }

    public static void onLeAudioDeviceConnectionStateChanged(String address, int connectionState) {
        Integer mode = getOperationModeFromCache(address);
        if (mode != null) {
            mode = calcOperationMode(address, mode, null, null, connectionState);
            putOperationModeToCache(address, mode);
        }
    }

    /**
     * The first lookup computes every state live and caches the result, which also sends the
     * changed broadcast. Example: a bonded LE audio device with nothing connected yields 2.
     */
    public static int get(String address) {
        Integer mode = getOperationModeFromCache(address);
        if (mode == null) {
            mode = calcOperationMode(address, null, null, null, null);
            putOperationModeToCache(address, mode);
        }
        return mode;
    }

    public static synchronized Integer getOperationModeFromCache(String address) {
        return sOperationModeCache.get(address);
    }

    public static synchronized void putOperationModeToCache(String address, int mode) {
        final Integer old = getOperationModeFromCache(address);
        sOperationModeCache.put(address, mode);

        // old is unboxed for this comparison, so it is numeric. A first insert always broadcasts,
        // and rewriting the same value (say 0 to 0) sends nothing.
        if (old == null || old != mode) {
            Log.v(TAG, "putOperationModeToCache() : " + BluetoothUtil.privateAddress(address) + " : " + old + " -> " + mode);
            sendChangedBroadcast(address, mode);
        }
    }

    public static void sendChangedBroadcast(String address, int mode) {
        Intent intent = new Intent(ACTION_BT_OPERATION_MODE_CHANGED);
        intent.putExtra("address", address);
        intent.putExtra("mode", mode);
        SendBroadcastUtil.sendBroadcastInternal(sContext, intent);
        Log.v(TAG, "sendChangedBroadcast() : ACTION_BT_OPERATION_MODE_CHANGED");

    }

    /**
     * Each null argument means that value is fetched live; a non-null one, usually taken from a
     * broadcast, overrides the query.
     */
    public static int calcOperationMode(String address, Integer mode, Integer connectionStateHeadset, Integer connectionStateA2dp, Integer connectionStateLeAudio) {
        // Null for an address that is not bonded; getDefaultMode then gives SPP, and the state
        // queries receive the null device.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBondedDevice(address);

        // A cached mode takes priority over the device-type default, so a device keeps its last
        // mode while nothing is connected.
        int defaultMode = mode != null ? mode : getDefaultMode(bluetoothDevice);
        connectionStateHeadset = connectionStateHeadset != null ? connectionStateHeadset : BluetoothHeadsetStatic.getConnectionState(bluetoothDevice);
        connectionStateA2dp = connectionStateA2dp != null ? connectionStateA2dp : BluetoothA2dpStatic.getConnectionState(bluetoothDevice);
        connectionStateLeAudio = connectionStateLeAudio != null ? connectionStateLeAudio : BluetoothLeAudioDevice.getConnectionState(bluetoothDevice);

        int newMode = defaultMode;

        // Examples: LE audio connected with A2DP also connected gives 1 (HFP); LE audio not
        // connected but the headset connected gives 0 (SPP); nothing connected gives defaultMode.
        if (connectionStateLeAudio == BluetoothProfile.STATE_CONNECTED) {
            // LEA connected
            if (connectionStateHeadset != BluetoothProfile.STATE_CONNECTED && connectionStateA2dp != BluetoothProfile.STATE_CONNECTED) {
                // LEA Only connected
                newMode = MODE_LEAUDIO;
            } else {
                // LEA + HFP/A2DP connected
                newMode = MODE_HFP;
            }
        } else {
            // LEA NOT connected
            if (connectionStateHeadset == BluetoothProfile.STATE_CONNECTED || connectionStateA2dp == BluetoothProfile.STATE_CONNECTED) {
                // HFP/A2DP connected
                newMode = MODE_SPP;
            } else {
                // HFP/A2DP NOT connected
                newMode = defaultMode;
            }
        }

        return newMode;
    }

    /**
     * LE audio devices start in mode 2 and every other device, including a null one, starts in
     * SPP.
     */
    public static int getDefaultMode(BluetoothDevice bluetoothDevice) {
        return (bluetoothDevice != null && BluetoothLeAudioStaticUtil.isLeAudioDevice(bluetoothDevice)) ? MODE_LEAUDIO : MODE_SPP;
    }

    /**
     * Goes through get, so it may compute and cache a mode and send the changed broadcast on a
     * first call.
     */
    public static boolean isLeAudioOnlyMode(String address) {
        return get(address) == MODE_LEAUDIO;
    }
}

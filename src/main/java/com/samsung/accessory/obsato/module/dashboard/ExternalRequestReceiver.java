/*
 * Handles broadcast requests to connect or disconnect a Bluetooth device given by address, acting
 * on both the headset and A2DP profiles through the BluetoothManager held statically by
 * Application. onReceive chooses connectDevice or disconnectDevice from the action, passes the
 * "device_address" extra, and logs any exception they throw, so no failure escapes the receiver.
 * Both helpers need a ready manager and an address that resolves to a device, then call both
 * profiles and report partial or total failure by throwing.
 */
package com.samsung.accessory.obsato.module.dashboard;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.consent.AddressUtils;

import app.bluetooth3.BluetoothManager;

public class ExternalRequestReceiver extends BroadcastReceiver {

    /**
     * Throws if the manager is missing or not ready, or if the address gives no device; otherwise
     * it returns only when both profile connects report true.
     */
    public static void connectDevice(String macAddress) throws Exception {

        Log.i("Pearl_ExternalRequestReceiver", "connectDevice() : " + AddressUtils.toLogString(macAddress));
        BluetoothManager bluetoothManager = Application.bluetoothManager;
        if (bluetoothManager == null || !bluetoothManager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }
        BluetoothDevice device = AddressUtils.getRemoteDevice(macAddress);
        if (device == null) {
            throw new Exception("device == null");
        }
        // Both results are stored before any check, so the A2DP connect is attempted even when the
        // headset connect fails.
        boolean headsetConnected = bluetoothManager.connectHeadset(device);
        boolean a2dpConnected = bluetoothManager.connectA2dp(device);
        // Outcomes: both true returns; headset true with A2DP false throws the A2DP message; A2DP
        // true with headset false throws the headset message; both false skips this block and
        // reaches the final throw.
        if (headsetConnected || a2dpConnected) {
            if (!headsetConnected) {
                throw new Exception("connectHeadset(device) == false");
            } else if (!a2dpConnected) {
                throw new Exception("connectA2dp(device) == false");
            } else {
                return;
            }
        }
        throw new Exception("connectHeadset(device) == false && disconnectA2dp(device) == false");
    }

    /**
     * Same preconditions and outcome rules as connectDevice, using the disconnect calls for both
     * profiles.
     */
    public static void disconnectDevice(String str) throws Exception {
        Log.i("Pearl_ExternalRequestReceiver", "disconnectDevice() : " + AddressUtils.toLogString(str));
        BluetoothManager bluetoothManager = Application.bluetoothManager;
        if (bluetoothManager == null || !bluetoothManager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }
        BluetoothDevice device = AddressUtils.getRemoteDevice(str);
        if (device == null) {
            throw new Exception("device == null");
        }
        // Both disconnects run before either result is checked, so one profile failing does not
        // stop the other.
        boolean headsetDisconnected = bluetoothManager.disconnectHeadset(device);
        boolean a2dpDisconnected = bluetoothManager.disconnectA2dp(device);
        if (headsetDisconnected || a2dpDisconnected) {
            if (!headsetDisconnected) {
                throw new Exception("disconnectHeadset(device) == false");
            } else if (!a2dpDisconnected) {
                throw new Exception("disconnectA2dp(device) == false");
            } else {
                return;
            }
        }
        throw new Exception("disconnectHeadset(device) == false && disconnectA2dp(device) == false");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("Pearl_ExternalRequestReceiver", "onReceive()");
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Read before the action is checked, and may be null when the sender omitted the extra.
        String stringExtra = intent.getStringExtra("device_address");
        action.getClass();
        // Actions other than the connect and disconnect requests are ignored without logging.
        if (!action.equals("com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST")) {
            if (action.equals("com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST")) {
                try {
                    disconnectDevice(stringExtra);
                } catch (Exception e) {
                    Log.i("Pearl_ExternalRequestReceiver", "ACTION_DISCONNECT_REQUEST error = " + e);
                }
            }
        } else {
            try {
                connectDevice(stringExtra);
            } catch (Exception e) {
                Log.i("Pearl_ExternalRequestReceiver", "ACTION_CONNECT_REQUEST error = " + e);
            }
        }
    }
}

/*
 * Connects or disconnects a bonded device named by the "device_address" extra, over both the
 * headset and A2DP profiles, through the app's BluetoothManager. Each failure is thrown as an
 * exception, and onReceive only logs it, so the sender gets no result back. Unknown actions are
 * ignored.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager;

import braladex.android.util.Log;

public class ExternalRequestReceiver extends BroadcastReceiver {
    private static final String TAG = "Pearl_" + ExternalRequestReceiver.class.getSimpleName();

    private static final String ACTION_CONNECT_REQUEST = "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST";
    public static final String ACTION_DISCONNECT_REQUEST = "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST";

    private static final String EXTRA_HEADSET_ADDR = "device_address";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive()");

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Read once for both actions; a missing extra gives null, which is passed on as is.
        String addr = intent.getStringExtra(EXTRA_HEADSET_ADDR);

        switch(action) {
            case ACTION_CONNECT_REQUEST:
                // Catching Exception here keeps any failure, runtime ones included, from escaping
                // onReceive.
                try {
                    connectDevice(addr);
                } catch (Exception e) {
                    Log.i(TAG, "ACTION_CONNECT_REQUEST error = " + e);
                }
                break;

            case ACTION_DISCONNECT_REQUEST:
                try {
                    disconnectDevice(addr);
                } catch (Exception e) {
                    Log.i(TAG, "ACTION_DISCONNECT_REQUEST error = " + e);
                }
                break;

            default:
                break;
        }
    }

    public void connectDevice(String addr) throws Exception {
        // The address is logged through privateAddress rather than written out in full.
        Log.i(TAG, "connectDevice() : " + BluetoothUtil.privateAddress(addr));

        boolean resultHeadset;
        boolean resultA2dp;
        BluetoothManager manager = Application.bluetoothManager;
        // A missing or unready manager fails before any device lookup is made.
        if (manager == null || !manager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }

        // Only already bonded devices are handled; an unknown address ends in an exception.
        BluetoothDevice device = BluetoothUtil.getBondedDevice(addr);
        if (device == null) {
            throw new Exception("device == null");
        }

        // Both profiles are tried even if the first fails, so one profile can end up connected
        // while the call still throws.
        resultHeadset = manager.connectHeadset(device);
        resultA2dp = manager.connectA2dp(device);

        // Both failing gives the combined message; otherwise the single failing profile is named,
        // and both succeeding returns normally. For example, headset true and A2DP false throws
        // "connectA2dp(device) == false".
        if (!resultHeadset && !resultA2dp) {
            throw new Exception("connectHeadset(device) == false && disconnectA2dp(device) == false");
        }

        if (!resultHeadset) {
            throw new Exception("connectHeadset(device) == false");
        }

        if (!resultA2dp) {
            throw new Exception("connectA2dp(device) == false");
        }
    }

    /**
     * Mirrors connectDevice: same readiness and bond checks, both profiles tried, and the same
     * order of failure messages.
     */
    public final void disconnectDevice(String addr) throws Exception {
        Log.i(TAG, "disconnectDevice() : " + BluetoothUtil.privateAddress(addr));

        boolean resultHeadset;
        boolean resultA2dp;
        BluetoothManager manager = Application.bluetoothManager;
        if (manager == null || !manager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }

        BluetoothDevice device = BluetoothUtil.getBondedDevice(addr);
        if (device == null) {
            throw new Exception("device == null");
        }

        resultHeadset = manager.disconnectHeadset(device);
        resultA2dp = manager.disconnectA2dp(device);

        if (!resultHeadset && !resultA2dp) {
            throw new Exception("disconnectHeadset(device) == false && disconnectA2dp(device) == false");
        }

        if (!resultHeadset) {
            throw new Exception("disconnectHeadset(device) == false");
        }

        if (!resultA2dp) {
            throw new Exception("disconnectA2dp(device) == false");
        }
    }
}

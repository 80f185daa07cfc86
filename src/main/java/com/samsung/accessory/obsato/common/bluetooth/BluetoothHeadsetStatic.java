/*
 * Keeps one process-wide BluetoothHeadset profile proxy in static fields and answers headset
 * connection-state queries through it. initialize stores the context and asks the platform for the
 * proxy; the platform then calls sProxyServiceListener, which hands the proxy (or null on
 * disconnect) to apply. apply broadcasts a ready action only when a proxy first appears.
 * initialize must run before apply or getConnectionState, because both rely on sContext and
 * sProfileProxyRequester; destroy closes the proxy and clears the field.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import braladex.android.util.Log;

public class BluetoothHeadsetStatic {
    private static final String TAG = "Pearl_BluetoothHeadsetStatic";
    private static final int PROFILE = BluetoothProfile.HEADSET;

    public static BluetoothProfileProxyRequester sProfileProxyRequester = null;
    public static BluetoothHeadset sBluetoothHeadset = null;
    public static Context sContext = null;

    public static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
            // Callbacks for any other profile are ignored, so this listener only ever stores a
            // headset proxy.
            if (profile == PROFILE) {
                apply((BluetoothHeadset)proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            if (profile == PROFILE) {
                // Clearing the proxy makes later getConnectionState calls fall back to
                // STATE_DISCONNECTED until the service connects again.
                apply((BluetoothHeadset)null);
            }
        }
    };

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        sProfileProxyRequester = new BluetoothProfileProxyRequester(context, sProxyServiceListener, PROFILE);
        sProfileProxyRequester.ensureRequest();
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(PROFILE, sBluetoothHeadset);
        sBluetoothHeadset = null;
    }

    public static synchronized void apply(BluetoothHeadset bluetoothHeadset) {
        BluetoothHeadset oldInstance = sBluetoothHeadset;
        sBluetoothHeadset = bluetoothHeadset;
        // Only the null-to-proxy transition sends the ready broadcast; swapping one proxy for
        // another, or clearing it, sends nothing.
        if (oldInstance == null && bluetoothHeadset != null) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, "com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_HEADSET_STATIC_READY");
        }
    }

    public static synchronized int getConnectionState(BluetoothDevice device) {
        try {
            // Retries the proxy request if no earlier request got through; the proxy itself
            // arrives later through the listener, not here.
            sProfileProxyRequester.ensureRequest();
            // Before the proxy connects sBluetoothHeadset is null, so this throws and the catch
            // reports STATE_DISCONNECTED.
            return sBluetoothHeadset.getConnectionState(device);
        } catch (Throwable e) {
            logException("getConnectionState", e);
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    public static void logException(String method, Throwable e) {
        e.printStackTrace();
        Log.e(TAG, method + "() : Exception : " + e.getMessage());
    }
}

/*
 * Keeps one process-wide A2DP proxy in static fields and updates it from the profile service
 * callbacks. initialize stores the context and builds a proxy requester that reports to
 * sProxyServiceListener. The connect and disconnect callbacks pass the proxy, or null, to apply.
 * getConnectionState re-requests the proxy before each query, and destroy closes the proxy and
 * clears it. Every method but logException is synchronized on the class.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.obsato.common.util.SendBroadcastUtil;

import braladex.android.util.Log;

public class BluetoothA2dpStatic {


    /**
     * apply uses this as the broadcast context, so initialize must run before apply can send its
     * broadcast.
     */
    static public Context sContext;

    static public BluetoothA2dp sBluetoothA2dp;

    static public BluetoothProfileProxyRequester sProfileProxyRequester;

    static public final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profileId, BluetoothProfile proxy) {

            Log.i("Pearl_BluetoothHeadsetStatic", "onServiceConnected() : profile=" + profileId + ", proxy=" + proxy);

            // Other profiles are ignored, because the cast below holds only for an A2DP proxy.
            if (profileId != BluetoothProfile.A2DP) return;

            BluetoothA2dpStatic.apply((BluetoothA2dp) proxy);
        }

        @Override
        public void onServiceDisconnected(int profileId) {

            Log.i("Pearl_BluetoothHeadsetStatic", "onServiceDisconnected() : profile=" + profileId);

            if (profileId != BluetoothProfile.A2DP) return;

            BluetoothA2dpStatic.apply(null);
        }
    };


    static public synchronized void initialize(final Context context) {

        Log.i("Pearl_BluetoothHeadsetStatic", "initialize()");

        BluetoothA2dpStatic.sContext = context;

        BluetoothProfileProxyRequester requester = new BluetoothProfileProxyRequester(context, BluetoothA2dpStatic.sProxyServiceListener, BluetoothProfile.A2DP);

        BluetoothA2dpStatic.sProfileProxyRequester = requester;

        BluetoothA2dpStatic.sProfileProxyRequester.ensureRequest();
    }

    static public synchronized void destroy() {

        Log.i("Pearl_BluetoothHeadsetStatic", "destroy()");

        // A null proxy is only logged by closeProfileProxy. The static field is cleared afterwards.
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.A2DP, BluetoothA2dpStatic.sBluetoothA2dp);

        BluetoothA2dpStatic.sBluetoothA2dp = null;
    }

    static public synchronized void apply(final BluetoothA2dp a2dp) {

        BluetoothA2dp old = BluetoothA2dpStatic.sBluetoothA2dp;

        BluetoothA2dpStatic.sBluetoothA2dp = a2dp;

        // The ready broadcast goes out only on the change from null to a proxy. Replacing one
        // proxy with another, or clearing it, sends nothing.
        if (old == null && a2dp != null) {

            SendBroadcastUtil.sendBroadcastInternal(BluetoothA2dpStatic.sContext, "com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_A2DP_STATIC_READY");
        }
    }

    static public synchronized int getConnectionState(final BluetoothDevice device) {

        try {

            // Each query first makes sure a proxy request is active. If initialize never ran, the
            // requester is null, and the call ends in the catch.
            BluetoothA2dpStatic.sProfileProxyRequester.ensureRequest();

            int ret = BluetoothA2dpStatic.sBluetoothA2dp.getConnectionState(device);

            return ret;
        } catch (Throwable e) {

            logException("getConnectionState", e);

            // A missing proxy, or any other failure, reads as disconnected.
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    static public void logException(final String funcName, final Throwable e) {

        e.printStackTrace();

        Log.e("Pearl_BluetoothHeadsetStatic", funcName + "() : Exception : " + e.getMessage());
    }
}

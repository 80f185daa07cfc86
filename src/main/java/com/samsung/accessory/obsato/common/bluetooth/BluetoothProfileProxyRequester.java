/*
 * Asks the default Bluetooth adapter for one profile proxy on behalf of a listener. mRequested
 * becomes true only after getProfileProxy returns without throwing, so a failed attempt, such as
 * one with no adapter, leaves it false and the next ensureRequest tries again.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import braladex.android.util.Log;

public class BluetoothProfileProxyRequester {
    private static final String TAG = "Pearl_BluetoothProfileProxyRequester";

    public final Context mContext;
    public final BluetoothProfile.ServiceListener mListener;
    public final int mProfile;

    public boolean mRequested;

    public BluetoothProfileProxyRequester(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        mContext = context;
        mListener = listener;
        mProfile = profile;
    }

    public final synchronized void request() {
        try {
            // A repeated request is logged as an error instead of asking the adapter a second
            // time.
            if (mRequested) {
                throw new Throwable("mRequested == true");
            }

            BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, mListener, mProfile);
            mRequested = true;
        } catch (Throwable e) {
            Log.e(TAG, "request() : Exception : " + e.getMessage());
        }
    }

    /**
     * This check is outside the lock, but request rechecks mRequested while holding it, so two
     * racing callers still send at most one successful request.
     */
    public void ensureRequest() {
        if (!mRequested) {
            request();
        }
    }
}

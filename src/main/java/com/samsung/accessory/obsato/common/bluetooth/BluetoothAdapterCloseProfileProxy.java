/*
 * Hands a profile proxy back to the default adapter with closeProfileProxy. A null proxy, a
 * missing adapter or any other error is only logged as a warning and is never thrown.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import braladex.android.util.Log;

public class BluetoothAdapterCloseProfileProxy {

    static public void closeProfileProxy(final int profileId, final BluetoothProfile proxy) {

        try {

            if (proxy == null) throw new Exception("proxy == null");

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            adapter.closeProfileProxy(profileId, proxy);
        } catch (Throwable e) {

            Log.w("Pearl_BluetoothAdapterCloseProfileProxy", "closeProfileProxy() : Exception : " + e.getMessage());
        }
    }
}

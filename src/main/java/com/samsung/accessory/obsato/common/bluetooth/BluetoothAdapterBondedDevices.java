/*
 * Delivers the adapter's bonded device set through a callback: onSuccess with the set, or onError
 * with the text of whatever failed, after logging it. A disabled adapter and a null set are both
 * raised as exceptions, so they take the same error path.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

import java.util.Set;

public class BluetoothAdapterBondedDevices {

    // Callers override both methods; the defaults must not be reached.
    static public class Callback<T> {

        public void onSuccess(T data) {

            throw null;
        }

        public void onError(String errorMsg) {

            throw null;
        }
    }


    static public void get(final Callback<Set<BluetoothDevice>> callback) {

        try {

            if (!getAdapter().isEnabled()) throw new Exception("BluetoothAdapter.isEnabled() == false");

            Set<BluetoothDevice> bondedDevices = getAdapter().getBondedDevices();

            if (bondedDevices == null) throw new Exception("bondedDevices == null");

            // An exception thrown from inside onSuccess is caught as well, so onError can follow a
            // call to onSuccess.
            callback.onSuccess(bondedDevices);
        } catch (Throwable e) {

            TLog.w(e);

            callback.onError(e.toString());
        }
    }

    static public BluetoothAdapter getAdapter() {

        return BluetoothAdapter.getDefaultAdapter();
    }
}

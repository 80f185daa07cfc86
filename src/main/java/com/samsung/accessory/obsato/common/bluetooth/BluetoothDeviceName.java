/*
 * Returns a device's name from getName. If the call throws, for example when the wrapped device is
 * null, it logs and returns null.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

public class BluetoothDeviceName {

    public final BluetoothDevice mBluetoothDevice;


    public BluetoothDeviceName(final BluetoothDevice bluetoothDevice) {

        this.mBluetoothDevice = bluetoothDevice;
    }

    public String get() {

        try {

            String ret = this.mBluetoothDevice.getName();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}

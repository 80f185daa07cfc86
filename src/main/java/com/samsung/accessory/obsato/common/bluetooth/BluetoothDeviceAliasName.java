/*
 * Returns a display name for a device. It takes the alias from BluetoothDeviceAlias, or, when that
 * is null, the name from BluetoothDeviceName, which may itself be null.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceAliasName {

    public final BluetoothDevice mBluetoothDevice;


    public BluetoothDeviceAliasName(final BluetoothDevice bluetoothDevice) {

        this.mBluetoothDevice = bluetoothDevice;
    }

    public String get() {

        BluetoothDeviceAlias deviceAlias = new BluetoothDeviceAlias(this.mBluetoothDevice);

        String ret = deviceAlias.get();

        if (ret == null) {

            BluetoothDeviceName deviceName = new BluetoothDeviceName(this.mBluetoothDevice);

            ret = deviceName.get();
        }

        return ret;
    }
}

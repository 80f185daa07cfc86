/*
 * Reads and writes a device's manufacturer data bytes by invoking semGetManufacturerData and
 * semSetManufacturerData through reflection. get returns null when the read fails. set returns
 * true only when the write call itself returns true.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothDeviceManufacturerData {

    public final BluetoothDevice mBluetoothDevice;


    public BluetoothDeviceManufacturerData(final BluetoothDevice bluetoothDevice) {

        this.mBluetoothDevice = bluetoothDevice;
    }

    public byte[] get() {

        byte[] ret = this.invokeSemGetManufacturerData();

        return ret;
    }

    public final byte[] invokeSemGetManufacturerData() {

        try {

            Method method = BluetoothDevice.class.getMethod("semGetManufacturerData");
            byte[] ret = (byte[]) method.invoke(this.mBluetoothDevice);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public boolean set(final byte[] data) {

        Boolean ret = this.invokeSemSetManufacturerData(data);

        // A null, meaning the reflective call failed, and a false both give false.
        boolean ok = (ret != null && ret);

        return ok;
    }

    public final Boolean invokeSemSetManufacturerData(final byte[] data) {

        try {

            Method method = BluetoothDevice.class.getMethod("semSetManufacturerData", byte[].class);
            // Wrapping the array in an Object[] makes it the single argument passed to
            // semSetManufacturerData.
            Boolean ret = ((Boolean) method.invoke(this.mBluetoothDevice, new Object[] { data })).booleanValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}

/*
 * Calls the BluetoothDevice methods semGetMetadata and semSetMetadata by reflection, looking each
 * one up again on every call. If the method is missing or the call fails, the error is logged and
 * turned into null or false instead of being thrown.
 */
package com.samsung.accessory.obsato.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

import braladex.android.util.Log;

public class MetadataBluetoothDevice {
    public final BluetoothDevice mDevice;

    public MetadataBluetoothDevice (BluetoothDevice device) {
        mDevice = device;
    }

    public byte[] semGetMetadata(byte[] key) {
        try {
            Method method = BluetoothDevice.class.getMethod("semGetMetadata", byte[].class);
            return (byte[]) method.invoke(mDevice, key);
        } catch (Throwable e) {
            Log.w("MetadataBluetoothDevice", "Exception : " + e);
            return null;
        }
    }

    public boolean semSetMetadata(byte[] value) {
        try {
            Method method = BluetoothDevice.class.getMethod("semSetMetadata", byte[].class);
            // If invoke returns null, unboxing it throws, and the catch turns that into false.
            return (boolean) method.invoke(mDevice, value);
        } catch (Throwable e) {
            Log.w("MetadataBluetoothDevice", "Exception : " + e);
            return false;
        }
    }

    /**
     * Checks only that semGetMetadata exists; semSetMetadata is not checked.
     */
    public static boolean isSupport() {
        try {
            BluetoothDevice.class.getMethod("semGetMetadata", byte[].class);
            return true;
        } catch (NoSuchMethodException e) {
            Log.w("MetadataBluetoothDevice", "isSupport() : " + e);
            return false;
        }
    }
}

/*
 * Wraps a headset profile proxy so callers can start, end and query the headset connection to one
 * device. connect and disconnect find the proxy's methods by name through reflection. Every method
 * turns a thrown error into a logged warning plus false, or 0 for the state.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothHeadsetConnection {

    public final BluetoothHeadset mHeadset;


    public BluetoothHeadsetConnection(final BluetoothHeadset headset) {

        this.mHeadset = headset;
    }

    public boolean connect(final BluetoothDevice device) {

        try {

            // The method is looked up on each call. A missing method, or a null result that fails
            // unboxing, ends in the catch and gives false.
            Method method = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
            Boolean ret = (Boolean) method.invoke(this.mHeadset, device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return false;
        }
    }

    public boolean disconnect(final BluetoothDevice device) {

        try {

            Method method = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
            Boolean ret = (Boolean) method.invoke(this.mHeadset, device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return false;
        }
    }

    public int getConnectionState(final BluetoothDevice device) {

        try {

            int ret = this.mHeadset.getConnectionState(device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            // 0 equals BluetoothProfile.STATE_DISCONNECTED, so a failed query reads as
            // disconnected.
            return 0;
        }
    }
}

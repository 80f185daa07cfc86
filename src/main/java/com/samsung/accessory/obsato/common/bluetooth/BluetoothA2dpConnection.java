/*
 * Wraps an A2DP profile proxy so callers can start, end and query the audio connection to one
 * device. connect and disconnect find the proxy's methods by name through reflection and invoke
 * them. Every method turns a thrown error into a logged warning plus a neutral result: false, or 0
 * for the state.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothA2dpConnection {

    public final BluetoothA2dp mA2dp;


    public BluetoothA2dpConnection(final BluetoothA2dp a2dp) {

        this.mA2dp = a2dp;
    }

    public boolean connect(final BluetoothDevice device) {

        try {

            // The method is looked up by name on each call. If it is missing or not accessible,
            // the exception lands in the catch and the call reports false.
            Method method = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
            Boolean ret = (Boolean) method.invoke(this.mA2dp, device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return false;
        }
    }

    public boolean disconnect(final BluetoothDevice device) {

        try {

            Method method = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            Boolean ret = (Boolean) method.invoke(this.mA2dp, device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return false;
        }
    }

    public int getConnectionState(final BluetoothDevice device) {

        try {

            int ret = this.mA2dp.getConnectionState(device);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            // 0 equals BluetoothProfile.STATE_DISCONNECTED, so a failed query reads as
            // disconnected.
            return 0;
        }
    }
}

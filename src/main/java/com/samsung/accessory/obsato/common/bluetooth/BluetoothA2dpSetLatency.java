/*
 * Sets a latency value for one device on an A2DP proxy by invoking semSetLatency through
 * reflection. invokeSemSetLatency has three outcomes: true, false, or null when the method is
 * missing or throws. set folds the null into false.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothA2dpSetLatency {

    public final BluetoothA2dp mA2dp;


    public BluetoothA2dpSetLatency(final BluetoothA2dp a2dp) {

        this.mA2dp = a2dp;
    }

    public boolean set(final BluetoothDevice device, final int latency) {

        Boolean ret = this.invokeSemSetLatency(device, latency);

        // A null from the reflective call, for example on a platform without semSetLatency, counts
        // as failure.
        boolean ok = (ret != null && ret);

        return ok;
    }

    public final Boolean invokeSemSetLatency(final BluetoothDevice device, final int latency) {

        try {

            Method method = BluetoothA2dp.class.getMethod("semSetLatency", BluetoothDevice.class, int.class);
            Boolean ret = ((Boolean) method.invoke(this.mA2dp, device, latency)).booleanValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}

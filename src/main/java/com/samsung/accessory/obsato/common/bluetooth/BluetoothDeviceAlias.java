/*
 * Reads and writes a device's alias by reflection, trying the sem-prefixed method first and the
 * plain one when that yields null. Each invoke method returns null on any failure, and that null
 * is the signal to fall back. get returns whatever string or null results, and set folds a final
 * null into false.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

import java.lang.reflect.Method;

public class BluetoothDeviceAlias {

    public final BluetoothDevice mBluetoothDevice;


    public BluetoothDeviceAlias(final BluetoothDevice bluetoothDevice) {

        this.mBluetoothDevice = bluetoothDevice;
    }

    public String get() {

        String ret = this.invokeSemGetAlias();

        // The fallback also runs when semGetAlias succeeds but returns null.
        if (ret == null) ret = this.invokeGetAlias();

        return ret;
    }

    public final String invokeSemGetAlias() {

        try {

            Method method = BluetoothDevice.class.getMethod("semGetAlias");
            String ret = (String) method.invoke(this.mBluetoothDevice);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public final String invokeGetAlias() {

        try {

            Method method = BluetoothDevice.class.getMethod("getAlias");
            String ret = (String) method.invoke(this.mBluetoothDevice);

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public boolean set(final String alias) {

        Boolean ret = this.invokeSemSetAlias(alias);

        // Only a null from the first call triggers the fallback; a false result is kept as
        // failure.
        if (ret == null) ret = this.invokeSetAlias(alias);

        boolean ok = (ret != null && ret);

        return ok;
    }

    public final Boolean invokeSemSetAlias(final String alias) {

        try {

            Method method = BluetoothDevice.class.getMethod("semSetAlias", String.class);
            Boolean ret = ((Boolean) method.invoke(this.mBluetoothDevice, alias)).booleanValue();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }

    public final Boolean invokeSetAlias(final String alias) {

        try {

            Method method = BluetoothDevice.class.getMethod("setAlias", String.class);
            Integer ret = (Integer) method.invoke(this.mBluetoothDevice, alias);

            // setAlias reports an int status, which counts as success only when it is 0; any other
            // value gives false. A null Integer throws on the comparison, so the catch returns
            // null.
            return ret == 0;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}

/*
 * Asks an A2DP proxy whether a codec, chosen by the fixed value 8, is supported and enabled for a
 * device. It invokes semIsCodecSupported and semIsCodecEnabled through reflection. Each invoke
 * method returns true, false, or null when the call fails. The public methods log that raw value,
 * then fold null into false.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothA2dpUhq {
    public final BluetoothA2dp mA2dp;

    public BluetoothA2dpUhq(final BluetoothA2dp a2dp) {
        this.mA2dp = a2dp;
    }

    public Boolean isCodecSupported(final BluetoothDevice device) {
        Boolean ret = this.invokeSemIsCodecSupported(device);
        Log.i("Pearl_BluetoothA2dpUhq", "isCodecSupported = " + ret);
        // A primitive boolean is boxed on return, so callers never get null from this method.
        boolean ok = (ret != null && ret);
        return ok;
    }

    public Boolean isCodecEnabled(final BluetoothDevice device) {
        Boolean ret = this.invokeSemIsCodecEnabled(device);
        Log.i("Pearl_BluetoothA2dpUhq", "isCodecEnabled = " + ret);
        boolean ok = (ret != null && ret);
        return ok;
    }

    public final Boolean invokeSemIsCodecSupported(final BluetoothDevice device) {

        try {

            Method method = BluetoothA2dp.class.getMethod("semIsCodecSupported", BluetoothDevice.class, int.class);
            Boolean ret = ((Boolean) method.invoke(this.mA2dp, device, 8)).booleanValue();

            return ret;
        } catch (Throwable e) {

            // Failures are logged at info level with the exception text only, with no stack trace.
            Log.i("Pearl_BluetoothA2dpUhq", "invokeSemIsCodecSupported error = " + e);

            return null;
        }
    }

    public final Boolean invokeSemIsCodecEnabled(final BluetoothDevice device) {

        try {

            Method method = BluetoothA2dp.class.getMethod("semIsCodecEnabled", BluetoothDevice.class, int.class);
            Boolean ret = ((Boolean) method.invoke(this.mA2dp, device, 8)).booleanValue();

            return ret;
        } catch (Throwable e) {

            Log.i("Pearl_BluetoothA2dpUhq", "invokeSemIsCodecEnabled error = " + e);

            return null;
        }
    }
}

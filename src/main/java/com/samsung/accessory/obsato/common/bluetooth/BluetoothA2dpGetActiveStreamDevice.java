/*
 * Asks the held A2DP proxy for its active stream device through semGetActiveStreamDevice. It
 * returns null when the call throws, so callers cannot tell a failure from having no active
 * device.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.common.util.TLog;

public class BluetoothA2dpGetActiveStreamDevice {

    public final BluetoothA2dp mA2dp;


    public BluetoothA2dpGetActiveStreamDevice(final BluetoothA2dp a2dp) {

        this.mA2dp = a2dp;
    }

    public BluetoothDevice get() {

        try {

            BluetoothDevice device = this.mA2dp.semGetActiveStreamDevice();

            return device;
        } catch (Throwable e) {

            TLog.w(e);

            return null;
        }
    }
}

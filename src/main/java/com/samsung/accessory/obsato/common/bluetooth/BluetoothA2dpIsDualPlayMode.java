/*
 * Reports whether the held A2DP proxy is in dual play mode through semIsDualPlayMode; any thrown
 * error is logged and read as false.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothA2dp;

import com.samsung.accessory.obsato.common.util.TLog;

public class BluetoothA2dpIsDualPlayMode {

    public final BluetoothA2dp mA2dp;


    public BluetoothA2dpIsDualPlayMode(final BluetoothA2dp a2dp) {

        this.mA2dp = a2dp;
    }

    public boolean get() {

        try {

            boolean ret = this.mA2dp.semIsDualPlayMode();

            return ret;
        } catch (Throwable e) {

            TLog.w(e);

            return false;
        }
    }
}

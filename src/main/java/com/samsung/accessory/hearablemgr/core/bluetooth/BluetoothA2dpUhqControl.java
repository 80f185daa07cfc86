package com.samsung.accessory.hearablemgr.core.bluetooth;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothA2dpUhq;

/**
 * UHQ (the high-quality A2DP codec) for the earbuds the core service is connected to, asked
 * through the A2DP proxy; false when the phone cannot tell.
 */
public class BluetoothA2dpUhqControl {

    public static boolean isDeviceSupportedUhq() {
        return new BluetoothA2dpUhq(Application.bluetoothManager.a2dpProxy).isCodecSupported(Application.getCoreService().getConnectedDevice());
    }

    public static boolean isEnabledUhq() {
        return new BluetoothA2dpUhq(Application.bluetoothManager.a2dpProxy).isCodecEnabled(Application.getCoreService().getConnectedDevice());
    }
}

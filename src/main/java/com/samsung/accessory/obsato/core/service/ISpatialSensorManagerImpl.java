/*
 * Declares a spatial-audio sensor manager: a support check against a Context, SPP connection-state
 * updates with a sub-feature value, setting-change notifications, gyro calibrator access and
 * teardown.
 */
package com.samsung.accessory.obsato.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public interface ISpatialSensorManagerImpl {
    boolean isSupported(Context context);
    void onSppConnectionManagerStateChanged(BluetoothDevice device, int spatialAudioSubFeature);
    void notifySpatialAudioSettingUpdated(boolean enabled);
    void notifySpatialAudioHeadTrackingSettingUpdated(boolean enabled);
    IGyroCalibrator getGyroCalibrator();
    void destroy();
}

/*
 * Stands in for a spatial sensor backend that reports no support. Connection changes, destroy and
 * head-tracking updates do nothing. Spatial audio updates, support checks and calibrator requests
 * each log a warning, and the latter two return false and null.
 */
package com.samsung.accessory.obsato.core.service;

import pearl.CoreService;
import pearl.SppConnectionManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import braladex.android.util.Log;

public class SpatialSensorManagerImplEmpty implements ISpatialSensorManagerImpl {
    /**
     * The constructor arguments are ignored and no state is kept.
     */
    public SpatialSensorManagerImplEmpty(final Context context, final CoreService coreService, final SppConnectionManager sppConnectionManager) {
    }

    @Override
    public void onSppConnectionManagerStateChanged(final BluetoothDevice device, final int state) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void notifySpatialAudioSettingUpdated(boolean isSpatialAudioSettingEnabled) {
        // Only logs the requested value, so a spatial audio change made through
        // SpatialSensorManager has no further effect here.
        Log.w("Pearl_SpatialSensorManagerImplEmpty", "notifySpatialAudioSettingUpdated() : not support : " + isSpatialAudioSettingEnabled);
    }

    @Override
    public void notifySpatialAudioHeadTrackingSettingUpdated(boolean isHeadTrackingEnabled) {
    }

    /**
     * Always false, whatever context is passed.
     */
    @Override
    public boolean isSupported(final Context context) {
        Log.w("Pearl_SpatialSensorManagerImplEmpty", "isSupported() : not support : false");
        return false;
    }

    @Override
    public IGyroCalibrator getGyroCalibrator() {
        Log.w("Pearl_SpatialSensorManagerImplEmpty", "getGyroCalibrator() : not support : null");
        return null;
    }
}

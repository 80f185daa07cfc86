/*
 * Fronts a spatial-sensor implementation behind a fixed set of calls. The constructor always
 * installs SpatialSensorManagerImplEmpty, so every forwarded call reaches that no-op class.
 * Instance methods delegate one-to-one to the implementation. Static helpers fetch the single
 * instance from Application's CoreService and call the matching underscore-prefixed method, so
 * callers such as RetailExperienceAppSupport need no reference of their own.
 */
package com.samsung.accessory.obsato.core.service;

import pearl.CoreService;
import pearl.SppConnectionManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.obsato.Application;

public class SpatialSensorManager {
    /**
     * Set once in the constructor and never replaced. All behaviour of this class comes from it.
     */
    public final ISpatialSensorManagerImpl mSpatialSensorManagerImpl;

    public SpatialSensorManager(final Context context, final CoreService coreService, final SppConnectionManager sppConnectionManager) {
        mSpatialSensorManagerImpl = new SpatialSensorManagerImplEmpty(context, coreService, sppConnectionManager);
    }

    public void onSppConnectionManagerStateChanged(final BluetoothDevice device, final int state) {
        mSpatialSensorManagerImpl.onSppConnectionManagerStateChanged(device, state);
    }

    public void destroy() {
        mSpatialSensorManagerImpl.destroy();
    }

    public void _notifySpatialAudioSettingUpdated(boolean isSpatialAudioSettingEnabled) {
        mSpatialSensorManagerImpl.notifySpatialAudioSettingUpdated(isSpatialAudioSettingEnabled);
    }

    public boolean _isSupported(final Context context) {
        return mSpatialSensorManagerImpl.isSupported(context);
    }

    public IGyroCalibrator _getGyroCalibrator() {
        return mSpatialSensorManagerImpl.getGyroCalibrator();
    }

    /**
     * Requires the CoreService to exist and to hold a SpatialSensorManager, since both lookups are
     * dereferenced directly.
     */
    public static void notifySpatialAudioSettingUpdated(final boolean isSpatialAudioSettingEnabled) {
        CoreService coreService = Application.getCoreService();
        final SpatialSensorManager spatialSensorManager = coreService.getSpatialSensorManager();
        spatialSensorManager._notifySpatialAudioSettingUpdated(isSpatialAudioSettingEnabled);
    }

    public static void notifySpatialAudioHeadTrackingSettingUpdate(final boolean isHeadTrackingEnabled) {
        CoreService coreService = Application.getCoreService();
        final SpatialSensorManager spatialSensorManager = coreService.getSpatialSensorManager();
        spatialSensorManager._notifySpatialAudioHeadTrackingSettingUpdate(isHeadTrackingEnabled);
    }

    public void _notifySpatialAudioHeadTrackingSettingUpdate(boolean isHeadTrackingEnabled) {
        mSpatialSensorManagerImpl.notifySpatialAudioHeadTrackingSettingUpdated(isHeadTrackingEnabled);
    }

    /**
     * With the Empty implementation installed this always returns false, after that class logs a
     * warning.
     */
    public static boolean isSupported(final Context context) {
        final CoreService coreService = Application.getCoreService();
        final SpatialSensorManager spatialSensorManager = coreService.getSpatialSensorManager();
        return spatialSensorManager._isSupported(context);
    }

    /**
     * Returns whatever the implementation provides, which is null for the Empty implementation.
     */
    public static IGyroCalibrator getGyroCalibrator() {
        final CoreService coreService = Application.getCoreService();
        final SpatialSensorManager spatialSensorManager = coreService.getSpatialSensorManager();
        return spatialSensorManager._getGyroCalibrator();
    }
}

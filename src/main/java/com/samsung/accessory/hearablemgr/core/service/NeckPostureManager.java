/*
 * Thin front for the neck posture features: it owns a NeckManagerImpl built with the service's
 * context and connections, and forwards lifecycle calls to it. Each static method looks up the
 * manager held by the application's core service and calls the matching underscore instance
 * method, which delegates to the impl. Callers therefore need no reference to the manager, but the
 * core service must already hold one.
 */
package com.samsung.accessory.hearablemgr.core.service;

import pearl.CoreService;
import pearl.SppConnectionManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.EarbudsContextDetector;

import braladex.android.util.Log;

public class NeckPostureManager {
    private static final String TAG = "Pearl_NeckPostureManager";
    public final INeckPostureManagerImpl mNeckPostureManagerImpl;

    public NeckPostureManager(Context context, CoreService coreService, SppConnectionManager sppConnectionManager) {
        // The impl's constructor registers its broadcast receiver, so each manager must be matched
        // by exactly one destroy call.
        mNeckPostureManagerImpl = new NeckManagerImpl(context, coreService, sppConnectionManager);
    }

    public void onSppConnectionManagerStateChanged(BluetoothDevice connectedDevice, int state) {
        mNeckPostureManagerImpl.onSppConnectionManagerStateChanged(connectedDevice, state);
    }

    public void destroy() {
        mNeckPostureManagerImpl.destroy();
    }

    static public void notifyNeckSettingUpdated(String address, boolean isEnabled) {
        Application.getCoreService().getNeckPostureManager()._notifyNeckSettingUpdated(address, isEnabled);
    }

    public final void _notifyNeckSettingUpdated(String address, boolean isEnabled) {
        Log.d(TAG, "_notifyNeckSettingUpdated : " + BluetoothUtil.privateAddress(address) + "_" + isEnabled);
        mNeckPostureManagerImpl.onSettingUpdated(address, isEnabled);
    }

    static public Calibrator getNeckCalibrator() {
        return Application.getCoreService().getNeckPostureManager()._getNeckCalibrator();
    }

    public final Calibrator _getNeckCalibrator() {
        return mNeckPostureManagerImpl.getCalibrator();
    }

    static public EarbudsContextDetector getNeckContextDetector() {
        return Application.getCoreService().getNeckPostureManager()._getNeckContextDetector();
    }

    public final EarbudsContextDetector _getNeckContextDetector() {
        return mNeckPostureManagerImpl.getContextDetector();
    }

    static public boolean isCalibrationData() {
        return Application.getCoreService().getNeckPostureManager()._isCalibrationData();
    }

    public final boolean _isCalibrationData() {
        return mNeckPostureManagerImpl.isCalibrationData();
    }

    /**
     * Returns a boxed Boolean made from the instance's boolean, so it is never null once the
     * lookup succeeds. Reading it can turn the setting off when no calibration data exists.
     */
    static public Boolean getSettingNeckStretch() {
        return Application.getCoreService().getNeckPostureManager()._getSettingNeckStretch();
    }

    public final boolean _getSettingNeckStretch() {
        return mNeckPostureManagerImpl.getSettingNeckStretch();
    }
}

/*
 * Entry point that logs each lifecycle and SPP connection call, then hands it to a
 * NeckPostureTrackingImpl created along with this object. Setting changes are also recorded
 * locally per device address. The calibrator, the context detector and the calibration-data check
 * are all obtained straight from the same implementation, so they share its state.
 */
package com.samsung.sensor.hptlib;

import com.samsung.accessory.hearablemgr.necklibrary.NeckPostureTrackingInterface;
import com.samsung.sensor.hptlib.log.HptLog;

import java.util.HashMap;
import java.util.Map;

public class NeckPostureTracking {
    /**
     * Holds the latest enabled flag for each device address; a repeated address overwrites the
     * earlier value.
     */
    public Map<String, Boolean> mSettings = new HashMap<>();
    public NeckPostureTrackingInterface.SupportApi mApi;
    public NeckPostureTrackingImpl nptImpl;
    public NeckPostureTracking() {
        nptImpl = new NeckPostureTrackingImpl();
    }

    public void onCreate(NeckPostureTrackingInterface.SupportApi api, String address, boolean enabled) {
        HptLog.i("hpt_NeckPostureTracking", "onCreate() : " + api + ", " + address + ", " + enabled);
        mApi = api;
        // A null address is skipped here but still forwarded to the implementation.
        if (address != null) {
            mSettings.put(address, enabled);
        }
        nptImpl.onCreate(api, address, enabled);
    }
    public void onSettingUpdated(String address, boolean enabled) {
        HptLog.i("hpt_NeckPostureTracking", "onSettingUpdated() : " + address + ", " + enabled);
        if (address != null) {
            mSettings.put(address, enabled);
        }
        nptImpl.onSettingUpdated(address, enabled);
    }

    public void onSppConnected(String address) {
        HptLog.i("hpt_NeckPostureTracking", "onSppConnected() : " + address);
        nptImpl.onSppConnected(address);
    }

    /**
     * Only the address and message id are logged; the payload goes to the implementation unlogged.
     */
    public void onSppMessageReceived(String address, byte msgId, byte[] payload) {
        HptLog.i("hpt_NeckPostureTracking", "onSppMessageReceived() : " + address + ", " + msgId);
        nptImpl.onSppMessageReceived(address, msgId, payload);
    }

    public void onSppDisconnected(String address) {
        HptLog.i("hpt_NeckPostureTracking", "onSppDisconnected() : " + address);
        nptImpl.onSppDisconnected(address);
    }

    public void onDestroy() {
        HptLog.i("hpt_NeckPostureTracking", "onDestroy()");
        nptImpl.onDestroy();
    }

    /**
     * Delegates without caching, so the result is whatever the implementation returns at call
     * time.
     */
    public Calibrator getCalibrator() {
        return nptImpl.getCalibrator();
    }

    public boolean isExistCalibrationData(){
        return nptImpl.isExistCalibrationData();
    }

    public EarbudsContextDetector getEarbudsContextDetector(){
        return nptImpl.getEarbudsContextDetector();
    }
    public void onNeckWearingStatus(String address, boolean isLeftIn, boolean isRightIn){
        nptImpl.onNeckWearingStatus(address,isLeftIn,isRightIn);
    }
}

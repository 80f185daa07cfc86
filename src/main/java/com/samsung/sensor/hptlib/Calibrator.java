/*
 * Facade over CalibratorCore for front and neck-motion calibration. Start, stop, done,
 * accelerometer and Euler input calls are forwarded to the core. Guide and event updates flow back
 * out to the registered CalibrationListener. The constructor first sets process-wide static timing
 * values from the device model string, then builds the core on the given looper.
 */
package com.samsung.sensor.hptlib;

import android.os.Looper;

import com.samsung.sensor.hptlib.calibration.CalibratorCore;
import com.samsung.sensor.hptlib.calibration.FrontCaliData;
import com.samsung.sensor.hptlib.log.HptLog;

public class Calibrator {
    public CalibrationListener listener;
    public CalibratorCore mCalibratorCore;
    /**
     * Shared by all instances; each constructor call can overwrite it, and TOTAL_ACC_BUF_SIZE is
     * derived from it.
     */
    public static int CALIBRATION_TIME = 13000;
    public static int TOTAL_ACC_BUF_SIZE;

    public static boolean checkForBuds3 = false;

    public Calibrator(Looper calibrationLooper, CalibratorCore.Callback callback) {
        HptLog.i("hpt_Calibrator", "Calibrator create"+ HptLog.model);
        if (HptLog.model != null) {
            // Any non-null model other than exactly "Zenith_" switches to the longer time; a null
            // model keeps the current values.
            if (!HptLog.model.equals("Zenith_")) {
                checkForBuds3 = true;
                CALIBRATION_TIME = 18000;
            }
        }
            // Runs for every model: 13000 / 20 gives 650, and 18000 / 20 gives 900.
            TOTAL_ACC_BUF_SIZE = CALIBRATION_TIME / 20;

        mCalibratorCore = new CalibratorCore(calibrationLooper, callback);
    }
    public void setCalibrationListener(CalibrationListener listener){
        this.listener = listener;
    }

    public void startFrontCalibration() {
        if(mCalibratorCore != null) {
            HptLog.i("hpt_Calibrator", "CalibrationFrontModeStart");
            mCalibratorCore.startFrontCalibration();
        }
    }

    public void startNeckMotionCalibration() {
        if(mCalibratorCore != null) {
            HptLog.i("hpt_Calibrator", "CalibrationNeckMotionModeStart");
            mCalibratorCore.startNeckMotionCalibration();
        }
    }

    /**
     * These update methods forward to the listener and silently drop the call while none is set.
     */
    public void firstCalibrationGuide() {
        if(listener != null) listener.onCalibrationStartGuide();
    }

    public void updateFrontCalibrationEvent(int event) {
        if(listener != null) listener.onFrontCalibrationEvent(event);
    }

    public void updateNeckMotionCalibrationEvent(int event) {
        if(listener != null) listener.onNeckMotionModeEvent(event);
    }

    /**
     * The core-bound methods check for null because mCalibratorCore is public and could be
     * reassigned after construction.
     */
    public void forceStopFrontCalibration() {
        if(mCalibratorCore != null) mCalibratorCore.forceStopFrontCalibration();
    }
    public void forceStopNeckMotionCalibration() {
        if(mCalibratorCore != null) mCalibratorCore.forceStopNeckMotionCalibration();
    }
    public void doneFrontCalibration() {
        if(mCalibratorCore != null) mCalibratorCore.doneFrontCalibration();
    }
    public void doneNeckMotionCalibration() {
        if(mCalibratorCore != null) mCalibratorCore.doneNeckMotionCalibration();
    }
    public void setAccData(float[] acc, int leftRightCondition) {
        if(mCalibratorCore != null) mCalibratorCore.setAccData(acc, leftRightCondition);
    }
    public void setEuler(FrontCaliData data) {
        if(mCalibratorCore != null) mCalibratorCore.setEuler(data);
    }
    public void startToFindPsi() {
        if(mCalibratorCore != null) mCalibratorCore.startToFindPsi();
    }
}

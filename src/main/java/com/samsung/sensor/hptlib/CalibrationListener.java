package com.samsung.sensor.hptlib;

/**
 * Callbacks through which Calibrator reports calibration progress.
 */
public interface CalibrationListener {
    public void onCalibrationStartGuide();
    public void onFrontCalibrationEvent(int event);
    public void onNeckMotionModeEvent(int event);
}

/*
 * Callback contract through which the calibration guide and the front and neck-motion events reach
 * the client; an implementer must supply only the first three methods.
 */
package com.samsung.sensor.hptlib;

public interface CalibrationListener {
    public void onCalibrationStartGuide();
    public void onFrontCalibrationEvent(int event);
    public void onNeckMotionModeEvent(int event);
    // Status reports that a listener may ignore.
    public default void onCalibrationStatus(int status, int value) {}
    public default void onCalibrationProgress(int step, int progress) {}
    public default void onCalibrationError(int error, int detail) {}
    public default void onSensorStatus(int sensor, int status) {}
}

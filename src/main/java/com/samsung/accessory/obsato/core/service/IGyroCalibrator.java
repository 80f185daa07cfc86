/*
 * Declares gyro calibration started with a callback, plus a bias query, bias reset and cancel.
 */
package com.samsung.accessory.obsato.core.service;

public interface IGyroCalibrator {
    boolean startGyroCal(IGyroCalibrator.Callback cb);
    boolean hasGyroBias();
    void resetInUseBias();
    void cancelGyroCal();

    /**
     * Declares no methods, so an implementation passed to startGyroCal has nothing to override.
     */
    interface Callback {
    }
}

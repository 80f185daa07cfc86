package com.samsung.accessory.hearablemgr.necklibrary;

import android.content.Context;

/**
 * What the head-tracking library (com.samsung.sensor.hptlib) needs from the app: the context, the
 * serial link to the earbuds and the stored calibration angles.
 */
public interface NeckPostureTrackingInterface {

    interface SupportApi {
        Context getContext();

        boolean sendSppMessage(String address, byte id, byte[] data);

        boolean isSppConnected(String address);

        boolean putPreferenceCalibration(String address, Float[] floats);

        Float[] getPreferenceCalibration(String address);
    }
}

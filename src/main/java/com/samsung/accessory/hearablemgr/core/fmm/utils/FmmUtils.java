package com.samsung.accessory.hearablemgr.core.fmm.utils;

import com.samsung.accessory.obsato.Application;

import app.listeners.AppHelper;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;

/**
 * Offline-finding facts about the earbuds in use, as FmmConfig stores them: the lost-mode flag per
 * device address, and the serial numbers and firmware version kept for the current device.
 */
public class FmmUtils {
    public static boolean isLostDevice() {
        return AppHelper.getBooleanPreference("fmm_is_lost_device", Application.coreService.deviceState.address, false);
    }

    public static boolean isSupportedOfflineFinding() {
        return FeatureManager.isEnabled(Feature.OFFLINE_FINDING);
    }

    public static String getLeftSerialNumber() {
        return AppHelper.getStringForCurrentDevice("preference_device_info_left.serial_number", null);
    }

    public static String getRightSerialNumber() {
        return AppHelper.getStringForCurrentDevice("preference_device_info_right.serial_number", null);
    }

    public static String getFwVersion() {
        String version = Application.coreService.earbudsStatus.earbudsVersion;
        return version != null ? version : AppHelper.getStringForCurrentDevice("preference_device_fw_version", null);
    }

    /** The offline-finding protocol revision the earbuds reported; 0 before they did. */
    public static int getRevision() {
        return Application.coreService.deviceStatus.fmmRevision;
    }
}

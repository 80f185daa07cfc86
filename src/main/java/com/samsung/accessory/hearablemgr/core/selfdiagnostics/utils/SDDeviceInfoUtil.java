/*
 * Collects device details for self-diagnostics through static getters that each log the value they
 * return. The model number and name are fixed constants. The full model number and the case serial
 * and version come from Preferences with "" as the default, the firmware version and bud serials
 * come from FmmUtils, and the address comes from the core service's connected device.
 * getDeviceVersion and getBudsBtAddress turn a null result into "", while the serial getters pass
 * on whatever FmmUtils returns.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public class SDDeviceInfoUtil {
    private static final String TAG = "SDDeviceInfoUtil";

    /**
     * Preference keys read with "" as the default, so an unset key yields an empty string.
     */
    private static final String MODEL_FULL_NUMBER_PREF_KEY = "model_full_number_pref_key";
    private static final String CASE_SERIAL_NUMBER_PREF_KEY = "case_serial_number_pref_key";
    private static final String CASE_SOFTWARE_VERSION_PREF_KEY = "case_software_version_pref_key";
    /**
     * Returned as is, whatever device is connected.
     */
    private static final String BUDS_MODEL_NUMBER = "SM-R400N";
    private static final String BUDS_MODEL_NAME = "Galaxy Buds FE";

    public static String getModelFullNumber() {
        String function = "getModelFullNumber";
        String modelFullNumber = Preferences.getString(MODEL_FULL_NUMBER_PREF_KEY, "");
        SDLog.i(TAG, function, "modelFullNumber - " + modelFullNumber);

        return modelFullNumber;
    }

    public static String getModelNumber() {
        String function =  "getModelNumber";
        String modelNumber = BUDS_MODEL_NUMBER;
        SDLog.i(TAG, function, "modelNumber : " + modelNumber);

        return modelNumber;
    }

    public static String getModelName() {
        String function =  "getModelName";
        String modelName = BUDS_MODEL_NAME;
        SDLog.i(TAG, function, "modelName : " + modelName);

        return modelName;
    }

    public static String getDeviceVersion() {
        String function = "getDeviceVersion";
        String deviceVersion = FmmUtils.getFwVersion();

        // A null firmware version is turned into "" so callers always get a non-null string.
        if (deviceVersion != null) {
            SDLog.i(TAG, function, "deviceVersion : " + deviceVersion);
        } else {
            SDLog.e(TAG, function, "deviceVersion is null" + ", returning empty string");
            deviceVersion = "";
        }

        return deviceVersion;
    }

    public static String getBudsBtAddress() {
        String function = "getBudsBtAddress";
        String budsBTAddress;

        // A null result here means no device is connected, and the method then returns "".
        BluetoothDevice bluetoothDevice = Application.getCoreService().getConnectedDevice();

        if (bluetoothDevice != null) {
            budsBTAddress = bluetoothDevice.getAddress();
            // Logged through SDLog.i, so on non-eng builds the first four octets are masked in the
            // log, while the returned address stays complete.
            SDLog.i(TAG, function, "budsBTAddress : " + budsBTAddress);
        } else {
            SDLog.e(TAG, function, "bluetoothDevice is null" + ", returning empty budsBTAddress");
            budsBTAddress = "";
        }

        return budsBTAddress;
    }

    public static String getSerialRight() {
        String function =  "getSerialRight";
        // Unlike getDeviceVersion, there is no null check, so a null serial reaches the caller.
        String serialRight = FmmUtils.getRightSerialNumber();
        SDLog.i(TAG, function, "serialRight : " + serialRight);

        return serialRight;
    }

    public static String getSerialLeft() {
        String function =  "getSerialLeft";
        String serialLeft = FmmUtils.getLeftSerialNumber();
        SDLog.i(TAG, function, "serialLeft : " + serialLeft);

        return serialLeft;
    }

    public static String getCradleSerialNumber() {
        String function =  "getCradleSerialNumber";
        // Returns "" until a case serial number has been stored under this key.
        String caseSerialNumber = Preferences.getString(CASE_SERIAL_NUMBER_PREF_KEY, "");
        SDLog.i(TAG, function, "caseSerialNumber : " + caseSerialNumber);

        return caseSerialNumber;
    }

    public static String getCradleVersion() {
        String function =  "getCradleVersion";
        // Returns "" until a case software version has been stored under this key.
        String caseSoftwareVersion = Preferences.getString(CASE_SOFTWARE_VERSION_PREF_KEY, "");
        SDLog.i(TAG, function, "caseSoftwareVersion : " + caseSoftwareVersion);

        return caseSoftwareVersion;
    }
}

/*
 * Stores one boolean per device address in the shared account preference file, and reads false
 * until a value is set.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.preference;

import android.content.Context;

public class DeviceInfoPref extends SaSharedPref {

    public DeviceInfoPref(Context context) {
        super(context);
    }

    public Boolean getInfoUpdatedFlag(String deviceAddress) {
        return getBoolean(deviceAddress, false);
    }

    /**
     * Unboxing a null flag here throws NullPointerException.
     */
    public void setInfoUpdatedFlag(String deviceAddress, Boolean flag) {
        setBoolean(deviceAddress, flag);
    }

}

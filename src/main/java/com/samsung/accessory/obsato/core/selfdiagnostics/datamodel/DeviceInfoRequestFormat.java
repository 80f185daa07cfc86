/*
 * Gson-mapped request carrying one deviceInfo string, read through its getter; it is null when the
 * JSON omits the key.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequestFormat {

    @SerializedName("deviceInfo")
    @Expose
    public String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }
}

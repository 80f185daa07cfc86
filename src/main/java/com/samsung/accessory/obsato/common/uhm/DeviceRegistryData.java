/*
 * Holds one device-registry record in public, mutable fields that the single constructor fills
 * from its six arguments in order; the two Integer fields may hold null.
 */
package com.samsung.accessory.obsato.common.uhm;

public class DeviceRegistryData {
    public String packageName;
    public String deviceName;
    public String deviceFixedName;
    public String deviceId;
    public Integer lastLaunch;
    public Integer connected;

    public DeviceRegistryData(String pName, String dName, String dFixedName, String id, Integer lastLaunch, Integer conn) {
        this.packageName = pName;
        this.deviceName = dName;
        this.deviceFixedName = dFixedName;
        this.deviceId = id;
        this.lastLaunch = lastLaunch;
        this.connected = conn;
    }
}

/*
 * Holds one dashboard row's device fields, built from a provider cursor row, from a
 * DeviceRegistryData entry, or from explicit values. Fields without a source get fixed defaults,
 * such as disconnected, no update and an empty image. Two instances are equal when their device
 * ids match, so list lookups and removals match on id alone.
 */
package com.samsung.accessory.obsato.module.dashboard;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;

import java.util.Objects;

/**
 * Fields are public and read directly by the adapter; the getters cover only some of them.
 */
public class DeviceDashboardData {
    public String packageName;
    public String deviceName;
    public String fixedName;
    public String deviceId;
    public int lastLaunch;
    public int connectionStatus;
    public int batteryInfo;
    public int fotaAvailable;
    public byte[] image;
    public long pairingTime;

    /**
     * Reads each field by column name; getColumnIndex returns -1 for a missing column, and the
     * lint suppression covers that unchecked index.
     */
    @SuppressLint("Range")
    public DeviceDashboardData(Cursor cursor) {
        this.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        this.deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
        this.fixedName = cursor.getString(cursor.getColumnIndex("alias_name"));
        this.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
        this.lastLaunch = cursor.getInt(cursor.getColumnIndex("last_launch"));
        this.connectionStatus = cursor.getInt(cursor.getColumnIndex("connection_status"));
        this.batteryInfo = cursor.getInt(cursor.getColumnIndex("battery_info"));
        this.fotaAvailable = cursor.getInt(cursor.getColumnIndex("fota_update_available"));
        this.image = cursor.getBlob(cursor.getColumnIndex("image"));
        this.pairingTime = cursor.getLong(cursor.getColumnIndex("paring_time"));
    }

    public DeviceDashboardData(DeviceRegistryData data) {
        this.packageName = data.packageName;
        this.deviceName = data.deviceName;
        this.fixedName = data.deviceFixedName;
        this.deviceId = data.deviceId;
        this.lastLaunch = data.lastLaunch;
        // Connection state is converted from the registry's own value into the dashboard's
        // ConnectionState scale.
        this.connectionStatus = DashboardHelper.getConnStateFromOldProvider(data.connected);
        this.batteryInfo = 0;
        this.fotaAvailable = DashboardHelper.SoftwareUpdateState.NOT_AVAILABLE;
        // Neither this constructor nor the registry one sets pairingTime, so it stays 0.
        this.image = new byte[0];
    }

    /**
     * Creates a row for a device with no provider data yet: never launched, disconnected, no
     * update and no image.
     */
    public DeviceDashboardData(String packageName,
                               String deviceName,
                               String fixedName,
                               String deviceId,
                               long pairingTime) {
        this.packageName = packageName;
        this.deviceName = deviceName;
        this.fixedName = fixedName;
        this.deviceId = deviceId;
        this.pairingTime = pairingTime;
        this.lastLaunch = 0;
        this.connectionStatus = DashboardHelper.ConnectionState.DISCONNECTED;
        this.batteryInfo = 0;
        this.fotaAvailable = DashboardHelper.SoftwareUpdateState.NOT_AVAILABLE;
        this.image = new byte[0];
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setPairingTime(long pairingTime) {
        this.pairingTime = pairingTime;
    }

    public long getPairingTime() {
        return pairingTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceDashboardData that = (DeviceDashboardData) o;
        // Only deviceId takes part in equality, so two entries for the same device with different
        // names or states are equal; hashCode hashes the same single field to stay consistent with
        // this.
        return Objects.equals(deviceId, that.deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId);
    }
}

/*
 * Wraps an XDBAccessoryInfo record as an UpdateTarget. One constructor builds the record from
 * values the accessory reports, and the other loads the record already held by
 * AccessoryInfoAdapter. The getters and the status setter read and write through to that record.
 */
package com.samsung.accessory.fotaprovider.controller;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.db.file.XDBAccessoryInfo;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;

import app.update2.UpdateTarget;

public class ConsumerInfo implements UpdateTarget {
    public XDBAccessoryInfo accessoryInfo;

    public ConsumerInfo(
            String deviceId, String model, String category,
            String version, String uniqueId, String name,
            boolean supportAutoUpdate) {
        accessoryInfo = new XDBAccessoryInfo();
        // Each null argument is stored as an empty string instead; category is stored as the sales
        // code and name as the serial number.
        accessoryInfo.setDeviceId(deviceId != null ? deviceId : "");
        accessoryInfo.setModelNumber(model != null ? model : "");
        accessoryInfo.setSalesCode(category != null ? category : "");
        accessoryInfo.setFirmwareVersion(version != null ? version : "");
        accessoryInfo.setUniqueNumber(uniqueId != null ? uniqueId : "");
        accessoryInfo.setSerialNumber(name != null ? name : "");
        // The auto-update support flag goes to the shared FotaProviderState rather than to the
        // record, so building a ConsumerInfo changes global state.
        FotaProviderState.setSupportAutoUpdate(supportAutoUpdate);
    }

    public ConsumerInfo() {
        accessoryInfo = new AccessoryInfoAdapter().getAccessoryInfo();
    }

    public XDBAccessoryInfo getAccessoryInfo() {
        return accessoryInfo;
    }

    public String getDeviceId() {
        return accessoryInfo.getDeviceId();
    }

    public String getSalesCode() {
        return accessoryInfo.getSalesCode();
    }

    public String getModelNumber() {
        return accessoryInfo.getModelNumber();
    }

    public String getFirmwareVersion() {
        return accessoryInfo.getFirmwareVersion();
    }

    public int getStatus() {
        return accessoryInfo.getStatus();
    }

    public void setStatus(int status) {
        accessoryInfo.setStatus(status);
    }
}

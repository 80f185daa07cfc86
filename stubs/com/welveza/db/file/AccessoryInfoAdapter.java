// Stand-in for the firmware-update agent's accessory database (not in the tree): one accessory
// record, kept in the app's preferences (file "XDB_ACCESSORY") so it survives a restart.
package com.welveza.db.file;

import android.content.SharedPreferences;

import appcontext.AppContextHolder;

public class AccessoryInfoAdapter {
    private static SharedPreferences store() {
        return AppContextHolder.context.getSharedPreferences("XDB_ACCESSORY", 0);
    }

    public XDBAccessoryInfo getAccessoryInfo() {
        SharedPreferences p = store();
        XDBAccessoryInfo info = new XDBAccessoryInfo();
        info.setDeviceId(p.getString("deviceId", ""));
        info.setModelNumber(p.getString("modelNumber", ""));
        info.setSalesCode(p.getString("salesCode", ""));
        info.setFirmwareVersion(p.getString("firmwareVersion", ""));
        info.setUniqueNumber(p.getString("uniqueNumber", ""));
        info.setSerialNumber(p.getString("serialNumber", ""));
        info.setStatus(p.getInt("status", 0));
        return info;
    }

    public String getFirmwareVersion() {
        return getAccessoryInfo().getFirmwareVersion();
    }

    public String getSalesCode() {
        return getAccessoryInfo().getSalesCode();
    }

    public String getModelNumber() {
        return getAccessoryInfo().getModelNumber();
    }

    public void updateAccessoryDB(XDBAccessoryInfo info) {
        store().edit()
                .putString("deviceId", info.getDeviceId())
                .putString("modelNumber", info.getModelNumber())
                .putString("salesCode", info.getSalesCode())
                .putString("firmwareVersion", info.getFirmwareVersion())
                .putString("uniqueNumber", info.getUniqueNumber())
                .putString("serialNumber", info.getSerialNumber())
                .putInt("status", info.getStatus())
                .apply();
    }
}

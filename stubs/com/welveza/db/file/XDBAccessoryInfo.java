// Stand-in for the firmware-update agent's accessory record (its device database row, not in the
// tree): the identity and firmware version of the earbuds the update is for, and the update status.
package com.welveza.db.file;

public class XDBAccessoryInfo {
    private String deviceId = "";
    private String modelNumber = "";
    private String salesCode = "";
    private String firmwareVersion = "";
    private String uniqueNumber = "";
    private String serialNumber = "";
    private int status;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getSalesCode() { return salesCode; }
    public void setSalesCode(String salesCode) { this.salesCode = salesCode; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public String getUniqueNumber() { return uniqueNumber; }
    public void setUniqueNumber(String uniqueNumber) { this.uniqueNumber = uniqueNumber; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}

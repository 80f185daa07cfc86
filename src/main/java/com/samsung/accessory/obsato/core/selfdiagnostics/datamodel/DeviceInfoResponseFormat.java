/*
 * Gson-mapped device information reply holding a message id and type, the model full number,
 * number and name, the device version, the buds Bluetooth address, left and right serials, and the
 * cradle serial and version. Each field is set through its own setter and stays null until set.
 * Under Gson's default null handling, a partly filled reply serializes with the unset keys left
 * out.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoResponseFormat {

    @SerializedName("msgId")
    @Expose
    public String msgId;

    /**
     * Boxed Integer, unlike the int msgType in the test response types, so it can stay null and be
     * dropped from the JSON.
     */
    @SerializedName("msgType")
    @Expose
    public Integer msgType;

    @SerializedName("modelFullNumber")
    @Expose
    public String modelFullNumber;

    @SerializedName("modelNumber")
    @Expose
    public String modelNumber;

    @SerializedName("modelName")
    @Expose
    public String modelName;

    @SerializedName("deviceVersion")
    @Expose
    public String deviceVersion;

    @SerializedName("budsBtAddr")
    @Expose
    public String budsBtAddr;

    /**
     * Right and left serials are separate keys; setting one does not fill the other.
     */
    @SerializedName("serialRight")
    @Expose
    public String serialRight;

    @SerializedName("serialLeft")
    @Expose
    public String serialLeft;

    @SerializedName("cradleSN")
    @Expose
    public String cradleSN;

    @SerializedName("cradleVersion")
    @Expose
    public String cradleVersion;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setModelFullNumber(String modelFullNumber) {
        this.modelFullNumber = modelFullNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setBudsBtAddr(String budsBtAddr) {
        this.budsBtAddr = budsBtAddr;
    }

    public void setSerialRight(String serialRight) {
        this.serialRight = serialRight;
    }

    public void setSerialLeft(String serialLeft) {
        this.serialLeft = serialLeft;
    }

    public void setCradleSN(String cradleSN) {
        this.cradleSN = cradleSN;
    }

    public void setCradleVersion(String cradleVersion) {
        this.cradleVersion = cradleVersion;
    }
}

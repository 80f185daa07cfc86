/*
 * Gson-mapped test response sent back to a client: message id, numeric message type, test item
 * name and a nested ClientTestResultFormat, each filled through its setter before serializing.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientTestResponseFormat {

    @SerializedName("msgId")
    @Expose
    public String msgId;

    /**
     * Primitive int, so it serializes as 0 when never set instead of being left out.
     */
    @SerializedName("msgType")
    @Expose
    public int msgType;

    @SerializedName("testItem")
    @Expose
    public String testItem;

    @SerializedName("testResult")
    @Expose
    public ClientTestResultFormat testResult;

    public void setTestItem(String testItem) {
        this.testItem = testItem;
    }

    public void setTestResult(ClientTestResultFormat testResult) {
        this.testResult = testResult;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

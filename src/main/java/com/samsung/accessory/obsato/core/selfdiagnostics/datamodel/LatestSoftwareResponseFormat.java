/*
 * Gson-mapped reply for the latest-software test: message id, int message type, test item and a
 * nested LatestSoftwareTestResultResponseFormat, filled by setters and read back through
 * getTestResult.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.SerializedName;

public class LatestSoftwareResponseFormat {

    @SerializedName("msgId")
    public String msgId;

    /**
     * Primitive int, so it holds 0 when never set or absent from parsed JSON.
     */
    @SerializedName("msgType")
    public int msgType;

    @SerializedName("testItem")
    public String testItem;

    @SerializedName("testResult")
    public LatestSoftwareTestResultResponseFormat testResult;

    public LatestSoftwareTestResultResponseFormat getTestResult() {
        return testResult;
    }

    public void setTestItem(String testItem) {
        this.testItem = testItem;
    }

    public void setTestResult(LatestSoftwareTestResultResponseFormat testResult) {
        this.testResult = testResult;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

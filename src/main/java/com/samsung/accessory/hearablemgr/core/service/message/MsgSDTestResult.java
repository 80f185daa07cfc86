/*
 * Parses a self-diagnostics test result whose layout depends on the message id passed in. For -22
 * the whole array is kept, for 45 a buds id and a touch flag are read, and for any other id only
 * the buds id is read.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import app.message.BaseMessage;

public class MsgSDTestResult extends BaseMessage {
    public int budsId;
    public byte[] dataArray;
    public byte touchFlag;

    public MsgSDTestResult(byte msgId, byte[] data) {
        super(data);
        SDLog.i("[SelfDiagnostics]__MsgSDTestResult", "MsgSDTestResult", "MsgSDTestResult: " + msgId);
        // For every id except -22, the buds id is the first payload byte. The block below makes
        // the same choice and adds the touch flag for id 45.
        if (msgId != -22) {
            if (msgId != 45) {
                this.budsId = data[getDataStartIndex()];
                SDLog.i("MsgSDTestResult ", "MsgSDTestResult", "budsId " + this.budsId);
            } else {
                this.budsId = data[getDataStartIndex()];
            }
        } else {
            // dataArray keeps the whole array given to the constructor, not a slice starting at
            // getDataStartIndex().
            this.dataArray = data;
        }
        if (-22 == msgId) {
            this.dataArray = data;
        } else if (45 == msgId) {
            this.budsId = data[getDataStartIndex()];
            // Id 45 needs at least two payload bytes, or this index is out of bounds.
            byte flag = data[getDataStartIndex() + 1];
            this.touchFlag = flag;
            SDLog.i("MsgSDTestResult ", "MsgSDTestResult", "budsId " + this.budsId);
            // A flag of -2 is only logged; touchFlag holds the flag whatever its value.
            if (-2 == flag) {
                SDLog.i("[SelfDiagnostics]__MsgSDTestResult", "MsgSDTestResult", "matched, touch flag is for self diagnostics second MR");
            }
        } else {
            this.budsId = data[getDataStartIndex()];
            SDLog.i("MsgSDTestResult ", "MsgSDTestResult", "budsId " + this.budsId);
        }
    }
}

/*
 * Sends a caller-built configuration buffer as message id -84. For the incoming reply, it reads
 * the first byte from getBuffer() as a response code.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgSetFmmConfig extends BaseMessage {
    public BufferBuilder fmmConfigData;
    /**
     * Stays 1 on the outgoing side; only the parsing constructor overwrites it.
     */
    public int response = 1;

    public MsgSetFmmConfig(BufferBuilder bufferBuilder) {
        super((byte) -84, false);
        this.fmmConfigData = bufferBuilder;
    }

    public MsgSetFmmConfig(byte[] data) {
        super(data);
        this.response = getBuffer().get();
        Log.d("Pearl_MsgSetFmmConfig", "MSG_ID_SET_FMM_CONFIG: response:  " + this.response);
    }

    public int getResponse() {
        return this.response;
    }

    public byte[] getExtraPayload() {
        // Valid only for messages built from a BufferBuilder; a parsed reply leaves fmmConfigData
        // null.
        return this.fmmConfigData.array();
    }
}

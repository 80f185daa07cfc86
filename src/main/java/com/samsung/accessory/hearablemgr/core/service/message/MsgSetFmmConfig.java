package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import braladex.android.util.Log;

public class MsgSetFmmConfig extends Msg {
    public BufferBuilder fmmConfigData;
    /**
     * Stays 1 unless a received frame overrides it.
     */
    public int response = 1;

    public MsgSetFmmConfig(BufferBuilder bufferBuilder) {
        super((byte) -84, false);
        this.fmmConfigData = bufferBuilder;
    }

    public MsgSetFmmConfig(byte[] data) {
        super(data);
        // Reads the first payload byte, which must be present.
        this.response = getRecvDataByteBuffer().get();
        Log.d("Pearl_MsgSetFmmConfig", "MSG_ID_SET_FMM_CONFIG: response:  " + this.response);
    }

    public int getResponse() {
        return this.response;
    }

    public byte[] getData() {
        return this.fmmConfigData.array();
    }
}

package com.samsung.accessory.hearablemgr.core.service.message;

public class MsgTouchUpdated extends Msg {
    public byte status;

    public MsgTouchUpdated(byte[] data) {
        super(data);
        // The status is the first payload byte, and an empty payload throws.
        this.status = data[getDataStartIndex()];
    }
}

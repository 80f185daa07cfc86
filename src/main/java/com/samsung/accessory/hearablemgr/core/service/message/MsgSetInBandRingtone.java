package com.samsung.accessory.hearablemgr.core.service.message;

public class MsgSetInBandRingtone extends Msg {
    public byte status;

    public MsgSetInBandRingtone(byte[] data) {
        super(data);
        // The status is the first payload byte, and an empty payload throws.
        this.status = data[getDataStartIndex()];
    }
}

/*
 * Parses an incoming message by keeping its first payload byte as a status.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import app.message.BaseMessage;

public class MsgSetInBandRingtone extends BaseMessage {
    public byte status;

    public MsgSetInBandRingtone(byte[] data) {
        super(data);
        this.status = data[getDataStartIndex()];
    }
}

/*
 * Sends a revision as one byte to request config, and keeps a received payload whole as raw bytes.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgGetFmmConfig extends BaseMessage {
    public byte[] getFmmConfig;
    public int revision;

    public MsgGetFmmConfig(byte[] bs) {
        super(bs);
        this.getFmmConfig = getPayload();
    }

    public MsgGetFmmConfig(int revision) {
        super((byte) -83);
        this.revision = revision;
    }

    @Override
    public byte[] getExtraPayload() {
        // The cast keeps only the low 8 bits, so revision 300 goes out as 44.
        return new byte[]{(byte) this.revision};
    }
}

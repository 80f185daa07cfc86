/*
 * Parses a received result as a result byte followed by an error-code byte, or builds an outgoing
 * message whose extra payload is always the single byte 1.
 */
package com.samsung.accessory.obsato.core.service.message;

import java.nio.ByteBuffer;
import app.message.BaseMessage;

public class MsgFotaResult extends BaseMessage {
    public int mErrorCode;
    public int mResult;

    public MsgFotaResult(byte[] bs) {
        super(bs);
        ByteBuffer recvDataByteBuffer = getBuffer();
        this.mResult = recvDataByteBuffer.get();
        this.mErrorCode = recvDataByteBuffer.get();
    }

    public MsgFotaResult() {
        super((byte) -71, true);
    }

    @Override
    public byte[] getExtraPayload() {
        return new byte[]{1};
    }
}

package com.samsung.accessory.obsato.core.service.message;

import java.nio.ByteBuffer;

public class MsgFotaResult extends Msg {
    public int mErrorCode;
    public int mResult;

    public MsgFotaResult(byte[] bs) {
        super(bs);
        ByteBuffer recvDataByteBuffer = getRecvDataByteBuffer();
        // Reply payload is two signed bytes read in order: result first, then error code.
        this.mResult = recvDataByteBuffer.get();
        this.mErrorCode = recvDataByteBuffer.get();
    }

    public MsgFotaResult() {
        super((byte) -71, true);
    }

    @Override
    public byte[] getData() {
        return new byte[]{1};
    }
}

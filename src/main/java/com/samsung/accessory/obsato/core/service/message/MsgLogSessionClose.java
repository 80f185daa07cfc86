package com.samsung.accessory.obsato.core.service.message;

public class MsgLogSessionClose extends Msg {
    public boolean resCode;

    public MsgLogSessionClose(byte[] bs) {
        super(bs);
        // A status byte of zero is success; anything else is failure.
        this.resCode = getRecvDataByteBuffer().get() == 0;
    }

    public MsgLogSessionClose() {
        super((byte) 59);
    }
}

package com.samsung.accessory.obsato.core.service.message;

public class MsgLogSessionOpen extends Msg {
    public boolean resCode;

    public MsgLogSessionOpen(byte[] bs) {
        super(bs);
        // Success is signalled by a zero status byte, failure otherwise.
        this.resCode = getRecvDataByteBuffer().get() == 0;
    }

    public MsgLogSessionOpen() {
        super((byte) 58);
    }
}

package com.samsung.accessory.obsato.core.service.message;

public class MsgLogRoleSwitch extends Msg {
    public boolean resCode;

    public MsgLogRoleSwitch(byte[] bs) {
        super(bs);
        // A zero status byte means success; any other value is failure.
        this.resCode = getRecvDataByteBuffer().get() == 0;
    }

    public MsgLogRoleSwitch() {
        super((byte) 55);
    }
}

package com.samsung.accessory.obsato.core.service.message;

/**
 * Neither constructor reads or sets any payload field here.
 */
public class MsgLogTraceComplete extends Msg {
    public MsgLogTraceComplete(byte[] bs) {
        super(bs);
    }

    public MsgLogTraceComplete() {
        super((byte) 54);
    }
}

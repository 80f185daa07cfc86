package com.samsung.accessory.obsato.core.service.message;

/**
 * Receive-only notice; nothing is parsed from its payload.
 */
public class MsgLogTraceTransmissionDone extends Msg {
    public MsgLogTraceTransmissionDone(byte[] bs) {
        super(bs);
    }
}

package com.samsung.accessory.obsato.core.service.message;

/**
 * Receive-only message; no fields are parsed from its payload.
 */
public class MsgLogCoredumpTransmissionDone extends Msg {
    public MsgLogCoredumpTransmissionDone(byte[] bs) {
        super(bs);
    }
}

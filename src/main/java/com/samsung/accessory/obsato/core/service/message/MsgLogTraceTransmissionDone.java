/*
 * Received trace transmission-done notice; the base class does all the parsing.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgLogTraceTransmissionDone extends BaseMessage {
    public MsgLogTraceTransmissionDone(byte[] bs) {
        super(bs);
    }
}

/*
 * Received transmission-done notice; the base class does all the parsing.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgLogCoredumpTransmissionDone extends BaseMessage {
    public MsgLogCoredumpTransmissionDone(byte[] bs) {
        super(bs);
    }
}

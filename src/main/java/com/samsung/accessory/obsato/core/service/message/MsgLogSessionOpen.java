/*
 * Builds the session-open request, or parses a reply where a first byte of 0 sets resCode true and
 * any other value false.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgLogSessionOpen extends BaseMessage {
    public boolean resCode;

    public MsgLogSessionOpen(byte[] bs) {
        super(bs);
        this.resCode = getBuffer().get() == 0;
    }

    public MsgLogSessionOpen() {
        super((byte) 58);
    }
}

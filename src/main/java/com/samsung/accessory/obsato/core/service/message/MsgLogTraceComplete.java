/*
 * Builds the trace-complete message for sending, or wraps a received one without parsing any extra
 * fields.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgLogTraceComplete extends BaseMessage {
    public MsgLogTraceComplete(byte[] bs) {
        super(bs);
    }

    public MsgLogTraceComplete() {
        super((byte) 54);
    }
}

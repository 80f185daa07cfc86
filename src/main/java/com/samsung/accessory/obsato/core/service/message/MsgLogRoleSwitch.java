/*
 * Builds the role-switch request, or parses a reply where a first byte of 0 sets resCode true and
 * any other value false.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgLogRoleSwitch extends BaseMessage {
    public boolean resCode;

    public MsgLogRoleSwitch(byte[] bs) {
        super(bs);
        this.resCode = getBuffer().get() == 0;
    }

    public MsgLogRoleSwitch() {
        super((byte) 55);
    }
}

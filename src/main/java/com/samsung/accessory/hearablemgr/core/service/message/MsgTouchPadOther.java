/*
 * Parses an incoming message whose first payload byte, sign-extended to an int, is an option
 * value. The message has no extra payload to send.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import app.message.BaseMessage;

public class MsgTouchPadOther extends BaseMessage {
    public int touchpadOtherOptionValue;

    public MsgTouchPadOther(byte[] data) {
        super(data);
        this.touchpadOtherOptionValue = data[getDataStartIndex()];
    }

    public byte[] getExtraPayload() {
        return null;
    }
}

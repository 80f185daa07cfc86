/*
 * Parses one incoming byte into status, which is true only when that byte equals 1.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgVoiceWakeUpEvent extends BaseMessage {

    public boolean status;

    public MsgVoiceWakeUpEvent(byte[] data) {
        super(data);
        status = (data[getDataStartIndex()] == 1);
    }
}

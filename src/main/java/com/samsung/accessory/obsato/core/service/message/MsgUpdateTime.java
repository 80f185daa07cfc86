/*
 * Builds an outgoing message, created with the fixed byte 0xA7, whose extra payload carries a time
 * value and a time zone value.
 */
package com.samsung.accessory.obsato.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import app.message.BaseMessage;

public class MsgUpdateTime extends BaseMessage {

    public long currentTime;
    public int timeZone;

    public MsgUpdateTime(long currentTime, int timeZone) {
        super((byte) 0xA7);
        this.currentTime = currentTime;
        this.timeZone = timeZone;
    }

    @Override
    public byte[] getExtraPayload() {
        // Field order matters to whoever decodes this: the long time is written first, then the
        // int time zone.
        final BufferBuilder bufferBuilder = new BufferBuilder();
        bufferBuilder.putLong(currentTime);
        bufferBuilder.putInt(timeZone);
        return bufferBuilder.array();
    }
}

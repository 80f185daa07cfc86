/*
 * Builds an outgoing message with id 121 that selects noise-control modes for touch-and-hold on
 * each earbud. Each side has three flags: active noise canceling, ambient sound and off.
 * Construction also records each side's three flags for analytics.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgSetTouchAndHoldNoiseControls extends BaseMessage {
    public boolean leftActiveNoiseCanceling;
    public boolean leftAmbientSound;
    public boolean leftOff;
    public boolean rightActiveNoiseCanceling;
    public boolean rightAmbientSound;
    public boolean rightOff;

    public MsgSetTouchAndHoldNoiseControls(boolean leftActiveNoiseCanceling, boolean leftAmbientSound, boolean leftOff, boolean rightActiveNoiseCanceling, boolean rightAmbientSound, boolean rightOff) {
        super((byte) 121);
        this.leftActiveNoiseCanceling = leftActiveNoiseCanceling;
        this.leftAmbientSound = leftAmbientSound;
        this.leftOff = leftOff;
        this.rightActiveNoiseCanceling = rightActiveNoiseCanceling;
        this.rightAmbientSound = rightAmbientSound;
        this.rightOff = rightOff;
        // Left and right are recorded under separate analytics keys, each built only from that
        // side's own three flags.
        SamsungAnalyticsUtil.setStatusString("2324", SamsungAnalyticsUtil.toNoiseControlsModeDetails(this.leftActiveNoiseCanceling, this.leftAmbientSound, this.leftOff));
        SamsungAnalyticsUtil.setStatusString("2327", SamsungAnalyticsUtil.toNoiseControlsModeDetails(this.rightActiveNoiseCanceling, this.rightAmbientSound, this.rightOff));
    }

    public byte[] getExtraPayload() {
        // The payload is six bytes, left side first, each 1 or 0 in field order. For example, left
        // active noise canceling and ambient, with right ambient and off, gives {1, 1, 0, 0, 1,
        // 1}.
        BufferBuilder bufferBuilder = new BufferBuilder();
        bufferBuilder.put(this.leftActiveNoiseCanceling ? (byte) 1 : 0);
        bufferBuilder.put(this.leftAmbientSound ? (byte) 1 : 0);
        bufferBuilder.put(this.leftOff ? (byte) 1 : 0);
        bufferBuilder.put(this.rightActiveNoiseCanceling ? (byte) 1 : 0);
        bufferBuilder.put(this.rightAmbientSound ? (byte) 1 : 0);
        bufferBuilder.put(this.rightOff ? (byte) 1 : 0);
        return bufferBuilder.array();
    }
}

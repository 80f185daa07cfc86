/*
 * Builds an outgoing message with id 100. Its payload is one on/off byte followed by one byte per
 * mode flag, in list order.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

import java.util.ArrayList;
import app.message.BaseMessage;

public class MsgSetDetectSound extends BaseMessage {
    public ArrayList<Boolean> modeList = new ArrayList<>();
    public boolean soundDetectOn;

    public MsgSetDetectSound(boolean soundDetectOn, ArrayList<Boolean> list) {
        super((byte) 100);
        this.soundDetectOn = soundDetectOn;
        // The elements are copied into this message's own list, so a null list throws here. A null
        // element would throw when unboxed in getExtraPayload.
        this.modeList.addAll(list);
    }

    public byte[] getExtraPayload() {
        BufferBuilder bufferBuilder = new BufferBuilder();
        // For example, true with [false, true] gives {1, 0, 1}.
        bufferBuilder.put(this.soundDetectOn ? (byte) 1 : 0);
        for (int i = 0; i < this.modeList.size(); i++) {
            bufferBuilder.put(this.modeList.get(i).booleanValue() ? (byte) 1 : 0);
        }
        return bufferBuilder.array();
    }
}

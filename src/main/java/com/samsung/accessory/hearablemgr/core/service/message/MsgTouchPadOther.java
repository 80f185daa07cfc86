package com.samsung.accessory.hearablemgr.core.service.message;

public class MsgTouchPadOther extends Msg {
    public int touchpadOtherOptionValue;

    public MsgTouchPadOther(byte[] data) {
        super(data);
        // The first payload byte, sign-extended into an int.
        this.touchpadOtherOptionValue = data[getDataStartIndex()];
    }

    public byte[] getData() {
        return null;
    }
}

/*
 * Builds an outgoing message with id -120 that reports a type byte, a manufacturer code and the
 * Android SDK level. An incoming message of the same class is parsed by keeping its first payload
 * byte as a result.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import android.os.Build;

import com.samsung.accessory.hearablemgr.common.util.Util;
import app.message.BaseMessage;

public class MsgManagerInfo extends BaseMessage {
    public byte type = 1;
    public byte manufacturer;
    public int osVersion;
    public byte result;

    public MsgManagerInfo() {
        super((byte) -120);
        // The code is 1 when Util.isSamsungDevice() is true and 2 otherwise.
        this.manufacturer = (byte) (!Util.isSamsungDevice() ? 2 : 1);
        this.osVersion = Build.VERSION.SDK_INT;
    }

    public MsgManagerInfo(byte[] data) {
        super(data);
        this.result = data[getDataStartIndex()];
    }

    public byte[] getExtraPayload() {
        // Only the low byte of the SDK level fits in the payload. For example, a level of 300
        // would be sent as 44.
        return new byte[]{this.type, this.manufacturer, (byte) this.osVersion};
    }
}

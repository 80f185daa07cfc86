/*
 * Parses an incoming message that carries two signed bytes: a noise-control value, then a wearing
 * state. Both are read in that order from getBuffer() and logged in hex.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import java.nio.ByteBuffer;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgNoiseControlsUpdate extends BaseMessage {
    private static final String TAG = "Pearl_MsgNoiseControlsUpdate";
    public int noiseControlsUpdate;
    public int wearingState;

    public MsgNoiseControlsUpdate(byte[] data) {
        super(data);
        // Any failure, such as a payload shorter than two bytes, is logged and swallowed. Fields
        // that were not read stay at zero.
        try {
            ByteBuffer recvDataByteBuffer = getBuffer();
            // get() returns a signed byte, so a value above 127 is stored as a negative int.
            this.noiseControlsUpdate = recvDataByteBuffer.get();
            this.wearingState = recvDataByteBuffer.get();
            Log.d(TAG, "MsgNoiseControlsUpdate() : noiseControlsUpdate=" + ByteUtil.toHexString((byte) this.noiseControlsUpdate) + ", wearingState=" + ByteUtil.toHexString((byte) this.wearingState));
        } catch (Throwable e) {
            Log.e(TAG, "MsgNoiseControlsUpdate() : Exception : " + e);
        }
    }
}

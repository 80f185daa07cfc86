/*
 * Decodes an adaptive EQ status reply by reading four bytes per side, left then right, and merging
 * both sides into one mode, one fitting flag and one noise flag.
 */
package com.samsung.accessory.obsato.core.service.message;

import java.nio.ByteBuffer;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgAdaptiveEqStatus extends BaseMessage
{
    public boolean aeqFitting;
    public int aeqStatusMode;
    public boolean noiseDetect;

    /**
     * Builds the message from the byte code alone; the three fields keep their Java defaults of
     * false, 0 and false.
     */
    public MsgAdaptiveEqStatus() {
        super((byte) -37);
    }

    public MsgAdaptiveEqStatus(byte[] data) {
        super(data);
        ByteBuffer recvDataByteBuffer = getBuffer();
        //Left
        byte leftFittingResultMode = recvDataByteBuffer.get();
        // For each side, only the exact byte value 1 counts as true.
        boolean leftFittingStatus = recvDataByteBuffer.get() == 1 ? true : false;
        // Discards the third byte of the side so the noise flag is read from the fourth.
        recvDataByteBuffer.get();
        boolean leftNoise = recvDataByteBuffer.get() == 1 ? true : false;
        //Right
        byte rightFittingResultMode = recvDataByteBuffer.get();
        boolean rightFittingStatus = recvDataByteBuffer.get() == 1 ? true : false;
        recvDataByteBuffer.get();
        boolean rightNoise = recvDataByteBuffer.get() == 1 ? true : false;

        // Differing sides fall back to mode 1: left 2 with right 3 gives 1, while 2 with 2 gives
        // 2.
        aeqStatusMode = (int) leftFittingResultMode == (int) rightFittingResultMode ? (int) leftFittingResultMode : 1;
        aeqFitting = leftFittingStatus || rightFittingStatus;
        noiseDetect = leftNoise || rightNoise ? true : false;

        Log.i("Pearl_MsgAdaptiveEQStatus", "leftFittingResultMode : " + ((int) leftFittingResultMode) + ", rightFittingResultMode : " + ((int) rightFittingResultMode) + ", leftFittingStatus : " + leftFittingStatus + ", rightFittingStatus: " + rightFittingStatus);
    }
}

/*
 * Decodes a noise-controls update value and a wearing state from two payload bytes and logs both
 * in hex. On a read error it logs the exception, and both fields stay 0.
 */
package app.message;

import app.listeners.AppHelper;
import app.logging.ErrorLog;
import logging.AppLog;

import java.nio.ByteBuffer;

public final class NoiseControlsMsg extends BaseMessage {
    public int noiseControlsUpdate;
    public int wearingState;

    public NoiseControlsMsg(byte[] bArr) {
        super(bArr);
        try {
            ByteBuffer buffer = getBuffer();
            // Bytes are read signed, so 0xFF is stored as -1.
            this.noiseControlsUpdate = buffer.get();
            this.wearingState = buffer.get();
            AppLog.log("Pearl_MsgNoiseControlsUpdate", "MsgNoiseControlsUpdate() : noiseControlsUpdate=" + AppHelper.byteToHex((byte) this.noiseControlsUpdate) + ", wearingState=" + AppHelper.byteToHex((byte) this.wearingState));
        } catch (Throwable e) {
            ErrorLog.logException("MsgNoiseControlsUpdate() : Exception : ", e, "Pearl_MsgNoiseControlsUpdate");
        }
    }
}

/*
 * Reads the first two payload bytes as signed values, so a byte of 0xFF becomes -1.
 */
package app.message;

import java.nio.ByteBuffer;

public final class TwoByteMessage extends BaseMessage {

    public final int firstValue;
    public final int secondValue;

    public TwoByteMessage(byte[] code) {
        super(code);
        ByteBuffer buffer = this.getBuffer();
        this.firstValue = buffer.get();
        this.secondValue = buffer.get();
    }
}

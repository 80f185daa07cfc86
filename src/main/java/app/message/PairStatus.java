/*
 * Reads two consecutive signed bytes from a reply. The no-argument form builds message id -71 with
 * a constant one-byte payload of 1.
 */
package app.message;

import java.nio.ByteBuffer;

public final class PairStatus extends BaseMessage {
    public int firstByte;
    public int secondByte;

    public PairStatus(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        firstByte = buffer.get();
        secondByte = buffer.get();
    }

    public PairStatus() {
        super((byte) -71, true);
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{1};
    }
}

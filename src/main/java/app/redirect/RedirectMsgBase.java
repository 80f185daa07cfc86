/*
 * Gives subclasses the body of a raw message without its 5-byte header and last 3 bytes, either as
 * a copy or as a little-endian buffer over the same array; both return null when there are no raw
 * bytes.
 */
package app.redirect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.message.BaseMessage;

public abstract class RedirectMsgBase extends BaseMessage {
    @Override // app.message.BaseMessage
    public final byte[] getPayload() {
        byte[] bytes = this.rawBytes;
        if (bytes == null) {
            return null;
        }
        // With 12 bytes this copies indices 5 to 8; with fewer than 8 bytes the range is invalid
        // and this throws.
        return Arrays.copyOfRange(bytes, 5, bytes.length - 2 - 1);
    }

    public RedirectMsgBase(byte[] bytes) {
        super(bytes);
    }

    @Override // app.message.BaseMessage
    public final ByteBuffer getBuffer() {
        byte[] bytes = this.rawBytes;
        if (bytes == null) {
            return null;
        }
        // Reads start at index 5 with limit length−3, so 20 bytes allow indices 5–16. Values are
        // little-endian.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 5, bytes.length - 2 - 1 - 5);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }
}

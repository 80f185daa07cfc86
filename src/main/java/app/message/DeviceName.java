/*
 * Decodes a received device-name message made of an enabled byte (true only when it is 1), a
 * length byte, and a fixed 51-byte name field. The name field is decoded as UTF-8 up to the
 * clamped length.
 */
package app.message;

import java.nio.ByteBuffer;

public final class DeviceName extends BaseMessage {
    public boolean enabled;
    public String name;

    public DeviceName(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        this.enabled = buffer.get() == 1;
        // The length is a signed byte, so 60 becomes 51, and any raw value from 128 up reads as
        // negative and gives an empty name.
        int nameLength = buffer.get();
        double requested = (double) nameLength;
        double maxLength = (double) 51;
        byte[] nameBuffer = new byte[51];
        // All 51 bytes are consumed whatever the length, so a shorter buffer throws
        // BufferUnderflowException.
        for (int i = 0; i < 51; i++) {
            nameBuffer[i] = buffer.get();
        }
        // The reported length is clamped to the 51-byte name field
        byte[] nameBytes = new byte[((int) Math.max(Math.min(requested, maxLength), 0.0d))];
        System.arraycopy(nameBuffer, 0, nameBytes, 0, nameBytes.length);
        this.name = new String(nameBytes, kotlin.text.Charsets.UTF_8);
    }

    public DeviceName() {
        super((byte) -45);
    }
}

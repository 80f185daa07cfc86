/*
 * Builds an outgoing time sync message with opcode 0xA7. Its payload is the 8-byte timestamp
 * followed by the 4-byte zone offset.
 */
package app.message;

import java.nio.ByteBuffer;

import app.consent.ByteArrayWriter;

public final class TimeSyncMessage extends BaseMessage {
    public final long timestamp;
    public final int zoneOffset;

    public TimeSyncMessage(int zone, long ts) {
        super((byte) 0xA7);
        timestamp = ts;
        zoneOffset = zone;
    }

    @Override
    public final byte[] getExtraPayload() {
        ByteArrayWriter byteArrayWriter = new ByteArrayWriter(0);
        // The long is staged in an 8-byte buffer set to the writer's byte order, so it matches the
        // int written after it.
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(byteArrayWriter.byteOrder);
        allocate.putLong(timestamp);
        byteArrayWriter.putBuffer(allocate);
        byteArrayWriter.putInt(zoneOffset);

        return byteArrayWriter.toByteArray();
    }
}

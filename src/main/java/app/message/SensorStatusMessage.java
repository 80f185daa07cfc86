/*
 * Parses a received sensor status message into up to two entries, each stored at index 0 or 1 of
 * parallel arrays. A flag byte selects which entries are present, and a version number precedes
 * them only from message version 2 on.
 */
package app.message;

import java.nio.ByteBuffer;

public final class SensorStatusMessage extends BaseMessage {
    public final int[] leftCounts = new int[2];
    public final int[] leftOffsets = new int[2];
    public final int[] leftValues = new int[2];
    public final byte flags;
    public final int[] rightCounts = new int[2];
    public final int[] rightValues = new int[2];
    public int version;

    public SensorStatusMessage(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        byte messageVersion = buffer.get();
        byte flagByte = buffer.get();
        this.flags = flagByte;
        boolean hasSecond = true;
        // High nibble marks the first entry as present, low nibble the second
        boolean hasFirst = ((byte) ((flagByte & 240) >> 4)) == 1;
        if (((byte) (flagByte & 15)) != 1) {
            hasSecond = false;
        }
        if (messageVersion >= 2) {
            // version is read as a signed short, so 0xFFFF becomes -1; for messages below version
            // 2 it stays 0.
            this.version = buffer.getShort();
        }
        if (hasFirst) {
            // Each entry takes 17 bytes: one signed byte and then four ints, read in this fixed
            // order, so an absent first entry shifts the second to directly after the header.
            this.leftValues[0] = buffer.get();
            this.rightValues[0] = buffer.getInt();
            this.leftOffsets[0] = buffer.getInt();
            this.leftCounts[0] = buffer.getInt();
            this.rightCounts[0] = buffer.getInt();
        }
        if (hasSecond) {
            this.leftValues[1] = buffer.get();
            this.rightValues[1] = buffer.getInt();
            this.leftOffsets[1] = buffer.getInt();
            this.leftCounts[1] = buffer.getInt();
            this.rightCounts[1] = buffer.getInt();
        }
    }
}

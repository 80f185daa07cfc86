/*
 * Decodes a received name reply: a flag byte, a length byte, then a fixed 51-byte name field cut
 * to that length.
 */
package com.samsung.accessory.obsato.core.service.message;

import java.nio.ByteBuffer;
import app.message.BaseMessage;

public class MsgGetPersonalName extends BaseMessage {
    public boolean lostModeChanged;
    public String personalName;

    public MsgGetPersonalName(byte[] bs) {
        super(bs);
        ByteBuffer recvDataByteBuffer = getBuffer();
        int length = 0;
        this.lostModeChanged = recvDataByteBuffer.get() == 1;
        int nameLength = recvDataByteBuffer.get();
        byte[] nameBytes = new byte[51];
        // Throws BufferUnderflowException if fewer than 51 bytes remain, whatever the length byte
        // says.
        recvDataByteBuffer.get(nameBytes);
        // The reported length is clamped to the fixed 51-byte name field
        int min = Math.min(nameLength, 51);
        // A length byte above 127 reads as negative and yields an empty name; a length of 60 is
        // cut to 51.
        if (min >= 0) {
            length = min;
        }
        this.personalName = new String(nameBytes, 0, length);
    }

    public MsgGetPersonalName() {
        super((byte) -45);
    }
}

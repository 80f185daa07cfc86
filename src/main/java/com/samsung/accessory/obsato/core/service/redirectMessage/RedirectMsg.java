package com.samsung.accessory.obsato.core.service.redirectMessage;

import app.message.BaseMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Subclasses read only the payload, without the header and trailing bytes of the received frame.
 */
public class RedirectMsg extends BaseMessage {

    public RedirectMsg(byte[] buf) {
        super(buf);
    }

    /**
     * For example, a 10-byte frame with data start index 2 yields bytes 3 to 6.
     */
    @Override
    public byte[] getPayload() {
        // With no received frame there is no payload, so callers get null.
        if (rawBytes == null) {
            return null;
        }
        // Payload starts one byte after the data start index and ends before the last three bytes
        return Arrays.copyOfRange(rawBytes, getDataStartIndex() + 1, rawBytes.length - 2 - 1);
    }

    @Override
    public ByteBuffer getBuffer() {

        if (rawBytes == null) {
            return null;
        }

        // Payload starts one byte after the data start index and ends before the last three bytes
        ByteBuffer bb = ByteBuffer.wrap(rawBytes, getDataStartIndex() + 1, (rawBytes.length - 2 - 1) - (getDataStartIndex() + 1) );
        // Multi-byte payload fields are read low byte first.
        bb.order(ByteOrder.LITTLE_ENDIAN);

        return bb;
    }
}

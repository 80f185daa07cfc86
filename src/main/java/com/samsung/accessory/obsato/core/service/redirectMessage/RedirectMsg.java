package com.samsung.accessory.obsato.core.service.redirectMessage;

import com.samsung.accessory.obsato.core.service.message.Msg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Subclasses read only the payload, without the header and trailing bytes of the received frame.
 */
public class RedirectMsg extends Msg {

    public RedirectMsg(byte[] buf) {
        super(buf);
    }

    /**
     * For example, a 10-byte frame with data start index 2 yields bytes 3 to 6.
     */
    @Override
    public byte[] getRecvData() {
        // With no received frame there is no payload, so callers get null.
        if (bufRecvFrame == null) {
            return null;
        }
        // Payload starts one byte after the data start index and ends before the last three bytes
        return Arrays.copyOfRange(bufRecvFrame, getDataStartIndex() + 1, bufRecvFrame.length - 2 - 1);
    }

    @Override
    public ByteBuffer getRecvDataByteBuffer() {

        if (bufRecvFrame == null) {
            return null;
        }

        // Payload starts one byte after the data start index and ends before the last three bytes
        ByteBuffer bb = ByteBuffer.wrap(bufRecvFrame, getDataStartIndex() + 1, (bufRecvFrame.length - 2 - 1) - getDataStartIndex() );
        // Multi-byte payload fields are read low byte first.
        bb.order(ByteOrder.LITTLE_ENDIAN);

        return bb;
    }
}

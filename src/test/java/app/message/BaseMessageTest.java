/*
 * Checks the framing written by SingleOptionMessage.toBytes and read back by the BaseMessage
 * constructor: a 0xFD start byte, two length bytes, the opcode, the payload, two checksum bytes
 * and a 0xDD end byte.
 */
package app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseMessageTest {
    @Test
    public void frameCarriesLengthOpcodePayloadChecksumAndEnd() {
        byte[] frame = new SingleOptionMessage((byte) -75, (byte) 1).toBytes();
        // begin, 2 length bytes, opcode, 1 payload byte, 2 checksum bytes, end
        assertEquals(8, frame.length);
        assertEquals((byte) 0xFD, frame[0]);
        // With one payload byte the length is 4, counting the opcode, the payload and the two
        // checksum bytes.
        assertEquals(4, frame[1]);
        assertEquals(0, frame[2]);
        assertEquals((byte) -75, frame[3]);
        assertEquals((byte) 0xDD, frame[7]);
        BaseMessage read = new BaseMessage(frame);
        assertEquals((byte) -75, read.opcode);
        assertArrayEquals(new byte[] {1}, read.getPayload());
        assertFalse(read.responseRequired);
    }

    @Test
    public void responseFlagTravelsInTheLengthBytes() {
        byte[] frame = new SingleOptionMessage((byte) 34, (byte) 0, 1).toBytes();
        // The last constructor argument sets the response flag. The high length byte is otherwise
        // 0 for such a short frame, so 0x10 here is the flag alone.
        assertEquals(0x10, frame[2]);
        assertTrue(new BaseMessage(frame).responseRequired);
    }

    @Test
    public void checksumCoversOpcodeAndPayload() {
        byte[] one = new SingleOptionMessage((byte) -75, (byte) 1).toBytes();
        byte[] other = new SingleOptionMessage((byte) -75, (byte) 2).toBytes();
        // Bytes 5 and 6 hold the checksum; payloads 1 and 2 under the same opcode must not give
        // the same pair.
        assertFalse(one[5] == other[5] && one[6] == other[6]);
    }
}

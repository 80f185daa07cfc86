/*
 * Builds a firmware description by hand, then reads the frame written by FotaBinaryInfo back
 * through BaseMessage and checks its opcode and payload byte by byte.
 */
package app.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.switchmap.BinaryEntry;
import app.switchmap.CacheKey;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FotaBinaryInfoTest {
    /** The first frame of a firmware transfer: file checksum, entry count, then id, checksum and size of each entry, little-endian. */
    @Test
    public void binaryInfoFrameListsTheFirmwareEntries() {
        CacheKey binary = new CacheKey(new File("firmware.bin"));
        binary.crc = 0x11223344L;
        // The third constructor argument (16, 0x210) does not appear in the frame; only the id,
        // the checksum and the fourth argument, as the size, are written.
        binary.entries.add(new BinaryEntry(1, 0xAABBCCDD, 16, 0x200));
        binary.entries.add(new BinaryEntry(2, 0x01020304, 0x210, 0x30));

        BaseMessage sent = new BaseMessage(new FotaBinaryInfo(binary).toBytes());

        assertEquals((byte) -69, sent.opcode);
        // Trace: the CRC 0x11223344 is written little-endian as 44 33 22 11, then the count 2.
        // Entry 1 is id 1, then DD CC BB AA, then size 0x200 as 00 02 00 00. Entry 2 ends with
        // 0x30 as 30 00 00 00. Each entry takes 9 bytes.
        assertArrayEquals(new byte[] {
                0x44, 0x33, 0x22, 0x11, 2,
                1, (byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA, 0x00, 0x02, 0, 0,
                2, 0x04, 0x03, 0x02, 0x01, 0x30, 0, 0, 0}, sent.getPayload());
    }
}

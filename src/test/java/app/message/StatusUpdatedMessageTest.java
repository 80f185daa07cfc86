/*
 * Feeds hand-built status frames to StatusUpdatedMessage and checks what copyTo writes into
 * EarBudsInfo, including battery fields the info object keeps under more than one name.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.accessory.obsato.core.EarBudsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusUpdatedMessageTest {
    /**
     * The length byte is the payload size plus 3, for the opcode and the two checksum bytes. The
     * checksum bytes and the second length byte stay zero.
     */
    static byte[] frame(byte opcode, byte... payload) {
        byte[] frame = new byte[payload.length + 7];
        frame[0] = (byte) 0xFD;
        frame[1] = (byte) (payload.length + 3);
        frame[3] = opcode;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = (byte) 0xDD;
        return frame;
    }

    @Test
    public void statusReportReachesBothFamiliesNames() {
        // revision 1, left 80, right 80, case open, (reserved), left placed / right in case, case 60
        StatusUpdatedMessage status = new StatusUpdatedMessage(frame((byte) 96, (byte) 1, (byte) 80, (byte) 80, (byte) 1, (byte) 0, (byte) 0x12, (byte) 60, (byte) 0));
        EarBudsInfo info = new EarBudsInfo();
        status.copyTo(info);
        assertEquals(80, info.batteryLeft);
        assertEquals(80, info.batteryL);
        assertEquals(80, info.batteryI);
        assertEquals(60, info.batteryCase);
        assertTrue(info.isLeftPlaced);
        // The right placement code 2 comes from the 0x12 byte, which the comment above reads as
        // left placed, right in case.
        assertEquals(2, info.placementR);
    }

    @Test
    public void unknownCaseBatteryReadsAsMinusOne() {
        // A case battery of 101, above 100, comes out as -1 under both of its field names.
        StatusUpdatedMessage status = new StatusUpdatedMessage(frame((byte) 96, (byte) 1, (byte) 70, (byte) 50, (byte) 0, (byte) 0, (byte) 0x11, (byte) 101, (byte) 0));
        EarBudsInfo info = new EarBudsInfo();
        status.copyTo(info);
        assertEquals(-1, info.batteryCase);
        assertEquals(-1, info.batteryI);
    }
}

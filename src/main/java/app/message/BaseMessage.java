package app.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Frame layout: 0xFD, 2 length/flag bytes (little endian), opcode, payload, 2 checksum bytes
 * (little endian), 0xDD.
 */
public class BaseMessage {
    private static final byte SPP_STREAM_BEGIN_HEADER = (byte) 0xFD;
    private static final byte SPP_STREAM_END_HEADER = (byte) 0xDD;

    // opcode of message
    public final byte opcode;

    public boolean ackRequired;
    public boolean responseRequired;
    public byte[] rawBytes;

    /**
     * Used for outgoing messages; the payload comes from getExtraPayload().
     */
    public BaseMessage(byte opcode) {
        this.opcode = opcode;
    }

    public BaseMessage(byte opcode, boolean responseRequired) {
        this.opcode = opcode;
        this.responseRequired = responseRequired;
    }

    /**
     * Parses a received frame, which needs at least 4 bytes or indexing throws.
     */
    public BaseMessage(byte[] bArr) {
        this.rawBytes = bArr;
        // length and flag bits, little endian
        byte byte2 = bArr[1];
        byte byte3 = bArr[2];
        // Bits 12 and 13 are bits 4 and 5 of bArr[2], which toBytes sets as flags.
        int i = (byte3 << 8) + (byte2 & 255);
        this.ackRequired = (i & 0x2000) != 0;
        this.responseRequired = (i & 4096) != 0;
        // opcode
        this.opcode = bArr[3];
    }

    /**
     * message data (u8, u16, etc...)
     *
     * @return additional payload
     */
    public byte[] getExtraPayload() {
        // No payload by default; subclasses override this to add bytes after the opcode.
        return null;
    }

    /**
     * Index of the first payload byte in a received frame, after the begin byte, the 2 length
     * bytes and the opcode.
     */
    public int getDataStartIndex() {
        return 4;
    }

    public byte[] getPayload() {
        byte[] bArr = this.rawBytes;
        if (bArr == null) {
            return null;
        }
        // Skips 4 leading bytes and drops the checksum and end byte: a 10-byte frame gives indices
        // 4..6.
        return Arrays.copyOfRange(bArr, 4, (bArr.length - 2) - 1);
    }

    public ByteBuffer getBuffer() {
        byte[] bArr = this.rawBytes;
        if (bArr == null) {
            return null;
        }
        // Same window as getPayload, so the first get() returns the byte after the opcode.
        ByteBuffer wrap = ByteBuffer.wrap(bArr, 4, (bArr.length - 2) - 1 - 4);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap;
    }

    public byte[] toBytes() {
        byte[] bArr2;
        byte[] payload = getExtraPayload();
        int length = payload == null ? 0 : payload.length;

        // payload + opcode + 2-byte checksum -> data length
        int dataLen = length + 1 + 2;
        // dataLen + begin byte + 2 length bytes + end byte -> total length
        byte[] bArr = new byte[dataLen + 3 + 1];
        bArr[0] = SPP_STREAM_BEGIN_HEADER;
        bArr[bArr.length - 1] = SPP_STREAM_END_HEADER;

        // Only the low 10 bits hold the length, which keeps bits 12 and 13 free for the flags.
        int i2 = dataLen & 0x3FF;
        byte[] bArr3 = new byte[2];
        byte b = (byte) (i2 & 255);
        bArr3[0] = b;
        byte b2 = (byte) ((i2 >> 8) & 255);
        bArr3[1] = b2;
        if (this.ackRequired) {
            // Bit 5 of the high byte is read back as 0x2000 (ackRequired).
            bArr3[1] = (byte) (b2 | 32); // set bit 5
        }
        if (this.responseRequired) {
            bArr3[1] = (byte) (bArr3[1] | 16); // set bit 4
        }

        bArr[1] = bArr3[0];
        bArr[2] = bArr3[1];

        bArr2 = new byte[dataLen];
        bArr2[0] = this.opcode;

        if (payload != null) {
            System.arraycopy(payload, 0, bArr2, 1, length);
        }
        // 16-bit checksum over opcode and payload
        int k = com.samsung.accessory.hearablemgr.common.util.CRC16.crc16_ccitt(bArr2, dataLen - 2);
        bArr2[dataLen - 2] = (byte) (k & 255);
        bArr2[dataLen - 1] = (byte) ((k >> 8) & 255);
        System.arraycopy(bArr2, 0, bArr, 3, dataLen);
        return bArr;
    }
}

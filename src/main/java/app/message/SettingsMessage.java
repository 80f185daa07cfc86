/*
 * Builds the outgoing settings message from one enabled flag, four int values and a second flag.
 * The constructor stores each value and also hands it to d_2.o1 under its own key, and
 * getExtraPayload turns the fields into a six-byte payload.
 */
package app.message;

import app.consent.ByteArrayWriter;
import com.samsung.accessory.obsato.core.bigdata.SA;

public final class SettingsMessage extends BaseMessage {
    public final boolean enabled;
    public final boolean flag;
    public final int value1;
    public final int value2;
    public final int value3;
    public final int value4;

    public SettingsMessage(boolean enabled, int value1, int value2, int value3, int value4, boolean flag) {
        super((byte) -126);
        this.enabled = enabled;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.flag = flag;
        this.value4 = value4;
        // Each value is passed to o1 as an int, with true as 1 and false as 0, together with its
        // key.
        com.bumptech.glide.d_2.o1(enabled ? 1 : 0, "2712");
        com.bumptech.glide.d_2.o1(value1, "SET2721");
        com.bumptech.glide.d_2.o1(value2, "SET2722");
        com.bumptech.glide.d_2.o1(value3, "SET2723");
        com.bumptech.glide.d_2.o1(flag ? 1 : 0, "SET49");
        com.bumptech.glide.d_2.o1(value4, SA.Status.NOISE_REDUCTION);
    }

    @Override
    public final byte[] getExtraPayload() {
        // Byte order is enabled, value1, value2, value3, flag, value4; flag comes before value4
        // even though it is the last constructor argument.
        ByteArrayWriter byteArrayWriter = new ByteArrayWriter(0);
        byteArrayWriter.putByte(this.enabled ? (byte) 1 : 0);
        // The ints are cut to their low byte, so 300 is sent as 44.
        byteArrayWriter.putByte((byte) this.value1);
        byteArrayWriter.putByte((byte) this.value2);
        byteArrayWriter.putByte((byte) this.value3);
        byteArrayWriter.putByte(this.flag ? (byte) 1 : 0);
        byteArrayWriter.putByte((byte) this.value4);
        return byteArrayWriter.toByteArray();
    }
}

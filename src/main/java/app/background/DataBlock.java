/*
 * Final-field holder pairing a numeric code with a byte payload and a success flag.
 */
package app.background;

public final class DataBlock {
    public final byte[] payload;
    public final boolean success;
    public final int code;

    public DataBlock(int i, byte[] bArr, boolean z) {
        this.code = i;
        this.payload = bArr;
        this.success = z;
    }
}

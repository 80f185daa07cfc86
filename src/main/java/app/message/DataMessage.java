/*
 * The received form keeps the whole payload in data. The int form builds message id -83, whose
 * payload is value narrowed to one byte.
 */
package app.message;

public final class DataMessage extends BaseMessage {
    public int value;
    public byte[] data;

    public DataMessage(byte[] bytes) {
        super(bytes);
        this.data = getPayload();
    }

    public DataMessage(int n) {
        super((byte) -83);
        this.value = n;
    }

    @Override
    public final byte[] getExtraPayload() {
        // Narrowing keeps only the low eight bits, so 300 is sent as 44.
        return new byte[]{(byte) this.value};
    }

    public final byte[] getData() {
        return this.data;
    }
}

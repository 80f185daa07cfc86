/*
 * The received form reads one signed byte into parsedValue. The no-argument form builds message id
 * -70, whose payload is the single value byte, initially 0.
 */
package app.message;

public final class ByteValue extends BaseMessage {
    public int parsedValue;
    public byte value;

    public ByteValue(byte[] bytes) {
        super(bytes);
        parsedValue = getBuffer().get();
    }

    public ByteValue() {
        super((byte) -70, true);
        value = 0;
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{value};
    }
}

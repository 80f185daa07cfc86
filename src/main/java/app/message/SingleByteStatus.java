/*
 * Keeps the raw byte at index 4 of the received message as value.
 */
package app.message;

public final class SingleByteStatus extends BaseMessage {
    public final byte value;

    public SingleByteStatus(byte[] bytes) {
        super(bytes);
        value = bytes[4];
    }
}

/*
 * Reads the first payload byte, frame index 4, as value.
 */
package app.message;

public final class SingleByteMessage extends BaseMessage {

    public final byte value;

    public SingleByteMessage(byte[] payload) {
        super(payload);
        this.value = payload[4];
    }
}

/*
 * Reads frame index 4, the first payload byte, as a signed value, and sends without payload.
 */
package app.message;

public final class ValueMessage extends BaseMessage {

    public final int value;

    public ValueMessage(byte[] payload) {
        super(payload);
        this.value = payload[4];
    }

    @Override
    public final byte[] getExtraPayload() {
        return null;
    }
}

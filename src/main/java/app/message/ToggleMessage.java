/*
 * Builds the outgoing two-flag message, sending each boolean as one byte, 1 or 0, in constructor
 * order.
 */
package app.message;

public final class ToggleMessage extends BaseMessage {
    public final boolean first;
    public final boolean second;

    public ToggleMessage(boolean first, boolean second) {
        super((byte) -94);
        this.first = first;
        this.second = second;
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{this.first ? (byte) 1 : 0, this.second ? (byte) 1 : 0};
    }
}

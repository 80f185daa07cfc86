/*
 * Message that carries either caller-supplied raw bytes or only the fixed id 54.
 */
package app.message;

public final class RawMessage extends BaseMessage {
    public RawMessage(byte[] bytes) {
        super(bytes);
    }

    public RawMessage() {
        super((byte) 54);
    }
}

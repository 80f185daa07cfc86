package app.message;

/**
 * Asks the earbuds for their device information (opcode 41); sent when a session opens.
 */
public final class InfoRequestMessage extends BaseMessage {
    public InfoRequestMessage() {
        super((byte) 41);
    }
}

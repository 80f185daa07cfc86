package app.message;

/**
 * Asks the earbuds for their device information (opcode 41); sent when a session opens. They
 * answer under the same opcode with their hardware and software versions (LongVersionInfo).
 */
public final class InfoRequestMessage extends BaseMessage {
    public InfoRequestMessage() {
        super((byte) 41);
    }
}

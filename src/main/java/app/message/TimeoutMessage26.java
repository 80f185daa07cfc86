package app.message;

/**
 * Sent again when the earbuds did not answer the request with opcode 38 (0x26) in time.
 */
public final class TimeoutMessage26 extends BaseMessage {
    public TimeoutMessage26() {
        super((byte) 38);
    }
}

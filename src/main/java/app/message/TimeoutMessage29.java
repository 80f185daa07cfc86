package app.message;

/**
 * Sent again when the earbuds did not answer the request with opcode 41 (0x29) in time.
 */
public final class TimeoutMessage29 extends BaseMessage {
    public TimeoutMessage29() {
        super((byte) 41);
    }
}

package app.message;

/**
 * Sent again when the earbuds did not answer the request with opcode 34 (0x22) in time.
 */
public final class TimeoutMessage22 extends BaseMessage {
    public TimeoutMessage22() {
        super((byte) 34);
    }
}

/*
 * Decodes two flags from bytes 4 and 5 of the raw message and tolerates a message too short to
 * hold the second one.
 */
package app.message;

public final class DualFlagStatus extends BaseMessage {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean secondParsed;

    public DualFlagStatus(byte[] bytes) {
        super(bytes);
        this.firstFlag = bytes[4] == 1;
        boolean second = false;
        boolean parsed;
        // If index 5 is out of range, the exception is swallowed, leaving secondFlag and
        // secondParsed false. Index 4 is not guarded.
        try {
            second = bytes[5] == 1;
            parsed = true;
        } catch (Exception ignored) {
            parsed = false;
        }
        this.secondFlag = second;
        this.secondParsed = parsed;
    }
}

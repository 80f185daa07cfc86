/*
 * Treats the raw byte at index 4 as a flag, true only when it is exactly 1.
 */
package app.message;

public final class FlagStatus extends BaseMessage {
    public final boolean flag;

    public FlagStatus(byte[] bytes) {
        super(bytes);
        flag = bytes[4] == 1;
    }
}

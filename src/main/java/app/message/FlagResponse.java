/*
 * Reads byte 4 of the raw message as a flag that is true only when the byte equals 1.
 */
package app.message;

public final class FlagResponse extends BaseMessage {
    public final boolean flag;

    public FlagResponse(byte[] bytes) {
        super(bytes);
        flag = (int) bytes[4] == 1;
    }
}

/*
 * The received form sets flag only when byte 4 is 0. The no-argument form builds message id 80.
 */
package app.message;

public final class EnabledStatus extends BaseMessage {
    public boolean flag;

    public EnabledStatus(byte[] bytes) {
        super(bytes);
        this.flag = bytes[4] == 0;
    }

    public EnabledStatus() {
        super((byte) 80);
    }
}

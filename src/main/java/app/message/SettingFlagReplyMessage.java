/*
 * Carries a one-byte setting flag. A received zero byte sets disabled, and the no-argument form
 * sends opcode 0x3B without any payload.
 */
package app.message;

import java.nio.ByteBuffer;

public final class SettingFlagReplyMessage extends BaseMessage {

    public boolean disabled;

    public SettingFlagReplyMessage(byte[] payload) {
        super(payload);
        ByteBuffer buffer = this.getBuffer();
        boolean bool = buffer.get() == 0;
        disabled = bool;
    }

    public SettingFlagReplyMessage() {
        super((byte) 0x3B);
    }
}

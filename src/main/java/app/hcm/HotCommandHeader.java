package app.hcm;

import app.message.BaseMessage;

/**
 * A received voice-command frame (message id 15) read only for its sub id, the first payload byte,
 * which picks the frame type.
 */
public class HotCommandHeader extends BaseMessage {
    public final Byte subId;

    public HotCommandHeader(byte[] bArr) {
        super(bArr);
        this.subId = getBuffer().get();
    }
}

package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;

/**
 * The earbuds' voice-command language check (sub id 0x00): target, revision, a two-byte length,
 * then result (0 = the earbuds' language data matches, anything else = a download is needed).
 */
public final class LanguageMismatchInfo extends BaseMessage {
    public final Integer target;
    public final Integer revision;
    public final Integer length;
    public final Integer result;

    public LanguageMismatchInfo(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        buffer.get();
        this.target = (int) buffer.get();
        this.revision = (int) buffer.get();
        this.length = (int) buffer.getShort();
        this.result = (int) buffer.get();
    }
}

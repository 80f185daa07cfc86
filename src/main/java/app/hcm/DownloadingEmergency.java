package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

/**
 * The short voice-command frames (sub ids 0xA6, 0xB0 to 0xB2): sub id, target, revision, two-byte
 * length, resultCode. The app answers with the same frame and its own resultCode.
 */
public final class DownloadingEmergency extends BaseMessage {
    public final byte subId;
    public final Integer target;
    public final Integer revision;
    public final Integer length;
    public Integer resultCode;

    public DownloadingEmergency(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        this.subId = buffer.get();
        this.target = (int) buffer.get();
        this.revision = (int) buffer.get();
        this.length = (int) buffer.getShort();
        this.resultCode = (int) buffer.get();
    }

    @Override
    public byte[] getExtraPayload() {
        return new BufferBuilder().put(subId).put(target.byteValue()).put(revision.byteValue())
                .putShort(length.shortValue()).put(resultCode.byteValue()).array();
    }
}

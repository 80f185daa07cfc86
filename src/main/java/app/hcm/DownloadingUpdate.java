package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

/**
 * Download progress (sub id 0xA3). Received: sub id, target (extraE), revision (extraF), two-byte
 * length (extraG), resultCode (0 = percent, 1 = final result) and a two-byte value. The app's
 * acknowledgement copies target, revision and length and carries ackFlag.
 */
public final class DownloadingUpdate extends BaseMessage {
    public Integer extraE;
    public Integer extraF;
    public Integer extraG;
    public Integer resultCode;
    public Integer value;
    public int ackFlag;

    public DownloadingUpdate(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        buffer.get();
        this.extraE = (int) buffer.get();
        this.extraF = (int) buffer.get();
        this.extraG = (int) buffer.getShort();
        this.resultCode = (int) buffer.get();
        this.value = (int) buffer.getShort();
    }

    public DownloadingUpdate() {
        super((byte) 15);
    }

    @Override
    public byte[] getExtraPayload() {
        BufferBuilder builder = new BufferBuilder().put((byte) -93);
        if (extraE != null) builder.put(extraE.byteValue());
        if (extraF != null) builder.put(extraF.byteValue());
        if (extraG != null) builder.putShort(extraG.shortValue());
        return builder.put((byte) ackFlag).array();
    }
}

package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

/**
 * The download's end (sub id 0xA5). Received: sub id, target (extraE), revision (extraF), two-byte
 * length (extraG), resultUpdate (1 = failed) and a two-byte resultDownload. The app's reply copies
 * target, revision and length and carries its flag (0 = taken, 1 = not); sendAck asks the earbuds to
 * acknowledge it.
 */
public final class DownloadingNotify extends BaseMessage {
    public Integer extraE;
    public Integer extraF;
    public Integer extraG;
    public Integer resultUpdate;
    public Integer resultDownload;
    public int flag;
    public int ackFlag;

    public DownloadingNotify(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        buffer.get();
        this.extraE = (int) buffer.get();
        this.extraF = (int) buffer.get();
        this.extraG = (int) buffer.getShort();
        this.resultUpdate = (int) buffer.get();
        this.resultDownload = (int) buffer.getShort();
    }

    public DownloadingNotify(int flag) {
        super((byte) 15);
        this.flag = flag;
    }

    public boolean getSendAck() {
        return ackRequired;
    }

    public void setSendAck(boolean sendAck) {
        this.ackRequired = sendAck;
    }

    @Override
    public byte[] getExtraPayload() {
        BufferBuilder builder = new BufferBuilder().put((byte) -91);
        if (extraE != null) builder.put(extraE.byteValue());
        if (extraF != null) builder.put(extraF.byteValue());
        if (extraG != null) builder.putShort(extraG.shortValue());
        return builder.put((byte) flag).array();
    }
}

package app.hcm;

import java.nio.ByteBuffer;

import app.message.BaseMessage;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

/**
 * Opening a voice-command download (sub id 0xA0). Sent by the app: the data file's CRC, one entry
 * (id, size, CRC). Received: the header (sub id, target, revision, two-byte length), then result
 * (0 = open) and reason.
 */
public final class DownloadingOpen extends BaseMessage {
    public Integer result;
    public Integer reason;
    public int fileCrc32;
    public int entryId;
    public int entrySize;
    public int entryCrc32;

    public DownloadingOpen(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.getShort();
        this.result = (int) buffer.get();
        this.reason = (int) buffer.get();
    }

    public DownloadingOpen(int fileCrc32, int entryId, int entrySize, int entryCrc32) {
        super((byte) 15);
        this.fileCrc32 = fileCrc32;
        this.entryId = entryId;
        this.entrySize = entrySize;
        this.entryCrc32 = entryCrc32;
    }

    @Override
    public byte[] getExtraPayload() {
        return new BufferBuilder().put((byte) -96).putInt(fileCrc32).put((byte) 1)
                .put((byte) entryId).putInt(entrySize).putInt(entryCrc32).array();
    }
}

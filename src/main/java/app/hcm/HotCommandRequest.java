package app.hcm;

import app.hotcommand.HotCommandDataFile;
import app.message.BaseMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The voice-command data frame (message id 15, sub id 0xA2). As the earbuds' request it names
 * entryCount chunks from baseOffset; built by the app, it carries chunkSize bytes of the data file
 * from the given offset (fewer at the end of the file). The request is read as the other received
 * voice-command frames (sub id, target, revision, two-byte length) followed by the fields of the
 * firmware data request (FotaDownloadData): 4-byte offset, then the count.
 */
public class HotCommandRequest extends BaseMessage {
    public int entryCount;
    public long baseOffset;
    public int sessionId;
    public int attempt;
    public long timestamp;
    public int requestNum;
    private HotCommandDataFile dataFile;
    private int fileIndex;
    private long offset;
    private int chunkSize;

    public HotCommandRequest(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.getShort();
        this.baseOffset = buffer.getInt() & 0xFFFFFFFFL;
        this.entryCount = buffer.get() & 255;
    }

    public HotCommandRequest(HotCommandDataFile dataFile, int fileIndex, long offset, int chunkSize) {
        super((byte) 15);
        this.dataFile = dataFile;
        this.fileIndex = fileIndex;
        this.offset = offset;
        this.chunkSize = chunkSize;
        this.requestNum = chunkSize > 0 ? (int) (offset / chunkSize) + 1 : 1;
    }

    public boolean isLastFragment() {
        return offset + chunkSize >= dataFile.data.length;
    }

    @Override
    public byte[] getExtraPayload() {
        int end = (int) Math.min(dataFile.data.length, offset + chunkSize);
        byte[] chunk = Arrays.copyOfRange(dataFile.data, (int) Math.min(offset, end), end);
        byte[] out = new byte[6 + chunk.length];
        out[0] = (byte) 0xA2;
        out[1] = (byte) fileIndex;
        for (int i = 0; i < 4; i++) {
            out[2 + i] = (byte) (offset >> (i * 8));
        }
        System.arraycopy(chunk, 0, out, 6, chunk.length);
        return out;
    }
}

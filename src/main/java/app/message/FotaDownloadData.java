package app.message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import app.consent.ByteArrayWriter;
import app.switchmap.BinaryEntry;
import app.switchmap.CacheKey;
import logging.AppLog;

/**
 * Firmware data (message id -67). Received, the earbuds ask for packetCount fragments from offset
 * (4-byte offset, then the count). Built by the app, it carries one fragment of an entry of the
 * firmware binary: entry id, 4-byte offset, then up to mtu bytes of the entry from that offset.
 */
public final class FotaDownloadData extends BaseMessage {
    public int offset;
    public int packetCount;
    private CacheKey binaryFile;
    private int entryId;
    private long entryOffset;
    private int mtu;

    public FotaDownloadData(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        this.offset = buffer.getInt();
        this.packetCount = buffer.get() & 255;
    }

    public FotaDownloadData(CacheKey binaryFile, int entryId, long entryOffset, int mtu) {
        super((byte) -67);
        this.binaryFile = binaryFile;
        this.entryId = entryId;
        this.entryOffset = entryOffset;
        this.mtu = mtu;
    }

    /** The binary's entry with this id, or null. */
    public BinaryEntry findEntry(int id) {
        for (BinaryEntry entry : binaryFile.entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public byte[] getExtraPayload() {
        ByteArrayWriter writer = new ByteArrayWriter(0);
        writer.putByte((byte) entryId);
        writer.putInt((int) entryOffset);
        BinaryEntry entry = findEntry(entryId);
        if (entry != null) {
            int length = (int) Math.max(0, Math.min(mtu, entry.size - entryOffset));
            byte[] data = new byte[length];
            try (RandomAccessFile file = new RandomAccessFile(binaryFile.file, "r")) {
                file.seek(entry.offset + entryOffset);
                file.readFully(data);
            } catch (IOException e) {
                AppLog.log("Pearl_MsgWFotaDownloadData", "read failed : " + e);
                data = new byte[0];
            }
            writer.putBuffer(ByteBuffer.wrap(data));
        }
        return writer.toByteArray();
    }
}

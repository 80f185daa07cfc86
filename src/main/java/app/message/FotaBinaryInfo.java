/*
 * Sends firmware binary metadata as message id -69 and reads a one-byte status from the reply. The
 * payload is the file CRC as an int, then the entry count as one byte, then for each entry its id
 * byte, its CRC int and its size int.
 */
package app.message;

import app.consent.ByteArrayWriter;
import app.listeners.AppHelper;
import app.switchmap.BinaryEntry;
import app.switchmap.CacheKey;
import java.util.ArrayList;
import logging.AppLog;

public final class FotaBinaryInfo extends BaseMessage {
    public int status;
    public CacheKey binaryFile;

    public FotaBinaryInfo(byte[] bytes) {
        super(bytes);
        status = (int) getBuffer().get();
    }

    public FotaBinaryInfo(CacheKey binaryFile) {
        super((byte) -69);
        this.binaryFile = binaryFile;
    }

    @Override
    public final byte[] getExtraPayload() {
        // Building the payload before binaryFile is set takes the late-init error path. Throw null
        // raises a NullPointerException if the helper returns.
        if (binaryFile == null) {
            AppHelper.throwLateinitError("mBinaryFile");
            throw null;
        }
        CacheKey binaryFile = this.binaryFile;
        ByteArrayWriter writer = new ByteArrayWriter(0);
        ArrayList<BinaryEntry> vector = binaryFile.entries;
        AppLog.log("Pearl_FotaBinaryFile", "getFile_crc32 :" + binaryFile.crc);
        int value = (int) binaryFile.crc;
        writer.putInt(value);
        // The count is narrowed to a byte, so 300 entries would be sent as 44.
        writer.putByte((byte) vector.size());
        for (BinaryEntry next : vector) {
            writer.putByte((byte) next.id);
            writer.putInt((int) next.crc32);
            writer.putInt((int) next.size);
        }
        return writer.toByteArray();
    }
}

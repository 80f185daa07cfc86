package app.message;

import app.consent.ByteArrayWriter;
import app.listeners.AppHelper;
import app.switchmap.FotaBinaryEntry;
import app.switchmap.FotaBinaryFile;
import java.util.ArrayList;
import logging.AppLog;

public final class FotaBinaryInfo extends BaseMessage {
    public int status;
    public FotaBinaryFile binaryFile;

    public FotaBinaryInfo(byte[] bytes) {
        super(bytes);
        status = (int) getBuffer().get();
    }

    public FotaBinaryInfo(FotaBinaryFile binaryFile) {
        super((byte) -69);
        this.binaryFile = binaryFile;
    }

    @Override
    public final byte[] getExtraPayload() {
        // Only the sending constructor sets binaryFile, so a parsed response throws here.
        if (binaryFile == null) {
            AppHelper.throwLateinitError("mBinaryFile");
            throw null;
        }
        FotaBinaryFile binaryFile = this.binaryFile;
        ByteArrayWriter writer = new ByteArrayWriter(0);
        ArrayList<FotaBinaryEntry> vector = binaryFile.entries;
        AppLog.log("Pearl_FotaBinaryFile", "getFile_crc32 :" + binaryFile.crc32);
        int value = (int) binaryFile.crc32;
        writer.putInt(value);
        writer.putByte((byte) vector.size());
        for (FotaBinaryEntry next : vector) {
            writer.putByte((byte) next.id);
            writer.putInt((int) next.crc32);
            writer.putInt(next.size);
        }
        return writer.toByteArray();
    }
}

package app.hotcommand;

import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil;
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.WHCMDownloadBinaryFile;
import com.samsung.accessory.obsato.Application;

import java.io.DataInputStream;
import java.io.IOException;

/** The voice-command data file being sent to the earbuds and the number of chunk requests it takes. */
public class HotCommandDataFile {
    public final byte[] data;
    public Long requestCount;

    public HotCommandDataFile(byte[] data, int chunkSize) {
        this.data = data;
        this.requestCount = chunkSize > 0 ? (long) ((data.length + chunkSize - 1) / chunkSize) : null;
    }

    /** The first entry's bytes of the binary HotCommandSession.getBinaryFile opened (the earbuds' model). */
    public HotCommandDataFile(WHCMDownloadBinaryFile binaryFile, int chunkSize) throws IOException {
        this(new byte[(int) binaryFile.getEntryList().get(0).getSize()], chunkSize);
        try (DataInputStream in = new DataInputStream(Application.getContext().getAssets().open(HotCommandUtil.Companion.getLISTPATH()[0]))) {
            in.skipBytes((int) binaryFile.getEntryList().get(0).getOffset());
            in.readFully(data);
        }
    }
}

package app.hotcommand;

/** The voice-command data file being sent to the earbuds and the number of chunk requests it takes. */
public class HotCommandDataFile {
    public final byte[] data;
    public Long requestCount;

    public HotCommandDataFile(byte[] data, int chunkSize) {
        this.data = data;
        this.requestCount = chunkSize > 0 ? (long) ((data.length + chunkSize - 1) / chunkSize) : null;
    }
}

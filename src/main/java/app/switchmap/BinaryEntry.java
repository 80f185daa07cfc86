package app.switchmap;

/** One entry of the firmware binary's header: which part, its checksum, where it lies and its length. */
public final class BinaryEntry {
    public final int id;
    public final long crc32;
    public final long offset;
    public final long size;

    public BinaryEntry(int id, int crc32, long offset, long size) {
        this.id = id;
        this.crc32 = crc32 & 0xFFFFFFFFL;
        this.offset = offset;
        this.size = size;
    }
}

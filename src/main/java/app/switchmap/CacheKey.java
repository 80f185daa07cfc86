package app.switchmap;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The firmware binary sent to the earbuds: its file, the entries its header lists and the
 * checksum held in its last four bytes. Numbers in the file are 32-bit little-endian.
 */
public final class CacheKey {
    public final File file;
    public final ArrayList<BinaryEntry> entries = new ArrayList<>();
    public long crc;

    public CacheKey(File file) {
        this.file = file;
    }

    /** Reads one unsigned 32-bit little-endian number. */
    public static long readLong(InputStream inputStream) throws IOException {
        byte[] bytes = new byte[4];
        int read = 0;
        while (read < 4) {
            int count = inputStream.read(bytes, read, 4 - read);
            if (count < 0) {
                throw new IOException("end of file");
            }
            read += count;
        }
        return fromBytes(bytes);
    }

    public static long fromBytes(byte[] bytes) {
        return (bytes[0] & 0xFFL) | ((bytes[1] & 0xFFL) << 8) | ((bytes[2] & 0xFFL) << 16) | ((bytes[3] & 0xFFL) << 24);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

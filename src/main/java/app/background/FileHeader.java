/*
 * Writes a fixed 24-byte record of two ints and two longs (version, flags, lastModified, length)
 * to a file and reads it back. read and write use the same field order, so a header that is
 * written and then read compares equal. equals and hashCode cover the same four fields, so equal
 * headers hash alike.
 */
package app.background;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int flags;
    public final long lastModified;
    public final long length;
    public final int version;

    public FileHeader(int i, int i2, long j, long j2) {
        this.version = i;
        this.flags = i2;
        this.lastModified = j;
        this.length = j2;
    }

    public static FileHeader read(File file) throws IOException {
        // DataInputStream reads big-endian in the order write uses, and a file shorter than 24
        // bytes makes the reads throw EOFException. A close failure during an error is attached as
        // suppressed, so the first exception is not hidden.
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            FileHeader fileHeader = new FileHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
            dataInputStream.close();
            return fileHeader;
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final void write(File file) throws IOException {
        // The delete result is ignored, since FileOutputStream truncates anyway. The output is
        // then exactly 24 bytes; for example, version 1 and flags 0 fill the first 8.
        file.delete();
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.lastModified);
            dataOutputStream.writeLong(this.length);
            dataOutputStream.close();
        } catch (Throwable th) {
            try {
                dataOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof FileHeader)) {
            FileHeader fileHeader = (FileHeader) obj;
            return this.flags == fileHeader.flags
                    && this.lastModified == fileHeader.lastModified
                    && this.version == fileHeader.version
                    && this.length == fileHeader.length;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.flags, this.lastModified, this.version, this.length);
    }
}

package transport;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import buffering.ByteStore;

/** A body to transport: its kind (media type), length and bytes. */
public abstract class Payload implements Closeable {
    public abstract String contentKind();

    public abstract long contentLength();

    public abstract Source source();

    /** Where the body's bytes are read from. */
    public static class Source {
        public final InputStream stream;

        public Source(InputStream stream) {
            this.stream = stream;
        }

        public void readAll(ByteStore store) throws IOException {
            byte[] buffer = new byte[8192];
            for (int n = stream.read(buffer); n >= 0; n = stream.read(buffer)) {
                store.write(buffer, 0, n);
            }
        }
    }
}

package transport;

import java.io.ByteArrayInputStream;

import buffering.ByteStore;

/** A body whose bytes were read into memory, so it stays readable after its source closed. */
public class BufferedPayload extends Payload {
    public final String kind;
    public final long length;
    public final ByteStore store;

    public BufferedPayload(String kind, long length, ByteStore store) {
        this.kind = kind;
        this.length = length;
        this.store = store;
    }

    @Override
    public String contentKind() {
        return kind;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public Source source() {
        return new Source(new ByteArrayInputStream(store.toByteArray()));
    }

    @Override
    public void close() {
    }
}

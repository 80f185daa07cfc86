package buffering;

import java.io.ByteArrayOutputStream;

/** Bytes held in memory. */
public class ByteStore extends ByteArrayOutputStream {
}

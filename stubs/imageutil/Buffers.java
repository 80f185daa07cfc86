package imageutil;

/**
 * Stand-in for glide's ByteBufferUtil (rewinds a buffer), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class Buffers {
    public static void rewind(java.nio.ByteBuffer buffer) {
        buffer.position(0);
    }
}

package codec;

/**
 * Stand-in for glide's ResourceEncoder, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface FileEncoder {
    int getEncodeStrategy(CodecOptions options);

    boolean encodeToFile(Object resource, java.io.File file, CodecOptions options);
}

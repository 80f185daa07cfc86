package codec;

/**
 * Stand-in for glide's ImageHeaderParserUtils.OrientationReader, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface BufferReader {
    int decodeFromBuffer(com.bumptech.glide.load.ImageHeaderParser decoder) throws java.io.IOException;
}

package codec;

/**
 * Stand-in for glide's ImageHeaderParser (reads the orientation of an image header), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface HeaderParser extends com.bumptech.glide.load.ImageHeaderParser {
}

package codec;

/**
 * Stand-in for glide's Options, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class CodecOptions {
}

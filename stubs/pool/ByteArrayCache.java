package pool;

/**
 * Stand-in for glide's ArrayPool, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface ByteArrayCache extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}

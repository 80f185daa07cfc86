package pool;

/**
 * Stand-in for glide's AttributeStrategy.Key (width, height and config of a pooled bitmap), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class SizeKey implements PoolKey {
    public final SizeKeyCache pool;
    public int width;
    public int height;
    public android.graphics.Bitmap.Config config;

    public SizeKey(SizeKeyCache pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizeKey)) {
            return false;
        }
        SizeKey key = (SizeKey) other;
        return width == key.width && height == key.height && config == key.config;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + (config != null ? config.hashCode() : 0);
    }
}

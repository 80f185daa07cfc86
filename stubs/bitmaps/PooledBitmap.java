package bitmaps;

/**
 * Stand-in for glide's BitmapResource (a bitmap and the pool it returns to), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class PooledBitmap {
    public final android.graphics.Bitmap bitmap;
    public final pool.BitmapStore pool;

    public PooledBitmap(android.graphics.Bitmap bitmap, pool.BitmapStore pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }
}

package pool;

/**
 * Stand-in for glide's LruPoolStrategy, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface BitmapStrategy {
    android.graphics.Bitmap getBitmap(int width, int height, android.graphics.Bitmap.Config config);

    android.graphics.Bitmap takeBitmap();

    void putBitmap(android.graphics.Bitmap bitmap);

    String describeBitmapSize(int width, int height, android.graphics.Bitmap.Config config);

    String getBitmapInfo(android.graphics.Bitmap bitmap);

    int getBitmapByteSize(android.graphics.Bitmap bitmap);
}

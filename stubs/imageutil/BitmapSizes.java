package imageutil;

/**
 * Stand-in for glide's Util.getBitmapByteSize, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class BitmapSizes {
    public static int byteSizeOf(android.graphics.Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }
}

package bitmap;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/** Hands out bitmaps and takes them back; also adds a value to a cache key digest. */
public interface BitmapPool {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapCopy(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest);
}

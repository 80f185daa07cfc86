/*
 * Decides whether widgets need dark text and caches the answer in a static flag. Samsung devices
 * read a system setting; other devices average sampled wallpaper pixels in HSV and treat a pale,
 * bright average as light. init runs that check on the caller's message queue and refreshes every
 * widget provider only when the flag flips.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.util;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.samsung.accessory.hearablemgr.common.permission.PermissionManager;
import com.samsung.accessory.hearablemgr.common.util.Util;

import braladex.android.util.Log;

public class WallpaperColorManager {
    private static final String TAG = "Pearl_WallpaperColorManager";
    /**
     * Last computed result, and also the fallback that needDarkFontFromWallpaper returns when it
     * cannot sample.
     */
    public static boolean isWhiteWallpaper = false;

    public static boolean isPermissionDenied(Context context) {
        // Below API 27 this returns false, so those releases need no permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !PermissionManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static synchronized void init(Context context) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one; the check
        // runs after init has returned.
        new Handler().post(() -> {
                boolean isDarkFont = needDarkFont(context);
                if (isWhiteWallpaper != isDarkFont) {
                    isWhiteWallpaper = isDarkFont;
                    WidgetUtil.updateWidgetProvider(context);
                }

                Log.d(TAG,"init() isWhiteWallpaper : " + isWhiteWallpaper);
            });
    }

    public static boolean isWhiteWallpaper() {
        return isWhiteWallpaper;
    }

    public static boolean needDarkFont(Context context) {
        return Util.isSamsungDevice() ? needDarkFontFromSettingValue(context) : needDarkFontFromWallpaper(context);
    }

    public static boolean needDarkFontFromSettingValue(Context context) {
        boolean isDarkFont = false;

        try {
            // getInt throws when the key is absent, so a missing setting means light text, as does
            // any stored value other than 1.
            if (Settings.System.getInt(context.getContentResolver(), "need_dark_font") == 1) {
                isDarkFont = true;
            }

            return isDarkFont;
        } catch (Settings.SettingNotFoundException e) {
            Log.d(TAG,"SettingNotFoundException : " + e);
            return false;
        }
    }

    public static boolean needDarkFontFromWallpaper(Context context) {
        try {
            if (isPermissionDenied(context)) {
                Log.d(TAG,"permission denied");
                return false;
            }

            Drawable wallpaperDrawable = WallpaperManager.getInstance(context).getDrawable();
            if (wallpaperDrawable == null) {
                return false;
            }

            // A wallpaper that is not a BitmapDrawable makes this cast throw, and the catch then
            // falls back to the cached flag.
            Bitmap wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            float[] wallpaperColorHSV = getColorHSV(wallpaperBitmap, new Rect[]{new Rect(0, 0, wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight())});
            if (wallpaperColorHSV != null) {
                // Low saturation and high brightness means a light wallpaper
                return wallpaperColorHSV[1] < 0.3f && wallpaperColorHSV[2] > 0.88f;
            }
        } catch (Exception e) {
            Log.d(TAG,e.toString());
        }

        // Sampling failures keep the previous answer rather than forcing false.
        return isWhiteWallpaper;
    }

    public static float[] getColorHSV(Bitmap bitmap, Rect[] rects) {
        // Despite its name, this accumulates the sums of hue, saturation and value.
        float[] rgb = {0.0f, 0.0f, 0.0f};
        float[] hsv = new float[3];

        try {
            int count = 0;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float minSide = (float) (width > height ? height : width);
            // Sample roughly every 1% of the shorter side
            int step = (int) (minSide / 100.0f);
            // A 1080 x 2340 bitmap gives step 10, which means 108 columns by 234 rows, or 25272
            // samples. A bitmap whose short side is under 100 rounds to 0 and uses 1.
            if (step <= 0) {
                step = 1;
            }

            for (Rect rect : rects) {
                int x = rect.left;
                int right = rect.right;
                int top = rect.top;
                int bottom = rect.bottom;

                while (x < right) {
                    for (int y = top; y < bottom; y += step) {
                        // Coordinates outside the bitmap make getPixel throw, and the catch
                        // returns null.
                        Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                        rgb[0] += hsv[0];
                        rgb[1] += hsv[1];
                        rgb[2] += hsv[2];
                        ++count;
                    }
                    x += step;
                }
            }

            // With no pixels sampled, count is 0 and the float division gives NaN, which fails
            // both threshold tests in the caller.
            float[] averageHSV = {rgb[0] / count, rgb[1] / count, rgb[2] / count};
            return averageHSV;
        } catch (Exception e) {
            Log.e(TAG,"Exception = " + e);
            return null;
        }
    }
}

package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a later Android release; SDK 35
 * lacks it, so WallpaperManager (the app's widget colours) fails to load under the tests without it.
 */
public final class WallpaperDescription {
}

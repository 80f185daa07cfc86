package l2;

/**
 * Stand-in for androidx core's TypefaceCompat (a the implementation, b the cache key builder and the typeface cache), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class g_2 {
    public static app.support.MultiTypeHolder a = new app.support.MultiTypeHolder(5);
    public static final Cache b = new Cache();

    public static String b(android.content.res.Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    public static final class Cache extends android.util.LruCache {
        public Cache() {
            super(16);
        }

        public void b(String key, android.graphics.Typeface typeface) {
            put(key, typeface);
        }
    }
}

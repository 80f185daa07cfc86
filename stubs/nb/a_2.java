package nb;

/**
 * Stand-in for glide's UriLoader.LocalUriFetcherFactory, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    com.bumptech.glide.load.data.e_2 f(android.net.Uri uri);
}

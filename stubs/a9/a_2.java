package a9;

/**
 * Stand-in for glide's AssetUriLoader.AssetFetcherFactory, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    com.bumptech.glide.load.data.j_2 m(android.content.res.AssetManager assetManager, String path);
}

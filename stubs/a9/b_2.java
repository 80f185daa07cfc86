package a9;

/**
 * Stand-in for glide's AssetUriLoader, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class b_2 implements y_2 {
    public final android.content.res.AssetManager assetManager;
    public final a_2 factory;

    public b_2(android.content.res.AssetManager assetManager, a_2 factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}

package com.bumptech.glide.load.data;

/**
 * Stand-in for glide's AssetPathFetcher picked by kind, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class j_2 implements e_2 {
    public final android.content.res.AssetManager assetManager;
    public final String path;
    public final int kind;

    public j_2(android.content.res.AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}

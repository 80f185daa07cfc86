package com.bumptech.glide.load.data;

/**
 * Stand-in for glide's StreamLocalUriFetcher, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class n_2 implements e_2 {
    public final android.content.ContentResolver contentResolver;
    public final android.net.Uri uri;

    public n_2(android.content.ContentResolver contentResolver, android.net.Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}

package com.bumptech.glide.load.data;

/**
 * Stand-in for glide's DataFetcher, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface e_2 {
}

package a9;

/**
 * Stand-in for glide's ModelLoaderFactory (g builds a loader), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface z_2 {
    y_2 g(d0_2 multiFactory);
}

package a9;

/**
 * Stand-in for glide's ModelLoader, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface y_2 {
}

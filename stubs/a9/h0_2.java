package a9;

/**
 * Stand-in for glide's loader factory that a9.i0_2 wraps, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface h0_2 {
}

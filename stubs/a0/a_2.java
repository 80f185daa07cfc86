package a0;

/**
 * Stand-in for a library callback interface, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
}

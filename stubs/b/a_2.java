package b;

/**
 * Stand-in for a library request source, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class a_2 {
}

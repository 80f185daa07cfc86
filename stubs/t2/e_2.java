package t2;

/**
 * Stand-in for a library request option, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
}

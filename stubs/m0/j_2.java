package m0;

/**
 * Stand-in for compose-runtime's saveable state entry, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class j_2 {
}

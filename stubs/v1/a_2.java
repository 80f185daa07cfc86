package v1;

/**
 * Stand-in for compose-ui-unit's Constraints helpers (a copies constraints with the given minimum width and height), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class a_2 {
    public static long a(long constraints, int minWidth, int minHeight) {
        return constraints;
    }
}

package checks;

/**
 * Stand-in for a library's precondition checks, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class Guard {
    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

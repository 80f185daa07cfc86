package a0;

/**
 * Stand-in for a library's shared throw helpers (u fails with the given value), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class d_2 {
    public static void u(Object value) {
        throw new IllegalStateException(String.valueOf(value));
    }
}

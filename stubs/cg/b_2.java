package cg;

/**
 * Stand-in for compose-ui's default pointer icon holder, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class b_2 {
    public static final z0.j_2 F = new z0.j_2();
}

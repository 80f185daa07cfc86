package z0;

/**
 * Stand-in for compose-ui's pointer change consumption flags, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class b_2 {
    public boolean a;
    public boolean b;
}

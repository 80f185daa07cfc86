package u2;

/**
 * Stand-in for androidx core's ViewCompat (a its view map, which the library keeps private), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class b1_2 {
    public static final java.util.WeakHashMap a = new java.util.WeakHashMap();
}

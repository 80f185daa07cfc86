package o3;

/**
 * Stand-in for datastore-preferences-core's MutablePreferences (a is its map), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 extends d_2 {
    public final java.util.Map a = new java.util.LinkedHashMap();
}

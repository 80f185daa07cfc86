package u2;

/**
 * Stand-in for androidx core's ViewCompat (h dispatches insets to a view; a its view map), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class b1_2 {
    public static final java.util.WeakHashMap a = new java.util.WeakHashMap();

    public static d2_2 h(android.view.View view, d2_2 insets) {
        return insets;
    }
}

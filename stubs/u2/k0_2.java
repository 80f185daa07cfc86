package u2;

/**
 * Stand-in for androidx core's ViewCompat helper (b tells whether a view fits system windows), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class k0_2 {
    public static boolean b(android.view.View view) {
        return view.getFitsSystemWindows();
    }
}

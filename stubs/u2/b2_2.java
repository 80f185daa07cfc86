package u2;

/**
 * Stand-in for androidx core's WindowInsetsCompat.Impl (m tells whether the insets are consumed), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class b2_2 {
    public boolean consumed;

    public boolean m() {
        return consumed;
    }
}

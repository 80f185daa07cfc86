package f;

/**
 * Stand-in for appcompat's AppCompatDelegateImpl (O updates the status guard and gives the new top inset), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class h0_2 {
    public int O(androidx.core.view.WindowInsetsCompat insets, Object rect) {
        return insets.getSystemWindowInsetTop();
    }
}

package u2;

/**
 * Stand-in for androidx core's OnApplyWindowInsetsListener, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface v_2 {
    androidx.core.view.WindowInsetsCompat v(android.view.View view, androidx.core.view.WindowInsetsCompat insets);
}

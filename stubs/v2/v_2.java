package v2;

/**
 * Stand-in for androidx core's AccessibilityViewCommand (c performs the command on a view), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface v_2 {
    boolean c(android.view.View view);
}

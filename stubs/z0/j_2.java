package z0;

/**
 * Stand-in for compose-ui's androidx.compose.ui.input.pointer.PointerIcon, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class j_2 {
    public static final Object b = new Object();
}

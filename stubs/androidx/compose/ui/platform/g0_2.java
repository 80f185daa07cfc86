package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's pointer icon setter of a view, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class g0_2 {
    public static final g0_2 a = new g0_2();

    public void a(Object view, androidx.compose.ui.input.pointer.PointerIcon icon) {
    }
}

package z0;

/**
 * Stand-in for compose-ui's androidx.compose.ui.input.pointer.PointerInputChange, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class o_2 {
    public long c;
    public long g;
    public final b_2 l = new b_2();
    public boolean down;

    public boolean a() {
        return down;
    }
}

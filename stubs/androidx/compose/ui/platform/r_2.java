package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's layer observation callback, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class r_2 {
    public final Object target;
    public final int kind;
    public final Object owner;

    public r_2(Object target, int kind, Object owner) {
        this.target = target;
        this.kind = kind;
        this.owner = owner;
    }
}

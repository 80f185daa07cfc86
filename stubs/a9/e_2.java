package a9;

/**
 * Stand-in for glide's loader picked by kind over a factory, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 implements y_2 {
    public final int kind;
    public final Object factory;

    public e_2(int kind, Object factory) {
        this.kind = kind;
        this.factory = factory;
    }
}

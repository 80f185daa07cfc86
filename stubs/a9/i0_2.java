package a9;

/**
 * Stand-in for glide's UriLoader, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class i0_2 implements y_2 {
    public final Object factory;

    public i0_2(Object factory) {
        this.factory = factory;
    }
}

package k0;

/**
 * Stand-in for compose-runtime's CompositionImpl (h disposed, f lock, i read tracker), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class a0_2 {
    public boolean h;
    public final Object f = new Object();
    public y_2 i;
}

package y8;

/**
 * Stand-in for a library helper built on its owner holder, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
    public final Object owner;

    public e_2(Object owner) {
        this.owner = owner;
    }
}

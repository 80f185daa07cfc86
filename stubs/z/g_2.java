package z;

/**
 * Stand-in for compose-foundation's text modifier node (G gives its layout state), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class g_2 {
    public e_2 state;

    public e_2 G() {
        return state;
    }
}

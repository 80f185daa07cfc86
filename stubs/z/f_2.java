package z;

/**
 * Stand-in for compose-foundation's text selection modifier node (H gives its layout state), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class f_2 {
    public e_2 state;

    public e_2 H() {
        return state;
    }
}

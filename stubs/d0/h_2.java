package d0;

/**
 * Stand-in for compose-runtime's MutableVector (c adds an item), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class h_2 extends java.util.ArrayList {
    public void c(Object item) {
        add(item);
    }
}

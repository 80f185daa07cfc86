package h1;

/**
 * Stand-in for compose-ui's fake semantics node holder (a is its role), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
    public Object a;
}

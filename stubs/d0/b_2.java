package d0;

/**
 * Stand-in for a library pair holder (c and d), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class b_2 {
    public Object c;
    public Object d;
}

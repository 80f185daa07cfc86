package o1;

/**
 * Stand-in for compose-ui-text's resolved typeface result (v is the typeface), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class v_2 {
    public Object v;
}

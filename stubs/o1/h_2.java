package o1;

/**
 * Stand-in for compose-ui-text's FontFamilyResolverImpl (a resolves a request), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class h_2 implements f_2 {
    public Object a(u_2 request) {
        return new v_2();
    }
}

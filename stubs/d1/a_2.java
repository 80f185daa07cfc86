package d1;

/**
 * Stand-in for compose-ui's AlignmentLines of a layout node, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class a_2 {
    public b_2 a;
    public boolean b;
    public final java.util.HashMap i = new java.util.HashMap();

    public static void a(a_2 lines, b1.a_2 line, int position, s0_2 coordinator) {
        lines.i.put(line, position);
    }

    public java.util.Map b(s0_2 coordinator) {
        return java.util.Collections.emptyMap();
    }

    public int c(s0_2 coordinator, b1.a_2 line) {
        return 0;
    }
}

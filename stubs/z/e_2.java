package z;

/**
 * Stand-in for compose-foundation's text field layout state (text, style, font resolver, density, direction, constraints and the cached layout), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
    public String a;
    public j1.v_2 b;
    public o1.f_2 c;
    public int d;
    public boolean e;
    public int f;
    public v1.b_2 i;
    public Object j;
    public long l;
    public j1.t_2 n;
    public v1.h_2 o;
    public long p;
}

package z;

/**
 * Stand-in for compose-foundation's text field layout state (text, style, font resolver, density, direction, constraints and the cached layout), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e_2 {
    public String a;
    public androidx.compose.ui.text.TextStyle b;
    public androidx.compose.ui.text.font.FontFamily.Resolver c;
    public int d;
    public boolean e;
    public int f;
    public androidx.compose.ui.unit.Density i;
    public Object j;
    public long l;
    public j1.t_2 n;
    public androidx.compose.ui.unit.LayoutDirection o;
    public long p;
}

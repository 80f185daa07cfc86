package rb;

/**
 * Stand-in for material's inset-aware view helper (g bottom, h left, i right; e applies them), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class j_2 {
    public int g;
    public int h;
    public int i;

    public void e() {
    }
}

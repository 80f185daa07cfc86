package o1;

/**
 * Stand-in for compose-ui-text's font request (family, weight, style, synthesis, resource loader key), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class u_2 {
    public final Object a;
    public final androidx.compose.ui.text.font.FontWeight b;
    public final int c;
    public final int d;
    public final Object e;

    public u_2(Object family, androidx.compose.ui.text.font.FontWeight weight, int style, int synthesis, Object key) {
        this.a = family;
        this.b = weight;
        this.c = style;
        this.d = synthesis;
        this.e = key;
    }
}

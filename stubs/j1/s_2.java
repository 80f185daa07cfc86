package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.TextLayoutInput, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class s_2 {
    public final c_2 text;
    public final v_2 style;
    public final java.util.List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final v1.b_2 density;
    public final v1.h_2 layoutDirection;
    public final o1.f_2 fontFamilyResolver;
    public final long constraints;

    public s_2(c_2 text, v_2 style, java.util.List placeholders, int maxLines, boolean softWrap, int overflow, v1.b_2 density, v1.h_2 layoutDirection, o1.f_2 fontFamilyResolver, long constraints) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = constraints;
    }
}

package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.MultiParagraphIntrinsics, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class h_2 {
    public final c_2 text;
    public final v_2 style;

    public h_2(c_2 text, v_2 style, java.util.List placeholders, v1.b_2 density, o1.f_2 fontFamilyResolver) {
        this.text = text;
        this.style = style;
    }
}

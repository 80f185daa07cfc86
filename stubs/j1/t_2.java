package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.TextLayoutResult, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class t_2 {
    public final s_2 layoutInput;
    public final f_2 multiParagraph;
    public final long size;

    public t_2(s_2 layoutInput, f_2 multiParagraph, long size) {
        this.layoutInput = layoutInput;
        this.multiParagraph = multiParagraph;
        this.size = size;
    }
}

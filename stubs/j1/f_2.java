package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.MultiParagraph, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class f_2 {
    public final h_2 intrinsics;
    public final long constraints;
    public final int maxLines;
    public final boolean ellipsis;

    public f_2(h_2 intrinsics, long constraints, int maxLines, boolean ellipsis) {
        this.intrinsics = intrinsics;
        this.constraints = constraints;
        this.maxLines = maxLines;
        this.ellipsis = ellipsis;
    }
}

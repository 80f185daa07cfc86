package j1;

/**
 * Stand-in for compose-ui-text's MultiParagraph as the app builds it (intrinsics, constraints, max lines,
 * ellipsis). Kept: the served constructor takes Constraints, a Kotlin value class, so its public form is
 * synthetic (MultiParagraph(MultiParagraphIntrinsics, long, int, boolean, DefaultConstructorMarker)) and Java
 * code can't call it. Called members only.
 */
public final class f_2 {
    public final androidx.compose.ui.text.MultiParagraphIntrinsics intrinsics;
    public final long constraints;
    public final int maxLines;
    public final boolean ellipsis;

    public f_2(androidx.compose.ui.text.MultiParagraphIntrinsics intrinsics, long constraints, int maxLines, boolean ellipsis) {
        this.intrinsics = intrinsics;
        this.constraints = constraints;
        this.maxLines = maxLines;
        this.ellipsis = ellipsis;
    }
}

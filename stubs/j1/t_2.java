package j1;

/**
 * Stand-in for compose-ui-text's TextLayoutResult. Kept: the served constructor takes IntSize, a Kotlin value
 * class, so its public form is synthetic (TextLayoutResult(TextLayoutInput, MultiParagraph, long,
 * DefaultConstructorMarker)) and Java code can't call it. Called members only.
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

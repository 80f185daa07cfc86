package j1;

/**
 * Stand-in for compose-ui-text's TextLayoutInput. Kept: the served constructor takes Constraints, a Kotlin
 * value class, so its public form is synthetic (ends in a DefaultConstructorMarker) and Java code can't call
 * it. Called members only.
 */
public final class s_2 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final androidx.compose.ui.text.TextStyle style;
    public final java.util.List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final androidx.compose.ui.unit.Density density;
    public final androidx.compose.ui.unit.LayoutDirection layoutDirection;
    public final androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver;
    public final long constraints;

    public s_2(androidx.compose.ui.text.AnnotatedString text, androidx.compose.ui.text.TextStyle style, java.util.List placeholders, int maxLines, boolean softWrap, int overflow, androidx.compose.ui.unit.Density density, androidx.compose.ui.unit.LayoutDirection layoutDirection, androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver, long constraints) {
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

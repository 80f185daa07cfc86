package o1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.font.FontFamily.Resolver, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface f_2 {
}

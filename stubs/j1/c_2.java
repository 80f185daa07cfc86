package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.AnnotatedString, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c_2 {
    public final String text;

    public c_2(String text) {
        this.text = text;
    }
}

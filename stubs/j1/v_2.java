package j1;

/**
 * Stand-in for compose-ui-text's androidx.compose.ui.text.TextStyle, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class v_2 {
}

package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's configuration change callbacks of a view, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e1_2 {
}

package b1;

/**
 * Stand-in for compose-ui's androidx.compose.ui.layout.AlignmentLine, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class a_2 {
}

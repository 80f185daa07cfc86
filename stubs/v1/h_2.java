package v1;

/**
 * Stand-in for compose-ui-unit's androidx.compose.ui.unit.LayoutDirection, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class h_2 {
}

package h1;

/**
 * Stand-in for compose-ui's semantics property setters (b sets the role), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class o_2 {
    public static void b(androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver, Object role) {
    }
}

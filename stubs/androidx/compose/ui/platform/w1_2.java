package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's OwnedLayer (m tells whether it is valid), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface w1_2 {
    boolean m();
}

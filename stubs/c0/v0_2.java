package c0;

/**
 * Stand-in for compose-runtime's androidx.compose.runtime.ProvidableCompositionLocal, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class v0_2 {
}

package c0;

/**
 * Stand-in for compose-runtime's androidx.compose.runtime.DisposableEffectScope, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class u0_2 {
}

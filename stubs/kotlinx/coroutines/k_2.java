package kotlinx.coroutines;

/**
 * Stand-in for kotlinx-coroutines' kotlinx.coroutines.CancellableContinuation, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface k_2 {
}

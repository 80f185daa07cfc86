package kotlinx.coroutines;

/**
 * Stand-in for kotlinx-coroutines' kotlinx.coroutines.CancellableContinuation under its minified
 * name (the served interface is public; the app's type is this name); called members only.
 */
public interface k_2 extends CancellableContinuation {
}

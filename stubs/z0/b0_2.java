package z0;

/**
 * Stand-in for compose-ui's pointer input handler coroutine (v is the continuation waiting for the next event), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class b0_2 {
    public kotlinx.coroutines.CancellableContinuation v;
}

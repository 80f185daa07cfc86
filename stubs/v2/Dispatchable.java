package v2;

/**
 * Stand-in for a library's callback that dispatches when enabled, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface Dispatchable {
    void dispatchIfEnabled();
}

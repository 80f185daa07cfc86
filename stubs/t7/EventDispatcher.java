package t7;

/**
 * Stand-in for a library's event dispatcher, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class EventDispatcher {
    public static void dispatch(Object target) {
    }
}

package threads;

/**
 * Stand-in for a library's empty thread value map, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class ThreadMaps {
    public static final ThreadValueMap EMPTY = new ThreadValueMap(new long[0], new Object[0]);
}

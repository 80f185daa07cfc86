package o;

/**
 * Stand-in for androidx arch-core's androidx.arch.core.util.Function, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    Object apply(Object input);
}

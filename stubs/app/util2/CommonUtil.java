package app.util2;

/**
 * Stand-in for a library's item consumer (accept takes the resolved item), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface CommonUtil {
    void accept(Object value);
}

package ck;

/**
 * Stand-in for kotlinx-coroutines' channel (d sends a value), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface n_2 {
    Object d(Object value);
}

package app.util2;

/**
 * Stand-in for a library's list lookup (resolve gives the item at an index of a list), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class ListHolder {
    public static Object resolve(Object source, int index) {
        return ((java.util.List) source).get(index);
    }
}

package t2;

/**
 * Stand-in for androidx core's ObjectsCompat (a compares two objects), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c_2 {
    public static boolean a(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}

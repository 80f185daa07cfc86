package w;

/**
 * Stand-in for an outlined string helper of the library code (c joins two strings), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class p_2 {
    public static String c(String first, String second) {
        return first + second;
    }
}

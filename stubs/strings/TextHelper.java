package strings;

/**
 * Stand-in for an outlined StringBuilder helper of the library code, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class TextHelper {
    public static StringBuilder builderOf(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}

package fj;

/**
 * Stand-in for kotlin-stdlib's collections helpers (toMap copies), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class u_2 {
    public static java.util.Map j1(java.util.Map map) {
        return new java.util.LinkedHashMap(map);
    }
}

package ej;

/**
 * Stand-in for kotlin-stdlib's kotlin.Unit (the one value a function returns when it returns nothing), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class n_2 {
    public static final n_2 a = new n_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

package rj;

/**
 * Stand-in for kotlin-stdlib's kotlin.jvm.internal.Lambda (the base of function objects), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public abstract class h_2 extends kotlin.jvm.internal.Lambda {
    public h_2(int arity) {
        super(arity);
    }
}

package qj;

/**
 * Stand-in for kotlin-stdlib's kotlin.jvm.functions.Function2, whose invoke the app calls s, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface e_2 extends kotlin.jvm.functions.Function2 {
    Object s(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        Object result = s(first, second);
        return result == ej.n_2.a ? kotlin.Unit.INSTANCE : result;
    }
}

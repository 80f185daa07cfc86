package qj;

/**
 * Stand-in for kotlin-stdlib's kotlin.jvm.functions.Function1, whose invoke the app calls t, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface c_2 extends kotlin.jvm.functions.Function1 {
    Object t(Object value);

    @Override
    default Object invoke(Object value) {
        Object result = t(value);
        return result == ej.n_2.a ? kotlin.Unit.INSTANCE : result;
    }
}

/*
 * A coroutine body with two parameters that writes a random test value. j makes a new instance
 * holding the receiver and the continuation. s runs j and then l, which writes once.
 */
package app.widget;

public final class RandomTestWriter extends kj.h_2 implements qj.e_2 {
    /**
     * Assigned only in j; l casts it to g3.a_2 before writing.
     */
    public Object receiver;

    public RandomTestWriter(ij.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final ij.d_2 j(Object obj, ij.d_2 continuation) {
        RandomTestWriter randomTestWriter = new RandomTestWriter(continuation);
        randomTestWriter.receiver = obj;
        return randomTestWriter;
    }

    // Stores a fresh random value under the random_test key.
    @Override
    public final Object l(Object obj) {
        jj.a_2 suspended = jj.a_2.COROUTINE_SUSPENDED;
        ag.a_2.O0(obj);
        ((g3.a_2) this.receiver).d(WidgetConstants.randomTestKey, String.valueOf(Math.random()));
        return ej.n_2.a;
    }

    @Override
    public final Object s(Object obj, Object obj2) {
        // A fresh instance per invocation keeps each run's receiver separate.
        return ((RandomTestWriter) j((g3.a_2) obj, (ij.d_2) obj2)).l(ej.n_2.a);
    }
}

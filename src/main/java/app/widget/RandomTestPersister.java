/*
 * A coroutine body with two parameters that writes a random test value. j builds a fresh instance
 * bound to the receiver and the continuation. l performs the single write, and s chains the two
 * together.
 */
package app.widget;

public final class RandomTestPersister extends kj.h_2 implements qj.e_2 {
    /**
     * Set only by j. l casts it to g3.a_2, so the body must be started through s or j.
     */
    public Object receiver;

    public RandomTestPersister(ij.d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final ij.d_2 j(Object obj, ij.d_2 continuation) {
        RandomTestPersister randomTestPersister = new RandomTestPersister(continuation);
        randomTestPersister.receiver = obj;
        return randomTestPersister;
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
        // Each call gets its own instance, so concurrent runs do not share receiver state.
        return ((RandomTestPersister) j((g3.a_2) obj, (ij.d_2) obj2)).l(ej.n_2.a);
    }
}

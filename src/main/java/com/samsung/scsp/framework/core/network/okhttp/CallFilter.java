/*
 * Accepts every value when the mode is 0; under any other mode it accepts only non-null values.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import java.util.Objects;
import java.util.function.Predicate;

public final class CallFilter implements Predicate {
    public final int mode;

    public CallFilter(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        // A non-null argument that is not a String fails the cast with ClassCastException.
        if (i != 0) {
            return Objects.nonNull((String) obj);
        }
        return true;
    }
}

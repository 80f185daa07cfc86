/*
 * Turns a suspending block that takes a receiver into a continuation resumed up to twice. The
 * first resume calls block with receiver and this object, returning what block returns; the second
 * returns the value it is resumed with. Each resume passes its argument to AppUtils.throwOnFailure
 * before continuing.
 */
package coroutine;

import util.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/* Runs a suspending block with a receiver; label is 0 before start, 1 once started, 2 when done. */
public final class SuspendBlock extends RestrictedContinuationImpl {
    public final Function2 block;
    public int label;
    public final Object receiver;

    public SuspendBlock(Object receiver, Continuation completion, Function2 block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                this.label = 1;
                AppUtils.throwOnFailure(obj);
                // Passing this lets block resume this object later, and that resume lands in case
                // 1.
                return this.block.invoke(this.receiver, this);
            case 1:
                this.label = 2;
                AppUtils.throwOnFailure(obj);
                return obj;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}

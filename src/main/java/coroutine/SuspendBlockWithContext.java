/*
 * Turns a suspending block that takes a receiver into a continuation carrying the given
 * CoroutineContext, resumed up to twice. The first resume calls block with receiver and this
 * object, returning what block returns; the second returns the value it is resumed with. Each
 * resume passes its argument to AppUtils.throwOnFailure before continuing.
 */
package coroutine;

import util.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/* Runs a suspending block with a receiver in the given context; label is 0 before start, 1 once started, 2 when done. */
public final class SuspendBlockWithContext extends ContinuationImpl {
    public final Function2 block;
    public int label;
    public final Object receiver;

    public SuspendBlockWithContext(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                // label moves before block is called, so a later resume goes to case 1 even if
                // block suspends.
                this.label = 1;
                AppUtils.throwOnFailure(obj);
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

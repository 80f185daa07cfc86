/*
 * Suspend frame whose context is always EmptyContext. The constructor throws
 * IllegalArgumentException if a non-null completion has any other context, and a null completion
 * is accepted.
 */
package continuation;

import coroutine.EmptyContext;
import coroutine.IntrinsicsContext;
import coroutine.Resumable;

public abstract class RestrictedCoroutine extends SuspendBase {
    public RestrictedCoroutine(Resumable completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE)
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
    }

    @Override
    public final IntrinsicsContext getContext() {
        return EmptyContext.INSTANCE;
    }
}

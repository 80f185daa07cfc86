/*
 * Base for suspend frames that carry a coroutine context, taken from the completion by default.
 * They cache an intercepted continuation in a transient field. clearIntercepted calls l() on a
 * cached continuation other than the frame itself, then sets the field to ReleasedMarker.
 */
package continuation;

import app.bluetooth.PlatformHelper;

import app.listeners.AppHelper;

import coroutine.ContextElement;
import coroutine.InterceptorElement;
import coroutine.IntrinsicsContext;
import coroutine.Resumable;

public abstract class ContextCoroutine extends SuspendBase {
    public transient Resumable intercepted;
    public final IntrinsicsContext context;

    public ContextCoroutine(Resumable completion, IntrinsicsContext context) {
        super(completion);
        this.context = context;
    }

    public ContextCoroutine(Resumable completion) {
        // With a null completion the stored context is null, and getContext then throws through
        // checkNotNullNpe.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public IntrinsicsContext getContext() {
        IntrinsicsContext context = this.context;
        AppHelper.checkNotNullNpe(context);
        return context;
    }

    @Override
    public void clearIntercepted() {
        Resumable temp = intercepted;
        if (temp != null && temp != this) {
            // The interceptor element must be present; a context without it throws before the
            // cached continuation is touched.
            ContextElement element = getContext().get(PlatformHelper.fallbackE);

            AppHelper.checkNotNullNpe(element);
            InterceptorElement interceptor = (InterceptorElement) element;
            ((kotlinx.coroutines.internal.d_2) temp).l();
        }

        this.intercepted = ReleasedMarker.INSTANCE;
    }
}

/*
 * Lambda frame like Lambda2, but built on ContextCoroutine, so it keeps the completion's full
 * context. The arity is supplied by the subclass rather than fixed.
 */
package continuation;

import app.listeners.AppHelper;

import coroutine.Resumable;

import functions.HasArity;
import functions.LambdaRenderer;

public abstract class LambdaN extends ContextCoroutine implements HasArity {
    public final int arity;

    public LambdaN(int arity, Resumable completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        // Without a completion the text comes from LambdaRenderer and must be non-null; otherwise
        // the base frame's toString is used.
        if (completion == null) {
            text = LambdaRenderer.render(this);
            AppHelper.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
        } else {
            text = super.toString();
        }
        return text;
    }
}

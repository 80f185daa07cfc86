/*
 * Restricted-suspension lambda whose arity is always 2. When completion is null, toString renders
 * the lambda through LambdaRenderer and checks the result for null; otherwise it uses the base
 * frame's text.
 */
package continuation;

import app.listeners.AppHelper;

import coroutine.Resumable;

import functions.HasArity;
import functions.LambdaRenderer;

public abstract class Lambda2 extends RestrictedCoroutine implements HasArity {
    public final int arity;

    public Lambda2(Resumable completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        if (completion == null) {
            text = LambdaRenderer.render(this);
            AppHelper.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
        } else {
            text = super.toString();
        }
        return text;
    }
}

/*
 * Base animator listener whose cancel, repeat and start callbacks only check their argument for
 * null; repeat is final, and onAnimationEnd is left for subclasses to implement.
 */
package app.listeners2;

import android.animation.Animator;

import app.listeners.AppHelper;

public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {

    public void onAnimationCancel(Animator animator) {
        AppHelper.checkParamNotNull(animator, "animation");
    }

    public final void onAnimationRepeat(Animator animator) {
        AppHelper.checkParamNotNull(animator, "animation");
    }

    public void onAnimationStart(Animator animator) {
        AppHelper.checkParamNotNull(animator, "animation");
    }
}

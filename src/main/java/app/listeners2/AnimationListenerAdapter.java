/*
 * Base animation listener whose end and repeat callbacks only check their argument for null;
 * repeat is final, and onAnimationStart is left for subclasses to implement.
 */
package app.listeners2;

import android.view.animation.Animation;

import app.listeners.AppHelper;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    public void onAnimationEnd(Animation animation) {
        AppHelper.checkParamNotNull(animation, "animation");
    }

    public final void onAnimationRepeat(Animation animation) {
        AppHelper.checkParamNotNull(animation, "animation");
    }
}

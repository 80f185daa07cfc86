/*
 * Ties a view's visibility to an animation. In the showing phase the view becomes VISIBLE as the
 * animation starts. In the hiding phase it becomes GONE only when the animation ends, so it stays
 * visible while animating out. Any other phase value changes nothing.
 */
package app.listeners2;

import android.view.View;
import android.view.animation.Animation;

import app.listeners.AppHelper;

public final class VisibilityAnimationListener extends AnimationListenerAdapter {

    public static final int PHASE_SHOWING = 1;
    public static final int PHASE_HIDING = 2;

    public final int phase;
    public final View view;

    public VisibilityAnimationListener(final View view, final int phase) {
        this.phase = phase;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        AppHelper.checkParamNotNull(animation, "animation");

        if (this.phase == PHASE_HIDING) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        AppHelper.checkParamNotNull(animation, "animation");

        if (this.phase == PHASE_SHOWING) {
            this.view.setVisibility(View.VISIBLE);
        }
    }
}

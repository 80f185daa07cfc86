/*
 * Animates a view's height from startHeight to endHeight by rewriting its layout params on each
 * frame. willChangeBounds returns true, so the animation framework treats the view's bounds as
 * changing.
 */
package app.listeners2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.listeners.AppHelper;

public final class HeightAnimation extends Animation {
    public final View target;
    public final int startHeight;
    public final int endHeight;

    public HeightAnimation(final View view, final int startHeight, final int endHeight) {
        AppHelper.checkParamNotNull(view, "view");
        this.target = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public final void applyTransformation(final float interpolatedTime, final Transformation t) {
        AppHelper.checkParamNotNull(t, "t");
        final View view = this.target;
        // Once the laid-out height already equals endHeight, the layout params are left alone and
        // no further layout is requested.
        if (view.getHeight() != this.endHeight) {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Linear interpolation: start 0, end 200 and interpolated time 0.25 give 200 × 0.25 +
            // 0 = 50; a shrink from 200 to 0 at the same time gives 150.
            layoutParams.height = (int) ((this.endHeight - this.startHeight) * interpolatedTime + this.startHeight);
            view.requestLayout();
        }
    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}

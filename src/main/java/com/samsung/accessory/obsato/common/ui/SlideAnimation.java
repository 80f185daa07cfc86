/*
 * Animates a view's layout height from one value to another by rewriting its layout params on each
 * frame and requesting a new layout.
 */
package com.samsung.accessory.obsato.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SlideAnimation extends Animation {

    public final View view;
    public final int fromHeight;
    public final int toHeight;

    public SlideAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Once the laid-out height already equals the target, frames stop changing the params.
        if (view.getHeight() != toHeight) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Linear in interpolated time: going from 0 to 200, a time of 0.25 gives 50.
            layoutParams.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the animation system that this animation changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

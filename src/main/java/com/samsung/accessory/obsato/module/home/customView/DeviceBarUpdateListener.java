package com.samsung.accessory.obsato.module.home.customView;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;

/**
 * Applies each animation frame of a DeviceBar transition. Mode 0 reads the animated Integer and
 * passes it with the bar's frame to c_2.P0. Any other mode reads the animated Float and sets it as
 * the parent's alpha.
 */
public final class DeviceBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DeviceBar bar;

    public DeviceBarUpdateListener(DeviceBar bar, int n) {
        this.mode = n;
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                Object object = valueAnimator.getAnimatedValue();
                // This cast needs an int animator such as ValueAnimator.ofInt; a float animator
                // here would throw ClassCastException.
                int newWidth = (Integer) object;
                ViewGroup barView = this.bar.frame;
                c_2.P0(barView, newWidth);
            }
            break;
            default: {
                Object object = valueAnimator.getAnimatedValue();
                // This cast needs a float animator such as ValueAnimator.ofFloat.
                float newAlpha = ((Float) object).floatValue();
                this.bar.parent.setAlpha(newAlpha);
            }
            break;
        }
    }
}

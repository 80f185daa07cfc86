package animation;

import android.animation.ValueAnimator;

import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;

/**
 * Kind 2: moves the fit test screen's progress bar with the animator's value (an ofInt animator).
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ProgressUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ((FitTestActivity) target).progressFitTest.setProgress((Integer) animator.getAnimatedValue());
    }
}

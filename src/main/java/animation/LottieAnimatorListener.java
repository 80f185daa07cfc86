package animation;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.listeners2.LottieListView;

/**
 * Chains the animations of a LottieListView (type 1): when one starts, the next is loaded into the
 * idle child; when it ends, its child is hidden and the next one plays. A cancel ends the chain.
 */
public final class LottieAnimatorListener implements Animator.AnimatorListener {
    public final Object target;
    public final int type;

    public LottieAnimatorListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        LottieListView view = (LottieListView) this.target;
        try {
            view.unusedIndex = (view.animationIndex + 1) % view.animationList.length;
            view.unusedCount = (view.visibleIndex + 1) % 2;
            ((LottieAnimationView) view.getChildAt(view.unusedCount)).setAnimation(view.animationList[view.unusedIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LottieListView view = (LottieListView) this.target;
        view.getChildAt(view.visibleIndex).setVisibility(View.INVISIBLE);
        view.animationIndex = view.unusedIndex;
        view.visibleIndex = view.unusedCount;
        view.playCurrentAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

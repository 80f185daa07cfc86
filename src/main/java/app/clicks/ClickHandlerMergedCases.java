package app.clicks;

import com.airbnb.lottie.LottieAnimationView;

import app.listeners2.LottieListView;

import com.samsung.accessory.obsato.module.tipsmanual.TipsVIListFragment;

/**
 * ClickHandler's case for action 25, moved out unchanged: nothing in the tree creates a ClickHandler
 * with that action, and the list view and fragment members it reads are not in the tree (README).
 */
final class ClickHandlerMergedCases {
    static void onClick(int action, Object target) {
        switch (action) {
            case 25 : {
                TipsVIListFragment fragment = (TipsVIListFragment) target;
                LottieListView listView = fragment.animationView;
                if (listView != null) {
                    try {
                        // The child at visibleIndex must be a LottieAnimationView. A missing child
                        // or another view type throws and is only printed, and paused then keeps
                        // its old value.
                        listView.getChildAt(listView.visibleIndex).setVisibility(0);
                        LottieAnimationView animationView = (LottieAnimationView) listView.getChildAt(listView.visibleIndex);
                        if (animationView.isAnimating()) {
                            animationView.pauseAnimation();
                            listView.paused = true;
                        } else {
                            animationView.resumeAnimation();
                            listView.paused = false;
                        }
                        animationView.isAnimating();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The label is refreshed even when the list view is null or the toggle failed.
                fragment.updateAccessibilityLabel(fragment.S());
                break;
            }
        }
    }
}

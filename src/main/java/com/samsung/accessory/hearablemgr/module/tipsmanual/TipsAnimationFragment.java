/*
 * Base for tip pages whose media is a looping Lottie animation. The animation plays only while the
 * page is resumed and starts again from its first frame each time.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.samsung.accessory.obsato.Application;

public abstract class TipsAnimationFragment extends TipsBasicFragment {
    public LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, which runs before onViewCreated calls initFragment, so setAnimation
        // finds the view ready.
        lottieAnimationView = new LottieAnimationView(Application.getContext());
    }

    public void setAnimation(int resourceId) {
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(resourceId);
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            addView(lottieAnimationView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            // Resetting progress to 0 makes the next onResume start the animation from the
            // beginning.
            lottieAnimationView.setProgress(0);
        }
    }
}

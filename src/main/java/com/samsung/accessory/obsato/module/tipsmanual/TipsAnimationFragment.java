/*
 * Lottie-animation tip page. onCreate creates the view; setAnimation loads a resource to loop and
 * adds the view to the page. onResume plays the animation, and onPause stops and rewinds it. Each
 * time the animation is shown or resumed, updateAccessibilityDelegate installs a new
 * AnimationAccessibilityDelegate whose mode is chosen by useAlternateDelegate.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.obsato.Application;

import app.clicks.ClickHandler;

import fragment.AnimationAccessibilityDelegate;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsBasicFragment;

/**
 * Base for tip pages that show a Lottie animation. animationView exists only after onCreate() runs, so
 * callers check for null.
 */
public abstract class TipsAnimationFragment extends TipsBasicFragment {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Chooses the delegate mode in updateAccessibilityDelegate, true giving mode 0 and false mode
     * 1; onResume resets it to false.
     */
    public boolean useAlternateDelegate = false;

    public LottieAnimationView animationView;

    @Override
    public final void onPause() {
        super.onPause();
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
            // Rewinding to 0 makes the next onResume play the animation from the start.
            this.animationView.setProgress(0.0f);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.animationView != null) {
            this.animationView.playAnimation();
            this.useAlternateDelegate = false;
            updateAccessibilityDelegate();
        }
    }

    /**
     * Shows the given animation, looping, as the page's media.
     */
    public final void setAnimation(int resourceId) {
        if (this.animationView != null) {
            this.animationView.setAnimation(resourceId);
            // -1 is LottieDrawable.INFINITE.
            this.animationView.setRepeatCount(-1);
            addView(this.animationView);
            updateAccessibilityDelegate();
        }
    }

    public final void updateAccessibilityDelegate() {
        try {
            // If animationView is null here, the resulting exception is caught below and printed,
            // and no delegate is set.
            this.animationView.setVisibility(0);
            if (this.useAlternateDelegate) {
                this.animationView.setAccessibilityDelegate(new AnimationAccessibilityDelegate(this, 0));
            } else {
                this.animationView.setAccessibilityDelegate(new AnimationAccessibilityDelegate(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context rather than the fragment's own, and sends clicks on the
        // animation to ClickHandler in mode 19.
        this.animationView = new LottieAnimationView(Application.instance);
        this.animationView.setOnClickListener(new ClickHandler(19, this));
    }
}

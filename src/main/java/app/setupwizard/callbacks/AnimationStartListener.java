/*
 * Makes the completion text on YouAreAllSetActivity visible the moment an attached animation
 * starts.
 */
package app.setupwizard.callbacks;

import android.view.animation.Animation;

import com.samsung.accessory.obsato.module.setupwizard.YouAreAllSetActivity;

import app.listeners2.AnimationListenerAdapter;

public final class AnimationStartListener extends AnimationListenerAdapter {

    public final YouAreAllSetActivity activity;

    public AnimationStartListener(YouAreAllSetActivity youAreAllSetActivity) {
        this.activity = youAreAllSetActivity;
    }

    @Override // app.listeners2.AnimationListenerAdapter, android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE. YouAreAllSetAnimator attaches this listener to a fade that begins
        // fully transparent, so the text shows without a flash.
        this.activity.completeText.setVisibility(0);
    }
}

/*
 * Runs one of two steps on the completion screen, chosen by type. Type 0 calls f() on the lottie
 * view, slides and fades the completion text in over one second, and schedules two
 * YouAreAllSetTask runs on the activity's handler. Any other type only calls
 * NotificationUtil.updateNotification.
 */
package app.setupwizard.callbacks;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.samsung.accessory.obsato.module.setupwizard.YouAreAllSetActivity;

import app.anim.InterpolatorFactory;
import app.notification.NotificationUtil;

public final class YouAreAllSetAnimator implements Runnable {

    public final int type;

    public final YouAreAllSetActivity activity;

    public YouAreAllSetAnimator(YouAreAllSetActivity youAreAllSetActivity, int i) {
        this.type = i;
        this.activity = youAreAllSetActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        YouAreAllSetActivity youAreAllSetActivity = this.activity;
        switch (i) {
            case 0:
                youAreAllSetActivity.lottieView.f();
                // false: each child animation keeps its own interpolator instead of sharing the
                // set's.
                AnimationSet animationSet = new AnimationSet(false);
                // The text starts c_2.c(36.0f) below its place (positive Y is down) and ends at
                // its layout position.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, com.bumptech.glide.c_2.c(36.0f), 0.0f);
                translateAnimation.setDuration(1000L);
                translateAnimation.setInterpolator(InterpolatorFactory.create(0.11f, 0.57f, 0.0f, 1.0f));
                // Fill-after keeps the end position once the animation stops; without it the text
                // would snap back to its offset.
                translateAnimation.setFillAfter(true);
                animationSet.addAnimation(translateAnimation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000L);
                alphaAnimation.setInterpolator(InterpolatorFactory.create(0.11f, 0.57f, 0.0f, 1.0f));
                alphaAnimation.setFillAfter(true);
                // The text is made visible only as the fade begins, through
                // AnimationStartListener.
                alphaAnimation.setAnimationListener(new AnimationStartListener(youAreAllSetActivity));
                animationSet.addAnimation(alphaAnimation);
                youAreAllSetActivity.completeText.startAnimation(animationSet);
                Handler handler = youAreAllSetActivity.handler;
                // Both delays count from now. Task type 0 ends the animation step at 3350 ms; task
                // type 1 is the 10000 ms timeout that finishes setup in any case.
                handler.postDelayed(new YouAreAllSetTask(youAreAllSetActivity, 0), 3350L);
                handler.postDelayed(new YouAreAllSetTask(youAreAllSetActivity, 1), 10000L);
                return;
            default:
                NotificationUtil.updateNotification();
                return;
        }
    }
}

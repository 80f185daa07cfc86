/*
 * Frame layout holding two LottieAnimationView children that plays animations from a list of
 * resource ids, showing one child at a time. setAnimationList stores the ids and calls reset2.
 * reset2 cancels and hides both children, loads the first id into child visibleIndex at progress
 * 0, and shows that child. playCurrentAnimation then starts it. A single LottieAnimatorListener is
 * attached to both children, and only when the system animator duration scale is not 0.
 * startListener, unusedIndex, unusedCount and paused are only set or stored in this class.
 */
package app.listeners2;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import animation.LottieAnimatorListener;

import logging.AppLog;

public final class LottieListView extends FrameLayout {

    public AnimationStartListener startListener;
    public int[] animationList;
    public int animationIndex;
    public int unusedIndex;
    public int visibleIndex;
    public int unusedCount;
    public boolean initialized;
    public boolean paused;

    public LottieListView(final Context context) {
        super(context);
        this.animationIndex = 0;
        this.unusedIndex = 0;
        this.visibleIndex = 0;
        this.unusedCount = 0;
        this.initialized = true;
        this.paused = false;

        // One listener instance is shared by both children; the second argument is passed through
        // as given.
        final LottieAnimatorListener listener = new LottieAnimatorListener(this, 1);

        addView(new LottieAnimationView(context));
        addView(new LottieAnimationView(context));

        if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f) { // check Animator switch was "OFF" or not
            ((LottieAnimationView) this.getChildAt(0)).addAnimatorListener(listener);
            ((LottieAnimationView) this.getChildAt(1)).addAnimatorListener(listener);
        }

        if (!this.initialized) {
            this.reset2();
            this.playCurrentAnimation();
        }
    }

    public final void playCurrentAnimation() {
        // Any failure is printed and swallowed, for example the NPE when getChildAt returns null
        // for an out-of-range visibleIndex.
        try {
            this.getChildAt(this.visibleIndex).setVisibility(View.VISIBLE);
            ((LottieAnimationView) this.getChildAt(this.visibleIndex)).playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reset2() {
        AppLog.log("Pearl_LottieVIListView", "reset()");
        this.animationIndex = 0;
        this.visibleIndex = 0;
        // Both children are hidden and cancelled first, so only the child loaded below can end up
        // visible.
        this.getChildAt(0).setVisibility(View.INVISIBLE);
        this.getChildAt(1).setVisibility(View.INVISIBLE);
        try {
            ((LottieAnimationView) this.getChildAt(0)).cancelAnimation();
            ((LottieAnimationView) this.getChildAt(1)).cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((LottieAnimationView) this.getChildAt(this.visibleIndex)).setAnimation(this.animationList[this.animationIndex]);
            ((LottieAnimationView) this.getChildAt(this.visibleIndex)).setProgress(0.0f);
            this.getChildAt(this.visibleIndex).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimationList(final int[] animationResIds) {
        // The list must be set before playCurrentAnimation is called, since reset2 is what loads
        // an animation into a child.
        this.animationList = animationResIds;
        this.reset2();
    }

    public void setLottieAnimationStartListener(final AnimationStartListener animationStartListener) {
        this.startListener = animationStartListener;
    }
}

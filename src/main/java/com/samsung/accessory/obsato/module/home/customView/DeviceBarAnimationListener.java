/*
 * Closes out a DeviceBar animation. The bar's animating flag is true while the animator set runs.
 * When the set ends, the stored endAction runs, the flag is cleared, and any transition queued in
 * the bar's pendingTransition is posted to the bar's frame and removed from the queue. Both mode
 * values take the same steps.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.animation.Animator;

import animation.SimpleAnimatorListener;

public final class DeviceBarAnimationListener extends SimpleAnimatorListener {
    public final int mode;
    public final DeviceBar bar;
    public final Runnable endAction;

    public DeviceBarAnimationListener(DeviceBar bar, Runnable runnable, int n) {
        super();
        this.mode = n;
        this.bar = bar;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                // endAction runs before the flag is cleared and before the queued transition is
                // posted, so this animation's finishing step lands first.
                this.endAction.run();
                this.bar.animating = false;
                DeviceBarTransition pendingTransition = this.bar.pendingTransition;
                if (pendingTransition != null) {
                    // The transition is posted rather than run here, so it starts on a later pass
                    // of the frame's message queue, after this callback returns.
                    bar.frame.post(pendingTransition);
                    DeviceBar deviceBar = bar;
                    // The queue is cleared so the same transition is not posted twice.
                    deviceBar.pendingTransition = null;
                }
            }
            break;
            default: {
                this.endAction.run();
                this.bar.animating = false;
                DeviceBarTransition deviceBarTransition = this.bar.pendingTransition;
                if (deviceBarTransition != null) {
                    bar.frame.post(deviceBarTransition);
                    DeviceBar deviceBar = bar;
                    deviceBar.pendingTransition = null;
                }
            }
            break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0: {
                // The flag is set when the set starts, so it covers the whole run until
                // onAnimationEnd clears it.
                this.bar.animating = true;
            }
            break;
            default: {
                this.bar.animating = true;
            }
            break;
        }
    }
}

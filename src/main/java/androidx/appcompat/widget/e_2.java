package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;

import app.listeners.DelayedActionRunnable;
import logging.AppLog;

/**
 * The app's merged animator listener: kind picks the owner. Kind 10 is the fit test's 4 s progress:
 * its start tells the earbuds to check, its end shows a result that came in meanwhile, or waits
 * 5 s more for one (DelayedActionRunnable type 4 then goes back to the first page).
 */
public final class e_2 extends AnimatorListenerAdapter {
    /** Read (and unused) by DelayedActionRunnable type 4. */
    public static final int c = 0;
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 10) {
            ((FitTestActivity) target).sendFitTestMessage(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 10) {
            FitTestActivity activity = (FitTestActivity) target;
            if (activity.getCheckRunning()) {
                activity.onFitCheckResult();
                return;
            }
            AppLog.debug("Pearl_FitTestActivity", "is not received result for 4 seconds. start time out handler");
            activity.getTimeOutHandler().postDelayed(new DelayedActionRunnable(4, activity), 5000L);
        }
    }
}

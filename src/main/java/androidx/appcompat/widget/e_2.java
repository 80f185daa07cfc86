package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;

import logging.AppLog;

/**
 * The app's merged animator listener: kind picks the owner. Kind 10 is the fit test's 4 s progress:
 * its start tells the earbuds to check, its end shows a result that came in meanwhile, or waits
 * 5 s more for one and then goes back to the first page.
 */
public final class e_2 extends AnimatorListenerAdapter {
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
            Handler handler = activity.getTimeOutHandler();
            handler.postDelayed(() -> {
                AppLog.debug("Pearl_FitTestActivity", "Time out!!! It doesn't receive result about check the fit. Go to ready page");
                activity.clearProgress();
                activity.showInitialState();
            }, 5000L);
        }
    }
}

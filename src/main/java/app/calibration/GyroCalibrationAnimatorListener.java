/*
 * Chains the gyro calibration animation steps: each instance watches one animator and, when it
 * ends without having been cancelled, starts the next step. Mode 0 follows up with a 5-second
 * decelerating animation of the activity's progress bar up to 900. Mode 1 posts
 * GyroCalibrationCallback 0, and any other mode posts callback 2. Mode 2 also turns on the error
 * color when its animation starts.
 */
package app.calibration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;

public final class GyroCalibrationAnimatorListener extends AnimatorListenerAdapter
{
    public final int mode;
    /**
     * Set by any cancel and never reset, so after a cancel this instance suppresses every later
     * end callback. An Animator reports a cancel before its end, so a cancelled run never chains
     * to the next step.
     */
    public boolean cancelled;
    public final GyroCalibrationActivity activity;
    public GyroCalibrationAnimatorListener(GyroCalibrationActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        switch (mode) {
            case 0:
                cancelled = true;
                break;
            case 1:
                cancelled = true;
                break;
            default:
                cancelled = true;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (mode) {

            case 0:

                if(!cancelled) {

                    // Cancels any animator the activity still holds before replacing the field, so
                    // only one progress animation drives the bar.
                    if (activity.animator != null) {
                        ValueAnimator valueAnimator = activity.animator;
                        valueAnimator.cancel();
                    }

                    // Starts from the bar's current progress: at 300, the bar animates from 300 to
                    // 900 over 5000 ms.
                    activity.animator = ValueAnimator.ofInt(
                            activity.progressBar.getProgress(),
                            900
                    );

                    activity.animator.setDuration(5000L);

                    activity.animator.setInterpolator(
                            new DecelerateInterpolator()
                    );

                    // Index 3 falls through to the listener's default branch, which sets the
                    // progress from the animated Integer.
                    activity.animator.addUpdateListener (
                            new GyroProgressUpdateListener (
                                    activity,
                                    3
                            )
                    );

                    activity.animator.start();
                }

                break;


            case 1:

                if(!cancelled) {

                    activity.postCalibrationTask (
                            new GyroCalibrationCallback (
                                    activity,
                                    0
                            )
                    );
                }

                break;

            default:

                if(!cancelled) {

                    activity.postCalibrationTask (
                            new GyroCalibrationCallback (
                                    activity,
                                    2
                            )
                    );
                }

                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation)
    {
        switch (mode) {
            case 2:
                activity.setErrorColor (
                        true
                );
                break;
            default:
                break;
        }
    }
}

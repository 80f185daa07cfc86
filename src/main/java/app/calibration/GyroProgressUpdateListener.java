/*
 * Copies each animated value of an int animator onto the gyro calibration activity's progress bar.
 * Every index runs the same code, so the index only tells instances apart;
 * GyroCalibrationAnimatorListener passes 3, which takes the default branch.
 */
package app.calibration;

import android.animation.ValueAnimator;

import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;

public final class GyroProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int index;
    public final GyroCalibrationActivity activity;
    public GyroProgressUpdateListener(GyroCalibrationActivity activity, int index)
    {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator it)
    {
        switch (index) {
            case 0:
                // The cast requires an Integer value, as ValueAnimator.ofInt produces; a float
                // animator would fail here with ClassCastException.
                activity.progressBar.setProgress((Integer) it.getAnimatedValue());
                break;
            case 1:
                activity.progressBar.setProgress((Integer) it.getAnimatedValue());
                break;
            case 2:
                activity.progressBar.setProgress((Integer) it.getAnimatedValue());
                break;
            default:
                activity.progressBar.setProgress((Integer) it.getAnimatedValue());
                break;
        }
    }
}

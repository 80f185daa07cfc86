/*
 * When the dot's animated drawable finishes, this callback finds where the dot view sits in the
 * indicator's dotContainer, removes it, and calls ViewIndicator.addDot to put a new dot at that
 * same index. The index is found before removal because removal shifts the later children down by
 * one.
 */
package homeui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

public final class IndicatorDotRemovalCallback extends Animatable2.AnimationCallback {
    public final ViewIndicator indicator;
    public final ImageView dotView;
    public final int deviceIndex;

    public IndicatorDotRemovalCallback(ViewIndicator indicator, ImageView dotView, int deviceIndex) {
        this.indicator = indicator;
        this.dotView = dotView;
        this.deviceIndex = deviceIndex;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Stays -1 when the dot is no longer a child, and then no replacement dot is added.
        int index = -1;
        for (int i = 0; i < this.indicator.dotContainer.getChildCount(); i++) {
            if (this.indicator.dotContainer.getChildAt(i).equals(this.dotView)) {
                index = i;
                break;
            }
        }
        Log.i("Pearl_ViewIndicator", "onAnimationEnd index = " + index + " deviceIndex = " + this.deviceIndex);
        // Replace the animated dot with a fresh one at the same position
        this.indicator.dotContainer.removeView(this.dotView);
        if (index >= 0) {
            this.indicator.addDot(index);
        }
    }
}

// Stand-in for the vendor appcompat touch-target delegate (SeslTouchTargetDelegate, not served by any
// registry), as the app names it: a linear layout's orientation (0 horizontal) and bounds.
package app.touch;

import android.graphics.Rect;

public final class LinearLayoutParams {
    public final int orientation;
    public final Rect bounds;

    public LinearLayoutParams(int orientation, Rect bounds) {
        this.orientation = orientation;
        this.bounds = bounds;
    }
}

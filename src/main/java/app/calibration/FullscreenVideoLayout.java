/*
 * A full-window container for web video, painted with the platform black color resolved for the
 * given activity.
 */
package app.calibration;

import android.app.Activity;
import android.widget.FrameLayout;

import compat.NotificationDefaults;

public final class FullscreenVideoLayout extends FrameLayout {
    public FullscreenVideoLayout(Activity activity) {
        super(activity);
        Object lock = NotificationDefaults.lock;
        setBackgroundColor(NotificationDefaults.getColor(activity, android.R.color.black));
    }
}

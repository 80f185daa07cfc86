package app.display;

import android.app.Activity;
import android.content.res.Configuration;

/** Where a dialog may be anchored to the view that opened it instead of being centred. */
public final class DisplayUtils {
    /** Anchoring suits large screens (smallest width 600 dp or more) only. */
    public static boolean shouldAnchorDialog(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** Anchored dialogs need the vendor platform's dialog placement, which a stock platform lacks. */
    public static boolean supportsAnchor() {
        return false;
    }
}

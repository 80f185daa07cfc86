package braladex.com.samsung.android.feature;

import com.samsung.android.feature.SemFloatingFeature;

import braladex.BralaDexUtil;

/**
 * Reads platform feature values through SemFloatingFeature on SEP devices; on other devices every
 * feature reads as absent.
 */
public class FloatingFeature {
    public static FloatingFeature sInstance;

    public static FloatingFeature getInstance() {
        if (sInstance == null) {
            sInstance = new FloatingFeature();
        }
        return sInstance;
    }

    public boolean getBoolean(String featureName) {
        return BralaDexUtil.isSEPDevice() && SemFloatingFeature.getInstance().getBoolean(featureName);
    }

    /** Whether the feature's value (a list of options) names the option. */
    public boolean isSupportFeature(String featureName, String option) {
        return BralaDexUtil.isSEPDevice() && SemFloatingFeature.getInstance().getString(featureName).contains(option);
    }
}

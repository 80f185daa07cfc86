package braladex.com.samsung.android.feature;

import com.samsung.android.feature.SemFloatingFeature;

import braladex.BralaDexUtil;

/**
 * Reads device feature values through SemFloatingFeature on SEP devices; on other devices no
 * feature is supported.
 */
public class FloatingFeature {
    public static FloatingFeature sInstance;

    public static FloatingFeature getInstance() {
        if (sInstance == null) { sInstance = new FloatingFeature(); }
        return sInstance;
    }

    /**
     * A feature's value lists what it supports, so the feature is supported when its value
     * names the option.
     */
    public boolean isSupportFeature(String featureName, String option) {
        if (BralaDexUtil.isSEPDevice()) {
            return SemFloatingFeature.getInstance().getString(featureName, "").contains(option);
        }
        return false;
    }
}

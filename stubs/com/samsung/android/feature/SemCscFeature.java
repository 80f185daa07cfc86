// Stand-in for the vendor platform's carrier feature table (com.samsung.android.feature.SemCscFeature),
// which exists only on Samsung phones: no carrier feature is set.
package com.samsung.android.feature;

public class SemCscFeature {
    public static final SemCscFeature sInstance = new SemCscFeature();

    public static SemCscFeature getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String featureName, boolean defaultValue) {
        return defaultValue;
    }
}

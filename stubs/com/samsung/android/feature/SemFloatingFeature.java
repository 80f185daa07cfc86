// Stand-in for the vendor platform's feature table (com.samsung.android.feature.SemFloatingFeature),
// which exists only on Samsung phones: no platform feature is set.
package com.samsung.android.feature;

public class SemFloatingFeature {
    public static final SemFloatingFeature sInstance = new SemFloatingFeature();

    public static SemFloatingFeature getInstance() {
        return sInstance;
    }

    public boolean getBoolean(String featureName) {
        return false;
    }

    public String getString(String featureName) {
        return "";
    }

    public String getString(String featureName, String defaultValue) {
        return defaultValue;
    }
}

/*
 * Keeps one process-wide set of enabled features. The set is seeded from a model's fixed array
 * when the singleton is built, and it can be changed later when an extended revision arrives.
 * Static has, isEnabled and isSupported all answer by checking membership in the singleton's set.
 * A revision update hands that same set to the model, which adds or removes entries in place, and
 * then every entry is logged.
 */
package com.samsung.accessory.hearablemgr;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import braladex.android.util.Log;

public class FeatureManager {

    public interface IFeatureManagerModel {
        /**
         * To get the list of Features which are fixed.
         *
         * @return the feature list.
         */
        Feature[] getFeatureList();

        /**
         * Add or remove features from the list based on the extended revision.
         */
        void onExtendedRevisionUpdated(Set<Feature> featureLists, int revision);
    }

    public static FeatureManager sInstance = null;
    public final HashSet<Feature> features = new HashSet<>();
    /**
     * This is the same HashSet object as features under a second name, so a change made through
     * either field shows in both.
     */
    public final Set<Feature> mFeatureList = features;
    public final IFeatureManagerModel mManagerModel;

    public FeatureManager(IFeatureManagerModel manager) {
        mManagerModel = manager;
        addModelFeatureList();
    }

    /**
     * Lazy creation under the class lock means concurrent first callers get one instance, always
     * backed by FeatureManagerModel.
     */
    public static synchronized FeatureManager getInstance() {
        if (sInstance == null) {
            sInstance = new FeatureManager(new FeatureManagerModel());
        }
        return sInstance;
    }

    public final void addModelFeatureList() {
        // The backing HashSet drops duplicate entries from the model's array, so a repeated
        // feature is stored once.
        getFeatureList().addAll(Arrays.asList(mManagerModel.getFeatureList()));
    }

    public final synchronized Set<Feature> getFeatureList() {
        return mFeatureList;
    }

    /**
     * If the passed feature is available or not.
     */
    public static boolean has(Feature feature) {
        return getInstance().getFeatureList().contains(feature);
    }

    public static boolean isEnabled(Feature feature) {
        return has(feature);
    }

    public static boolean isSupported(Feature feature) {
        return has(feature);
    }

    public static void onExtendedRevisionUpdated(int revision) {
        // The model updates the set first so that printFeatureList logs the state after the
        // revision is applied.
        getInstance()._onExtendedRevisionUpdated(revision);
        getInstance().printFeatureList();
    }

    public final synchronized void _onExtendedRevisionUpdated(int revision) {
        // The model gets the live set rather than a copy, so its additions and removals take
        // effect directly in the membership checks.
        mManagerModel.onExtendedRevisionUpdated(getFeatureList(), revision);
    }

    public final synchronized void printFeatureList() {
        for (Feature feature : getFeatureList()) {
            Log.i("Pearl_FeatureManager", "feature: " + feature);
        }
    }

    public static class Util {
        /**
         * Passing false removes the feature; removing a feature that is not in the set leaves the
         * set unchanged.
         */
        public static void addFeature(Set<Feature> featureList, Feature feature, boolean add) {
            if (add) {
                featureList.add(feature);
            } else {
                featureList.remove(feature);
            }
        }
    }
}

/*
 * Supplies FeatureManager with a fixed array of always-on features and with rules that change two
 * more features according to the extended revision. Each rule adds its feature when the revision
 * meets the threshold and removes it otherwise, so applying the same revision a second time gives
 * the same set.
 */
package com.samsung.accessory.hearablemgr;

import android.util.Log;

import java.util.Set;

public class FeatureManagerModel implements FeatureManager.IFeatureManagerModel {
    public static final Feature[] FIXED_FEATURE_LIST = new Feature[]{
            Feature.AMBIENT_DURING_CALLS,
            Feature.TOUCH_CONTROL_FOR_CALLS,
            Feature.IN_EAR_DETECTION,
            Feature.EARBUD_FIT_TEST,
            Feature.CUSTOMIZED_AMBIENT_SOUND,
            Feature.ANC_WITH_ONE_EARBUD,
            Feature.BACKGROUND_AUTO_FOTA,
            Feature.RING_ON_WEARING,
            Feature.CHARGING_STATUS,
            Feature.AMBIENT_SOUND,
            Feature.ANC,
            Feature.OFFLINE_FINDING,
            Feature.WELNETIX_VOICE_WAKEUP,
            Feature.AUTOMATIC_UPDATES_AGREE
    };

    @Override
    public Feature[] getFeatureList() {
        return FIXED_FEATURE_LIST;
    }

    @Override
    public void onExtendedRevisionUpdated(Set<Feature> featureLists, int revision) {
        StringBuilder sb = new StringBuilder("onExtendedRevisionUpdated ");
        sb.append("revision ").append(revision);
        Log.i("FeatureManagerModel", sb.toString());
        // SELF_DIAGNOSTIC is kept for any revision of zero or more and removed for a negative one;
        // with revision 5 it is added, and AUTO_PAUSE_RESUME is removed because 5 is below 9999.
        FeatureManager.Util.addFeature(featureLists, Feature.SELF_DIAGNOSTIC, revision >= 0);
        FeatureManager.Util.addFeature(featureLists, Feature.AUTO_PAUSE_RESUME, revision >= 9999);
    }
}

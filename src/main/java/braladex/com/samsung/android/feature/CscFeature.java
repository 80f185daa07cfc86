package braladex.com.samsung.android.feature;

import com.samsung.android.feature.SemCscFeature;

import braladex.BralaDexUtil;

/**
 * Reads CSC feature values through SemCscFeature on SEP devices;
 * on other devices every feature reads as false.
 */
public class CscFeature {
    public SemCscFeature mSemCscFeature;
    public static CscFeature sInstance;

    public static CscFeature getInstance() {
        if (sInstance == null) { sInstance = new CscFeature(); }
        return sInstance;
    }

    /**
     * The SemCscFeature handle is fetched only on SEP devices; elsewhere it stays null.
     */
    public CscFeature(){
        if(BralaDexUtil.isSEPDevice()) { mSemCscFeature = SemCscFeature.getInstance(); }
    }

    public boolean getBoolean(String featureName){
        // This guard must match the constructor's, since the handle is null off SEP devices.
        // Unknown features default to false.
        if(BralaDexUtil.isSEPDevice()){ return mSemCscFeature.getBoolean(featureName, false); }
        return false;
    }
}

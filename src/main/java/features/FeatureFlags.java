package features;

import com.samsung.accessory.hearablemgr.common.util.Util;

/** Switches of the app itself: the firmware download's roaming rule and the One UI 8 look. */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /** Firmware is not downloaded while roaming without Wi-Fi. */
    public boolean roamingCheck = true;

    /** One UI 8.0 or later. */
    public static boolean isUi8() {
        return Util.isSupportOneUIVersion(80000);
    }
}

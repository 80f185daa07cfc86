package device;

import util.AppUtils;

/** What the phone tells the earbuds about itself: a maker phone supports the maker's features. */
public final class PhoneFeatures {
    public static boolean isFeatureSupported() {
        return AppUtils.isSamsungDevice();
    }
}

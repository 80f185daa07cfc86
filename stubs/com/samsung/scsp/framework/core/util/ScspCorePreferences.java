// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the SDK's stored values; only the device registration id.
package com.samsung.scsp.framework.core.util;

import com.samsung.scsp.common.Holder;

public class ScspCorePreferences {
    private static final ScspCorePreferences INSTANCE = new ScspCorePreferences();

    public final Holder<String> registrationId = new Holder<>("");

    public static ScspCorePreferences get() {
        return INSTANCE;
    }
}

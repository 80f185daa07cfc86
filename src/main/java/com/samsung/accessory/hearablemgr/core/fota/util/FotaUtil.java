package com.samsung.accessory.hearablemgr.core.fota.util;

import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;

/** The other family's firmware-update helpers: the auto-update value the provider holds. */
public final class FotaUtil {
    private FotaUtil() {
    }

    /** The provider's auto-update value (0 never, 1 Wi-Fi only, 2 Wi-Fi and mobile). */
    public static int getAutoUpdateValue() {
        return FotaProviderState.getAutoUpdateState().getValue();
    }

    /** The value the provider takes for autoUpdate: an unknown value becomes 0 (never). */
    public static int setAutoUpdateValue(int autoUpdate) {
        return AutoUpdateState.getStateByValue(autoUpdate).getValue();
    }
}

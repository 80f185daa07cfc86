/*
 * Holds one shared AbstractDeviceType chosen from the accessory type that FotaProviderState
 * reports for the app context. The instance is built when the class first loads, returned by get,
 * and replaced whenever reloadType is called.
 */
package com.samsung.android.fotaprovider.util.type.devicetype;

import android.content.Context;

import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;
import com.samsung.android.fotaprovider.log.Log;

public class DeviceTypeFactory {

    public static AbstractDeviceType type;

    static {
        // Runs at class load, so FotaProviderInitializer's context must already be available the
        // first time this class is touched.
        type = create();
    }

    public static AbstractDeviceType get() {
        return type;
    }

    public static void reloadType() {
        type = create();
        Log.I("reloaded type: " + type);
    }

    public static AbstractDeviceType create() {
        switch(FotaProviderState.getAccessoryType(getContext())) {
            case BAND : return new BandType();
            case RING : return new RingType();
            // Any value other than BAND or RING falls back to earbuds.
            default : return new EarbudsType();
        }
    }

    public static Context getContext() {
        return FotaProviderInitializer.getContext();
    }

}

package com.samsung.android.fotaprovider.appstate;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;
import com.samsung.accessory.fotaprovider.AccessoryType;
import com.samsung.accessory.fotaprovider.AutoUpdateState;

/**
 * The firmware-update provider's own settings: the auto-update state, kept in the provider's
 * preferences (FOTAPROVIDER_PREFERENCE / FOTAPROVIDER_AUTO_UPDATE, the same store the software
 * update screen writes), and whether the current earbuds support auto update.
 */
public final class FotaProviderState {
    public static boolean supportAutoUpdate;

    private FotaProviderState() {
    }

    public static void setAutoUpdate(AutoUpdateState state) {
        SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
        preferences.edit().putInt("FOTAPROVIDER_AUTO_UPDATE", state.getValue()).apply();
    }

    /** NEVER until a state is stored. */
    public static AutoUpdateState getAutoUpdateState() {
        SharedPreferences preferences = AppContextHolder.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
        return AutoUpdateState.getStateByValue(preferences.getInt("FOTAPROVIDER_AUTO_UPDATE", AutoUpdateState.NEVER.getValue()));
    }

    /** The accessory type stored by name (FOTAPROVIDER_ACCESSORY_TYPE), else the one this package is for. */
    public static AccessoryType getAccessoryType(Context context) {
        String name = context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0).getString("FOTAPROVIDER_ACCESSORY_TYPE", null);
        return name != null ? AccessoryType.of(name) : AccessoryType.getAsAlternative(context);
    }

    public static void setSupportAutoUpdate(boolean supported) {
        supportAutoUpdate = supported;
    }
}

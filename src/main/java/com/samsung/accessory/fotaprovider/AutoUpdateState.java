/*
 * Maps the three auto-update settings to the int values they are stored as, and back.
 */
package com.samsung.accessory.fotaprovider;

public enum AutoUpdateState {
    NEVER(0),
    WIFI_ONLY(1),
    WIFI_AND_MOBILE(2);

    public final int autoUpdateState;

    AutoUpdateState(int state) {
        this.autoUpdateState = state;
    }

    public int getValue() {
        return autoUpdateState;
    }

    public static AutoUpdateState getStateByValue(int state) {
        for (AutoUpdateState appAutoUpdate: AutoUpdateState.values()) {
            if (appAutoUpdate.getValue() == state) {
                return appAutoUpdate;
            }
        }

        // Any value other than 0, 1 or 2, for example 5 or -1, yields NEVER.
        return NEVER;
    }
}

// Stand-in for the firmware-update provider engine's accessory helper (not in the tree): whether a
// report comes from other earbuds than the ones in the agent's accessory database.
package com.samsung.accessory.fotaprovider.controller;

import com.welveza.db.file.AccessoryInfoAdapter;

public class AccessoryUtil {
    public static boolean isDifferentDevice(ConsumerInfo info) {
        String stored = new AccessoryInfoAdapter().getAccessoryInfo().getDeviceId();
        return !stored.isEmpty() && !stored.equals(info.getDeviceId());
    }
}

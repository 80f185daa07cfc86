/*
 * Answers update preconditions from the core service's device settings: whether battery levels
 * allow an update and whether the device counts as coupled.
 */
package app.fota;

import com.samsung.accessory.obsato.Application;

import app.device.DeviceSettings;
import fota.FotaUtil;
import logging.AppLog;

public final class FotaServerUtil extends com.bumptech.glide.c_2 {
    /**
     * Only logs; the threshold of 15 is written into isAvailableBatteryLevel itself, so changing
     * it means changing each comparison.
     */
    public final void getMinimumBatteryLevel() {
        AppLog.debug("Pearl_FotaServerUtil", "getMinimumBatteryLevel()");
    }

    // When coupled both levels must reach the minimum of 15, otherwise one of them is enough.
    public final boolean isAvailableBatteryLevel() {
        AppLog.debug("Pearl_FotaServerUtil", "isAvailableBatteryLevel()");
        DeviceSettings deviceSettings = Application.coreService.deviceSettings;
        // Examples: coupled with left 40 and right 10 gives false; uncoupled with left 10 and
        // right 40 gives true.
        if (deviceSettings.coupled) {
            int leftLevel = deviceSettings.batteryLevelLeft;
            getMinimumBatteryLevel();
            if (leftLevel >= 15) {
                int rightLevel = deviceSettings.batteryLevelRight;
                getMinimumBatteryLevel();
                if (rightLevel >= 15) {
                    return true;
                }
            }
        } else {
            int leftLevel = deviceSettings.batteryLevelLeft;
            getMinimumBatteryLevel();
            if (leftLevel >= 15) {
                return true;
            }
            int rightLevel = deviceSettings.batteryLevelRight;
            getMinimumBatteryLevel();
            if (rightLevel >= 15) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCoupled() {
        AppLog.debug("Pearl_FotaServerUtil", "isCoupled(): " + Application.coreService.deviceSettings.coupled);
        // An emergency update in progress counts as coupled even when the settings say otherwise;
        // the logged value shows only the settings flag.
        return FotaUtil.isEmergencyFotaRunning() || Application.coreService.deviceSettings.coupled;
    }
}

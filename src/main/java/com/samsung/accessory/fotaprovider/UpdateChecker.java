/*
 * Decides whether an update check is needed by comparing the firmware version recorded at the last
 * check with the one AccessoryInfoAdapter now holds. Both the version and the check result live in
 * static fields shared by all callers. isChangedDeviceVersion needs setCheckedVersion to have run
 * first, and shouldCheckUpdatable keeps this order by testing isInitialCheck before it.
 */
package com.samsung.accessory.fotaprovider;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.samsung.android.fotaprovider.log.Log;

import java.io.Serializable;

public class UpdateChecker {
    /**
     * Holds Integer.MAX_VALUE until setCheckedResult is first called.
     */
    public static int checkedResult = Integer.MAX_VALUE;
    public static String checkedVersion;

    public interface UpdateCheckerCallback extends Serializable {
        void onChecked(int result);
    }

    public static boolean shouldCheckUpdatable() {
        if (isInitialCheck()) {
            Log.I("[UpdateChecker] initial check");
            return true;
        }

        if (isChangedDeviceVersion()) {
            return true;
        }

        return false;
    }

    public static boolean isInitialCheck() {
        return checkedVersion == null;
    }

    public static boolean isChangedDeviceVersion() {
        String currentVersion = new AccessoryInfoAdapter().getFirmwareVersion();
        Log.I("[UpdateChecker] checkedVersion: " + checkedVersion + ", currentVersion: " + currentVersion);
        return !checkedVersion.equals(currentVersion);
    }

    public static int getCheckedResult() {
        return checkedResult;
    }

    public static void setCheckedResult(int result) {
        checkedResult = result;
    }

    public static void setCheckedVersion() {
        checkedVersion = new AccessoryInfoAdapter().getFirmwareVersion();
    }
}

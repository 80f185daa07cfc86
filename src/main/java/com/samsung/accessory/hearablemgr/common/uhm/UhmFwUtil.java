package com.samsung.accessory.hearablemgr.common.uhm;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import util.AppUtils;

/**
 * The host wearable-manager app as the screens see it (also imported as obsato.common.uhm): the
 * device it last launched this app for, its package, the kind of a device by its name, and the
 * hand-overs to it (another device's plugin, adding or managing devices).
 */
public class UhmFwUtil {

    public static String getLastLaunchDeviceId() {
        return Preferences.getLastLaunchDeviceId();
    }

    public static void setLastLaunchDeviceId(String deviceId) {
        Preferences.setLastLaunchDeviceId(deviceId);
    }

    public static String getUhmPackageName() {
        return AppUtils.getWatchManagerPackageName();
    }

    /** 0 watch, 1 fit band, 2 buds, 3 Buds3, 4 ring, -1 anything else (null included). */
    public static int getType(String deviceName) {
        if (deviceName == null) {
            return -1;
        }
        if (deviceName.contains("Watch")) {
            return 0;
        }
        if (deviceName.contains("Fit")) {
            return 1;
        }
        if (deviceName.contains("Ring")) {
            return 4;
        }
        if (deviceName.contains("Buds3")) {
            return 3;
        }
        return deviceName.contains("Buds") ? 2 : -1;
    }

    /** Opens the plugin of another device; the current one is the device being left. */
    public static void handlePluginLaunch(Activity activity, String currentDeviceId, String deviceId, String deviceName) {
        AppUtils.switchDevice(activity, deviceId, AppUtils.getWatchManagerPackageName(), deviceName);
    }

    public static void startDevicePluginWithSwipe(Activity activity, String deviceId, String packageName, String deviceName) {
        AppUtils.switchDevice(activity, deviceId, packageName, deviceName);
    }

    /** The manager app's flow for a new device (its setup wizard). */
    public static void startNewDeviceActivity(Activity activity, boolean newTask) {
        AppUtils.launchManager(activity, newTask);
    }

    public static void startSetupWizardWelcomeActivity(Activity activity) {
        AppUtils.launchManager(activity, true);
    }

    public static void startManageDevices(Activity activity, boolean newTask) {
        AppUtils.launchManager(activity, newTask);
    }
}

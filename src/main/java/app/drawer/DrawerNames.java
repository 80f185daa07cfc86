/*
 * Works out the label shown for a Bluetooth device in the drawer list. getDrawerName picks a path
 * by feature flag: under UI8 it reads the system Bluetooth alias or remote name directly,
 * otherwise it looks up the device's registry entry and hands it to getDrawerListName2. That
 * method prefers the alias, then the remote name, then the registry name. It shortens a name of
 * the form "<fixed name> (XXXX)" to the fixed name when isThereSameDevice2 finds the address
 * registered fewer than twice and the lost-device check is off. Both name builders catch Throwable
 * and fall back to a fixed default label, so neither returns null.
 */
package app.drawer;

import app.fmm3.FmmHelper;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import features.FeatureFlags;
import logging.AppLog;
import logutil.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Provide drawer names from registered devices and connected devices
 */

public abstract class DrawerNames {
    /**
     * get the name of drawer list
     *
     * @return drawer list item name.
     */
    public static String getDrawerName(final String addr) {
        String drawerName = null;
        // Under UI8 a non-null alias replaces the remote name; any exception discards both, so the
        // default label below is used.
        if (FeatureFlags.isUi8()) {
            try {
                drawerName = BluetoothUtil.getDeviceName(addr);
                String bleName = BluetoothUtil.getAliasName(addr);
                if (bleName != null) {
                    drawerName = bleName;
                }
            } catch (Throwable th) {
                LogUtil.logException("getDrawerListNameUI8() : Exception : ", th, "Pearl_Drawer");
                drawerName = null;
            }

            if (drawerName == null) {
                drawerName = "Galaxy Buds FE";
            }
        } else {
            // Non-UI8 devices are named from their registry entry; a null entry still yields the
            // default label, because getDrawerListName2 catches the resulting exception.
            drawerName = getDrawerListName2(Application.routineReceiverManager.getDeviceInfo(addr));
        }

        return drawerName;
    }

    /**
     * Regular expression for escaping metacharacters
     */
    public static final Pattern escapePattern = Pattern.compile("[" + "<([{\\^-=$!|]})?*+.>".replaceAll(".", "\\\\$0") + "]");

    public static String getDrawerListName2(DeviceRegistryData deviceInfo)
        {
        String name = null;

        try
        {
            ArrayList<DeviceRegistryData> bluetoothDeviceInfoList = Application.routineReceiverManager.getDeviceInfoList();
            String address = deviceInfo.deviceId;
            String remoteName = BluetoothUtil.getDeviceName(address);
            String aliasName = BluetoothUtil.getAliasName(address);
            String deviceName = deviceInfo.deviceName;
            String deviceFixedName = deviceInfo.deviceFixedName;

            // Alias beats remote name, and the registry deviceName is used only when Bluetooth
            // reports neither.
            name = aliasName != null ? aliasName : remoteName;

            if (name == null)
            {
                name = deviceName;
            }

            // A name of the form "<fixed name> (XXXX)" is shortened to the fixed name when the device is unique
            if (name != null && !isThereSameDevice2(deviceInfo, bluetoothDeviceInfoList) && Pattern.compile(String.format("^%s \\(....\\)$", escapePattern.matcher(deviceFixedName).replaceAll("\\\\$0"))).matcher(name).find() && !FmmHelper.isLostDevice())
            {
                // escapePattern backslash-escapes each regex metacharacter in the fixed name, so a
                // fixed name "A.B" gives the pattern ^A\.B \(....\)$, which matches "A.B (1f2e)"
                // (exactly four characters in the parentheses) but not "A.B" or "AxB (1f2e)"; such
                // a match becomes plain "A.B".
                name = deviceFixedName;
            }

            AppLog.debug("Pearl_Drawer", "getDrawerListName() : " + BluetoothUtil.privateAddress(address) + " : result=" + name + " (remoteName=" + remoteName + ", aliasName=" + aliasName + ", deviceFixedName=" + deviceFixedName + ", deviceName=" + deviceName + ")");
        } catch (Throwable th) {
            // A failure after name was set keeps that partial result; for example, a null
            // deviceFixedName fails at the pattern step and the unshortened name is returned.
            LogUtil.logException("getDrawerListName() : Exception : ", th, "Pearl_Drawer");
        }

        if (name == null) {
            name = "Galaxy Buds FE";
        }

        return name;
    }

    /**
     * Counts list entries whose deviceId equals deviceInfo's; if deviceInfo itself is in the list
     * it counts too. For ids [a, b, a] and deviceInfo a, the second a makes the count 2 and the
     * result true. A null list or null entry is caught, and the result found so far, false unless
     * already set, is returned.
     */
    public static boolean isThereSameDevice2(DeviceRegistryData deviceInfo, List<DeviceRegistryData> bluetoothDeviceInfoList) {
        boolean result = false;

        try {
            int count = 0;

            for (DeviceRegistryData someDeviceInfo : bluetoothDeviceInfoList) {
                if (deviceInfo.deviceId.equals(someDeviceInfo.deviceId)) {
                    count++;

                    if (count >= 2) {
                        result = true;
                        break;
                    }

                }
            }
        } catch (Throwable e) {
            LogUtil.logException("isThereSameDevice() : Exception : ", e, "Pearl_Drawer");
        }

        AppLog.debug("Pearl_Drawer", "isThereSameDevice(" + deviceInfo.deviceFixedName + ") : " + result);
        return result;
    }
}

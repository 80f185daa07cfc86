/*
 * Picks the display name for a registered device in the drawer list. getDrawerListName takes a
 * candidate from the Bluetooth alias, then the remote Bluetooth name, then the stored record name.
 * It trims a trailing four-character suffix in parentheses back to the fixed name when
 * isThereSameModel finds no other device with the same package name. hasAddress builds an escaped
 * regex through toRegExLiteral and TO_REGEX_LITERAL_PATTERN and tests it with patternIncludes. A
 * null result or any exception falls back to a built-in default name.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import braladex.android.util.Log;

public class Drawer {
    // 正規表現の特殊文字の各文字と一致するパターン
    public static final Pattern TO_REGEX_LITERAL_PATTERN =
            Pattern.compile("[" + "<([{\\^-=$!|]})?*+.>".replaceAll(".", "\\\\$0") + "]");

    /**
     * Loads the record for the ID and passes a null list so the two-argument overload loads the
     * full device list itself; a missing record makes the overload throw inside its try and return
     * the default name.
     */
    public static String getDrawerListName(String deviceId){
        DeviceRegistryData deviceData =Application.getUhmDatabase().getDevice(deviceId);
        return getDrawerListName(deviceData, null);
    }

    /**
     * Precedence is alias, then remote name, then stored deviceName; a null at every step, or any
     * exception before a name is chosen, yields the default literal.
     */
    public static String getDrawerListName(DeviceRegistryData deviceData, List<DeviceRegistryData> list) {
        String deviceFixedName = null;
        String result = "Galaxy Buds FE";
        try {
            if (list == null) {
                list = Application.getUhmDatabase().getDeviceList();
            }

            String remoteName = BluetoothUtil.getDeviceName(deviceData.deviceId);
            String aliasName = BluetoothUtil.getAlias(deviceData.deviceId);
            String deviceName = deviceData.deviceName;
            deviceFixedName = deviceData.deviceFixedName;

            if (aliasName == null) {
                result = remoteName;
            } else {
                result = aliasName;
            }
            if (result == null) {
                result = deviceName;
            }

            // 同じ型のデバイスが他になく、名前が「FixedName (xxxx)」の形の場合はFixedNameのみにする
            if (result != null && !isThereSameModel(deviceData, list) && hasAddress(result, deviceFixedName)
                    && !FmmUtils.isLostDevice()) {
                // Example: fixed name "Earbuds", result "Earbuds (1A2B)", only one device with
                // that package and not lost, so the result becomes "Earbuds". A null fixed name
                // throws inside hasAddress, and the catch keeps the name chosen so far.
                result = deviceFixedName;
            }
            Log.d("Pearl_Drawer", "getDrawerListName() : " + BluetoothUtil.privateAddress(deviceData.deviceId)
                    + " : result=" + result + " (remoteName=" + remoteName + ", aliasName=" + aliasName + ", deviceFixedName=" + deviceFixedName + ", deviceName=" + deviceName + ")");
        } catch (Throwable t) {
            Log.e("Pearl_Drawer", "getDrawerListName() : Exception : " + t);
        }
        if (result == null) {
            result = "Galaxy Buds FE";
        }
        return result;
    }

    public static boolean hasAddress(String name, String regex) {
        // The fixed name is escaped so it matches literally and must be followed by a space and
        // exactly four arbitrary characters in parentheses, e.g. "Earbuds (1A2B)" matches and
        // "Earbuds (12345)" does not.
        regex = "^" + toRegExLiteral(regex) + " \\(....\\)$";
        return patternIncludes(regex, name);
    }

    public static String toRegExLiteral(String s) {
        // Prefixes each special character with a backslash, e.g. "A+B" becomes "A\+B".
        return TO_REGEX_LITERAL_PATTERN.matcher(s).replaceAll("\\\\$0");
    }

    /**
     * @return true if this pattern find in character sequence s.
     */
    public static boolean patternIncludes(String regex, CharSequence s) {
        // Compiles the pattern anew on every call; with the anchors that hasAddress adds, find()
        // here amounts to a full-string match.
        return Pattern.compile(regex).matcher(s).find();
    }

    public static boolean isThereSameModel(DeviceRegistryData deviceData, List<DeviceRegistryData> list) {
        boolean result = false;
        try {
            int count = 0;
            // The device itself is normally in the list and counts once, so a second entry with
            // the same package name is what makes this true, and the scan stops there. An
            // exception, such as from a null list, leaves the result false.
            Iterator<DeviceRegistryData> it = list.iterator();
            while (it.hasNext()) {
                DeviceRegistryData data = it.next();
                if (deviceData.packageName.equals(data.packageName)) {
                    count++;
                    if (count >= 2) {
                        // 同種が2つ以上
                        result = true;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            Log.e("Pearl_Drawer", "isThereSameDevice() : Exception : " + t);
        }
        Log.d("Pearl_Drawer", "isThereSameDevice(" + deviceData.deviceFixedName + ") : " + result);
        return result;
    }
}

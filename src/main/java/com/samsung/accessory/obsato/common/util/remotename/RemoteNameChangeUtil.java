/*
 * Renames a buds device by writing its name as UTF-8, cut down to the device's byte limit, through
 * WearableDeviceDelimiterUtil's metadata calls. A device counts as supported only when the
 * reflective metadata API exists and the device reports a positive name length limit.
 */
package com.samsung.accessory.obsato.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

import braladex.android.util.Log;

public class RemoteNameChangeUtil {
    public static boolean isSupport() {
        return MetadataBluetoothDevice.isSupport();
    }

    public static boolean isSupport(BluetoothDevice device) {
        return isSupport() && WearableDeviceDelimiterUtil.getNameLengthLimit(device) != -1;
    }

    public static boolean isEditable(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.isBudsConnectedWithProfile(device);
    }

    /**
     * Returns false when the limit is below 1 or when no prefix of the name fits. Otherwise it
     * returns the result of the metadata write.
     */
    public static boolean changeRemoteName(BluetoothDevice device, String name) {
        int maxByte = WearableDeviceDelimiterUtil.getNameLengthLimit(device);
        if (maxByte < 1) {
            Log.e("Pearl_RemoteNameChangeUtil", "changeRemoteName() : maxByte < 1 ("+ maxByte +")");
            return false;
        }
        byte[] nameBytes = RemoteNameChangeUtil.toNameBytes(name, maxByte);
        if (nameBytes == null) {
            Log.e("Pearl_RemoteNameChangeUtil", "changeRemoteName() : nameBytes == null");
            return false;
        }
        return WearableDeviceDelimiterUtil.changeBudsName(device, nameBytes);
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.getNameLengthLimit(device);
    }

    /**
     * Drops whole chars from the end until the UTF-8 encoding fits. For "가나다" (9 bytes) with
     * maxByte 7, it tries 3 chars (9 bytes) and then 2 chars (6 bytes), and returns the 6 bytes.
     * An empty name, or a first char longer than maxByte, returns null.
     */
    public static byte[] toNameBytes(String name, int maxByte) {
        char[] nameCharArray = name.toCharArray();
        for (int i = nameCharArray.length; i > 0; --i) {
            byte[] nameBytes = new String(nameCharArray, 0, i).getBytes(StandardCharsets.UTF_8);
            if (nameBytes.length <= maxByte) {
                return nameBytes;
            }
        }
        return null;
    }
}

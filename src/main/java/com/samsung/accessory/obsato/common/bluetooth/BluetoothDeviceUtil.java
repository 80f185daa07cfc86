/*
 * Decides whether a device advertises the hands-free service by searching its UUID list for
 * ServiceUuids.HANDSFREE_UUID. findUuid scans the list in order and stops at the first match. Any
 * exception makes the answer false.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import app.bluetooth.ServiceUuids;

import braladex.android.util.Log;

public class BluetoothDeviceUtil {

    static public boolean isHeadsetDevice(final BluetoothDevice device) {

        try {

            ParcelUuid[] uuids = device.getUuids();

            boolean ret = findUuid(uuids, ServiceUuids.HANDSFREE_UUID);

            return ret;
        } catch (Throwable e) {

            Log.w("Pearl_BluetoothDeviceUtil", "isHeadsetDevice() : Exception : " + e.getMessage());

            return false;
        }
    }

    static public boolean findUuid(final ParcelUuid[] uuids, final ParcelUuid uuid) {

        boolean found = false;

        // getUuids returns null when no UUIDs are cached for the device; that null, like null
        // entries in the array, counts as no match.
        if (uuids != null) {

            for(ParcelUuid myUuid : uuids) {

                if (myUuid != null && myUuid.equals(uuid)) {

                    found = true;

                    break;
                }
            }
        }

        return found;
    }
}

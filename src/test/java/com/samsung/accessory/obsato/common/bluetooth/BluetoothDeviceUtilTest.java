/*
 * Tests BluetoothDeviceUtil.isHeadsetDevice on devices whose service UUID lists are set through
 * Robolectric's shadow. A device listing both given UUIDs counts as a headset device. Listing only
 * the first UUID, or none at all, makes it not count.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.ParcelUuid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** LE audio state follows the earbud that offers hands-free (the headset device), not its pair. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothDeviceUtilTest {
    /**
     * Gets the device from the simulated adapter by address and replaces its UUID list. With no
     * uuids given, the list becomes an empty array, not null.
     */
    private static BluetoothDevice device(String address, String... uuids) {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ParcelUuid[] parcelUuids = new ParcelUuid[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            // ParcelUuid.fromString throws IllegalArgumentException on a malformed string, so a
            // typo here fails the test before isHeadsetDevice runs.
            parcelUuids[i] = ParcelUuid.fromString(uuids[i]);
        }
        shadowOf(device).setUuids(parcelUuids);
        return device;
    }

    @Test
    public void anEarbudOfferingHandsFreeIsTheHeadsetDevice() {
        assertTrue(BluetoothDeviceUtil.isHeadsetDevice(device("00:11:22:33:44:55",
                "0000110B-0000-1000-8000-00805F9B34FB", "0000111E-0000-1000-8000-00805F9B34FB")));
    }

    @Test
    public void anEarbudWithoutHandsFreeOrWithoutUuidsIsNot() {
        // Only the first of the two UUIDs is given, so the second one alone decides the result.
        assertFalse(BluetoothDeviceUtil.isHeadsetDevice(device("00:11:22:33:44:56", "0000110B-0000-1000-8000-00805F9B34FB")));
        // The "without UUIDs" case is an empty UUID array.
        assertFalse(BluetoothDeviceUtil.isHeadsetDevice(device("00:11:22:33:44:57")));
    }
}

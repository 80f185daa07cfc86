/*
 * Finds registry entries for plugin devices whose deviceId matches none of the bonded devices
 * passed in, and posts a DeviceRegistryTask for each one unless a DeviceTargetFilter exempts it.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.consent.AddressUtils;
import app.database.BluetoothCacheReset;
import app.database.DeviceRegistryTask;
import app.logging.ErrorLog;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class UhmDatabase {
    // Deletes stored plugin devices whose address is no longer among the bonded devices.
    public final void cleanUpUnpairedDevices2(Set set) {
        Log.i("Pearl_UhmDatabase", "cleanUpUnpairedDevices() : bondedDevices.size()=" + set.size());
        boolean z = false;
        // Only entries whose package name marks a plugin device are checked; all others are kept
        // whatever the bonded set holds.
        for (DeviceRegistryData bluetoothDeviceInfo : (ArrayList<DeviceRegistryData>) Application.routineReceiverManager.getAllDevices()) {
            if (BluetoothCacheReset.isPluginDevice(bluetoothDeviceInfo.packageName)) {
                Iterator it = set.iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Any address match through AppUtils.equalsAddress keeps the entry, while
                        // reaching the end of the set without a match means the device is
                        // unpaired. With an empty set, every plugin entry is unpaired.
                        if (AppUtils.equalsAddress(((BluetoothDevice) it.next()).getAddress(), bluetoothDeviceInfo.deviceId)) {
                            break;
                        }
                    } else {
                        String str = bluetoothDeviceInfo.deviceId;
                        BluetoothCacheReset bluetoothCacheReset = Application.routineReceiverManager;
                        Log.i("Pearl_UhmDatabase", "postDeleteDevice() : " + AddressUtils.addressForLog(str));
                        // Devices listed in deleteExceptions are logged and kept; the rest are
                        // handed to the handler as a DeviceRegistryTask for their id.
                        if (bluetoothCacheReset.deleteExceptions.isTargetDevice2(str)) {
                            Log.i("Pearl_UhmDatabase", "postDeleteDevice() : ignored");
                        } else {
                            bluetoothCacheReset.handler.post(new DeviceRegistryTask(str, 0));
                        }
                        // Set for any unpaired device, even an ignored one, and logged at the end.
                        z = true;
                        break;
                    }
                }
            }
        }
        ErrorLog.logFlag("cleanUpUnpairedDevices()_end : ", z, "Pearl_UhmDatabase");
    }
}

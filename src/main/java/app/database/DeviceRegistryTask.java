/*
 * Runs one registry database operation for a Bluetooth address on whatever thread executes it,
 * through the application's ContentResolver against DeviceRegistryContract.CONTENT_URI. Rows are
 * matched by their bt_id column. After a write that does not throw,
 * BluetoothCacheReset.notifyDataChanged is told what changed. Failures inside the database calls
 * are logged rather than rethrown.
 */
package app.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.logging.ErrorLog;
import app.consent.AddressUtils;
import registry.DeviceRegistryContract;

public final class DeviceRegistryTask implements Runnable {
    public final int action;
    public final String deviceId;

    public DeviceRegistryTask(String deviceId, int i) {
        this.action = i;
        this.deviceId = deviceId;
    }

    // Action 0 deletes the registry entry, any other action refreshes its device name.
    @Override
    public final void run() {
        int i = this.action;
        String deviceId = this.deviceId;
        switch (i) {
            case 0:
                Log.i("Pearl_UhmDatabase", "deleteDeviceRegistryData() : " + AddressUtils.maskAddress(deviceId));
                try {
                    // The delete count can be 0 when no row has this address, and the change
                    // notice is still sent.
                    Log.i("Pearl_UhmDatabase", "deleteDeviceRegistryData() : count=" + Application.instance.getContentResolver().delete(DeviceRegistryContract.CONTENT_URI, "bt_id = ?", new String[]{deviceId}));
                    BluetoothCacheReset.notifyDataChanged("deleteDeviceRegistryData(" + AddressUtils.maskAddress(deviceId) + ")");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Pearl_UhmDatabase", "deleteDeviceRegistryData(" + AddressUtils.maskAddress(deviceId) + ") : failed !!!");
                } catch (Throwable th) {
                    ErrorLog.logException("deleteDeviceRegistryData() : Exception : ", th, "Pearl_UhmDatabase");
                }
                return;
            default:
                try {
                    String t = AddressUtils.getDeviceName(deviceId);
                    Log.i("Pearl_UhmDatabase", "updateDeviceNameFromBtSystem() : " + AddressUtils.maskAddress(deviceId) + ", deviceName= " + t);
                    // A null name from the Bluetooth system leaves the stored name untouched and
                    // writes nothing.
                    if (t != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("device_name", t);
                        // Starts at -1 so the logged count is -1 when update throws
                        // IllegalArgumentException, distinct from a real count of 0.
                        int i2 = -1;
                        ContentResolver contentResolver = Application.instance.getContentResolver();
                        try {
                            i2 = contentResolver.update(DeviceRegistryContract.CONTENT_URI, contentValues, "bt_id = ?", new String[]{deviceId});
                            BluetoothCacheReset.notifyDataChanged("updateDeviceNameFromBtSystem(" + AddressUtils.maskAddress(deviceId) + ", " + t + ")");
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }
                        Log.i("Pearl_UhmDatabase", "updateDeviceNameFromBtSystem() : count= " + i2);
                    }
                } catch (Throwable th2) {
                    ErrorLog.logException("updateDeviceNameFromBtSystem() : Exception : ", th2, "Pearl_UhmDatabase");
                }
                return;
        }
    }
}

/*
 * Holds one paired device's record, built from raw values, a BluetoothDeviceInfo or a database
 * cursor row. Equality and hashing rest on deviceId alone, so records with the same id are equal
 * whatever their names, status or order, and a HashSet keeps only one of them. Every constructor
 * except the six-argument one starts revision at 1 and deviceOrder at -1.
 */
package app.dashboard;

import android.database.Cursor;

import bluetooth.BluetoothDeviceInfo;

import java.util.Objects;

public final class ConnectedDevice {
    public long pairingTime;
    public int lastLaunch;
    public int revision;
    public int deviceOrder;
    public byte[] thumbnail;

    public String packageName;
    public final String deviceName;
    public final String aliasName;
    public final String deviceId;
    public int connectionStatus;
    public int fotaUpdateAvailable;
    public byte[] image;
    public int batteryInfo;

    /**
     * Leaves packageName, image and thumbnail null and the other numbers at zero.
     */
    public ConnectedDevice(int connectionStatus, String deviceName, String aliasName, String deviceId) {
        this.deviceOrder = -1;
        this.revision = 1;

        this.deviceName = deviceName;
        this.aliasName = aliasName;
        this.deviceId = deviceId;
        this.connectionStatus = connectionStatus;
    }

    public ConnectedDevice(BluetoothDeviceInfo bluetoothDeviceInfo) {
        this.deviceOrder = -1;
        this.revision = 1;
        this.packageName = bluetoothDeviceInfo.packageName;
        this.deviceName = bluetoothDeviceInfo.deviceName;
        this.aliasName = bluetoothDeviceInfo.aliasName;
        this.deviceId = bluetoothDeviceInfo.deviceId;
        this.lastLaunch = bluetoothDeviceInfo.lastLaunch;
        // Only state 2 survives; every other state becomes 0. connectionState is unboxed through
        // intValue, so a null value throws NullPointerException.
        this.connectionStatus = 2 != bluetoothDeviceInfo.connectionState.intValue() ? 0 : 2;
        this.batteryInfo = 0;
        this.fotaUpdateAvailable = 0;
        // thumbnail stays null here, while image is an empty array.
        this.image = new byte[0];
    }

    /**
     * The only constructor that sets revision 2 and takes deviceOrder from the caller; image and
     * thumbnail start as empty arrays.
     */
    public ConnectedDevice(int deviceOrder, long pairingTime, String packageName, String deviceName, String aliasName, String deviceId) {
        this.packageName = packageName;
        this.deviceName = deviceName;
        this.aliasName = aliasName;
        this.deviceId = deviceId;
        this.pairingTime = pairingTime;
        this.lastLaunch = 0;
        this.connectionStatus = 0;
        this.batteryInfo = 0;
        this.fotaUpdateAvailable = 0;
        this.image = new byte[0];
        this.thumbnail = new byte[0];
        this.deviceOrder = deviceOrder;
        this.revision = 2;
    }

    /**
     * Reads the row the cursor currently points at; the required columns are looked up by these
     * exact names, including paring_time.
     */
    public ConnectedDevice(Cursor cursor) {
        this.deviceOrder = -1;
        this.revision = 1;
        this.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        this.deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
        this.aliasName = cursor.getString(cursor.getColumnIndex("alias_name"));
        this.deviceId = cursor.getString(cursor.getColumnIndex("device_id"));
        this.lastLaunch = cursor.getInt(cursor.getColumnIndex("last_launch"));
        this.connectionStatus = cursor.getInt(cursor.getColumnIndex("connection_status"));
        this.batteryInfo = cursor.getInt(cursor.getColumnIndex("battery_info"));
        this.fotaUpdateAvailable = cursor.getInt(cursor.getColumnIndex("fota_update_available"));
        this.image = cursor.getBlob(cursor.getColumnIndex("image"));
        this.pairingTime = cursor.getLong(cursor.getColumnIndex("paring_time"));
        int columnIndex = cursor.getColumnIndex("device_order");
        // Optional column: only an index of 1 or more overrides the default, and the -1 returned
        // for a missing column keeps the order at -1.
        if (columnIndex > 0) {
            this.deviceOrder = cursor.getInt(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("revision");
        // The same rule applies to revision, which stays 1 when the column is absent.
        if (columnIndex2 > 0) {
            this.revision = cursor.getInt(columnIndex2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> aClass = obj.getClass();
        Class<ConnectedDevice> ownClass = ConnectedDevice.class;
        // The class is final, so this exact-class check turns away only objects of other types.
        if (ownClass != aClass) {
            return false;
        }
        return Objects.equals(this.deviceId, ((ConnectedDevice) obj).deviceId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.deviceId);
    }
}

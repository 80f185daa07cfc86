package device;

import android.database.Cursor;

/**
 * One row of the host's device registry. The registry names a device's kind by the plug-in
 * package that serves it, so deviceType and packageName hold the same value.
 */
public final class BluetoothDeviceInfo {
    public final String address;
    public final String packageName;
    public final String deviceType;
    public final String deviceName;
    public final String fixedName;
    public final Integer lastLaunch;
    public final Integer connected;

    public BluetoothDeviceInfo(Cursor cursor) {
        this.address = string(cursor, "bt_id");
        this.packageName = string(cursor, "package_name");
        this.deviceType = this.packageName;
        this.deviceName = string(cursor, "device_name");
        this.fixedName = string(cursor, "device_fixed_name");
        this.lastLaunch = integer(cursor, "last_launch");
        this.connected = integer(cursor, "connected");
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getInt(index);
    }
}

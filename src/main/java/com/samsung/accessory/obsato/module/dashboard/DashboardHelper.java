/*
 * Keeps one dashboard record per device in a content provider keyed by device id, and translates
 * this app's data into that provider's columns and codes. Reads go through getDeviceByDeviceId or
 * getConnectedDeviceData, which turn cursor rows into DeviceDashboardData objects. The per-field
 * getters and updaters act on the first matching row, and the updaters write through
 * updateContentProvider only when the stored value differs. The migration helpers convert values
 * from an older registry or connection provider before storing them. Connect, disconnect and
 * software update requests go out as broadcasts limited to the device's stored package and guarded
 * by a permission.
 */
package com.samsung.accessory.obsato.module.dashboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;
import app.dashboard.DashboardProviderInfo;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DashboardHelper {
    public static String TAG = "Pearl_DashboardHelper";

    /**
     * Integer codes stored in the connection_status column. fromValue turns any code it does not
     * know into "DISCONNECTED", so 7 gives "DISCONNECTED" and 2 gives "CONNECTED".
     */
    public static class ConnectionState {
        public static int DISCONNECTED = 0;
        public static int CONNECTING = 1;
        public static int CONNECTED = 2;
        public static int DISCONNECTING = 3;

        public static String fromValue(int v) {
            switch (v) {
                case 1:
                    return "CONNECTING";
                case 2:
                    return "CONNECTED";
                case 3:
                    return "DISCONNECTING";
                default:
                    return "DISCONNECTED";
            }
        }
    }

    /**
     * String labels for how a device is reached. getConnTypeFromOldProvider maps the old
     * provider's labels onto these.
     */
    public static class ConnectionType {
        public static String DISCONNECTED = "DISCONNECTED";
        public static String BLUETOOTH = "BT";
        public static String CLOUD = "CLOUD";
    }

    /**
     * Codes stored in fota_update_available. Only 1 counts as available, and fromValue reports
     * every other value as "NOT_AVAILABLE".
     */
    public static class SoftwareUpdateState {
        public static int NOT_AVAILABLE = 0;
        public static int AVAILABLE = 1;

        public static String fromValue(int v) {
            switch (v) {
                case 1:
                    return "AVAILABLE";
                default:
                    return "NOT_AVAILABLE";
            }
        }
    }

    /**
     * Seeds a dashboard row from a registry entry during migration, marking it CONNECTED with the
     * current time as its pairing time. addDeviceData skips the insert when a row with the same id
     * already exists, so repeating the call neither duplicates nor overwrites the row.
     */
    public static void copyDataFromOldProvider(Context context, DeviceRegistryData migrationData) {
        if (migrationData == null) {
            Log.i(TAG, "copyDataFromOldProvider() : migrationData is null");
            return;
        }
        Log.i(TAG, "copyDataFromOldProvider()");
        long pairingTime = System.currentTimeMillis();
        DeviceDashboardData dashboardData = new DeviceDashboardData(migrationData.packageName, migrationData.deviceName, migrationData.deviceFixedName, migrationData.deviceId, pairingTime);
        // The device colour used to pick the image resource comes from getEarBudsInfo, so it is
        // read only after the core service reports extended status ready. Otherwise the image
        // keeps whatever value the constructor gave it.
        if (Application.getCoreService().isExtendedStatusReady()) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), HomeActivityModel.getDeviceImageResource(Application.getCoreService().getEarBudsInfo().deviceColor));
            dashboardData.image = imageToByteArray(icon);
        }
        dashboardData.connectionStatus = ConnectionState.CONNECTED;
        addDeviceData(context, dashboardData);
    }

    /**
     * Converts the old provider's numeric state and string type into this class's codes, then
     * hands them to updateConnectionStatusByDeviceId. That method writes nothing when no row
     * exists for deviceId.
     */
    public static void copyConnectionStatusFromOldProvider(Context context, String deviceId, int state, String type) {
        int connectionState = getConnStateFromOldProvider(state);
        String connectionType = getConnTypeFromOldProvider(type);
        updateConnectionStatusByDeviceId(context, deviceId, connectionState, connectionType);
    }

    /**
     * Only an old state of 2 counts as connected. For example 2 gives CONNECTED (2), while 1 or 3
     * give DISCONNECTED (0).
     */
    public static int getConnStateFromOldProvider(int state) {
        if (2 == state) {
            return ConnectionState.CONNECTED;
        }
        return ConnectionState.DISCONNECTED;
    }

    /**
     * The comparison is case sensitive, so "SCS" gives CLOUD, "BT" gives BLUETOOTH, and "bt" or
     * any other label gives DISCONNECTED. type must not be null because equals is called on it.
     */
    public static String getConnTypeFromOldProvider(String type) {
        if (type.equals("SCS")) {
            return ConnectionType.CLOUD;
        }
        if (type.equals("BT")) {
            return ConnectionType.BLUETOOTH;
        }
        return ConnectionType.DISCONNECTED;
    }

    /**
     * Insert-only: a row is written only when no row with this id exists, and an existing row is
     * left unchanged. A null id returns before any query. Exceptions from the lookup or the insert
     * are logged and swallowed, so the caller cannot tell whether the insert happened.
     */
    public static void addDeviceData(Context context, DeviceDashboardData device) {
        String deviceId = device.deviceId;
        if (deviceId == null) {
            Log.i(TAG, "addDeviceData() : Device is null");
            return;
        }
        try {
            List<DeviceDashboardData> deviceDashboardData = getDeviceByDeviceId(context, deviceId);
            if (deviceDashboardData.isEmpty()) {
                ContentValues values = getContentValues(device);
                context.getContentResolver().insert(DashboardProviderInfo.DASHBOARD_URI, values);
                Log.i(TAG, "addDeviceData() : insert!" + BluetoothUtil.privateAddress(device.deviceId));
                return;
            }
            Log.i(TAG, "addDeviceData() : " + BluetoothUtil.privateAddress(device.deviceId) + " is already existed!");
        } catch (Exception e) {
            Log.i(TAG, "getDeviceAllData() : Exception = " + e);
        }
    }

    /**
     * Each key must match the provider's column name exactly, because the provider stores values
     * by these keys. The int fields are boxed and the pairing time is stored as a long.
     */
    public static ContentValues getContentValues(DeviceDashboardData device) {
        ContentValues values = new ContentValues();
        values.put("package_name", device.packageName);
        values.put("device_name", device.deviceName);
        values.put("alias_name", device.fixedName);
        values.put("device_id", device.deviceId);
        values.put("last_launch", Integer.valueOf(device.lastLaunch));
        values.put("connection_status", Integer.valueOf(device.connectionStatus));
        values.put("battery_info", Integer.valueOf(device.batteryInfo));
        values.put("fota_update_available", Integer.valueOf(device.fotaAvailable));
        values.put("image", device.image);
        values.put("paring_time", Long.valueOf(device.pairingTime));
        return values;
    }

    /**
     * The query passes no selection, so every row is read and filtered here by comparing
     * connection_status to CONNECTED. A failed query, a missing column or an empty table all give
     * an empty list. Each match becomes a new DeviceDashboardData read from the current cursor
     * row.
     */
    public static List<DeviceDashboardData> getConnectedDeviceData(Context context) {
        List<DeviceDashboardData> itemsBD = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DashboardProviderInfo.DASHBOARD_URI, null, null, null, null);
        } catch (Exception e) {
            Log.i(TAG, "getConnectedDeviceData() : Exception = " + e);
        }
        Log.i(TAG, "getConnectedDeviceData() : cursor = " + (cursor != null ? Integer.valueOf(cursor.getCount()) : "Null"));
        if (cursor != null) {
            int connectionStateIndex = cursor.getColumnIndex("connection_status");
            // getColumnIndex returns -1 when the column is absent. This check keeps getInt from
            // being called with -1, and moveToFirst being false skips the loop for zero rows.
            if (connectionStateIndex >= 0 && cursor.moveToFirst()) {
                do {
                    int connectionState = cursor.getInt(connectionStateIndex);
                    if (connectionState == ConnectionState.CONNECTED) {
                        DeviceDashboardData result = new DeviceDashboardData(cursor);
                        Log.i(TAG, "getConnectedDeviceData() : device = " +
                                BluetoothUtil.privateAddress(result.deviceId));
                        itemsBD.add(result);
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed only after the loop, because the DeviceDashboardData
            // constructor reads from it while it is open.
            cursor.close();
        }
        Log.i(TAG, "getConnectedDeviceData() : size = " + itemsBD.size());
        return itemsBD;
    }

    /**
     * Returns every row whose device_id matches as a new list. Callers treat element 0 as the
     * device's record. If the query throws, the exception is logged without its message and the
     * method returns an empty list instead of propagating it.
     */
    public static List<DeviceDashboardData> getDeviceByDeviceId(Context context, String deviceId) {
        Log.i(TAG, "getDeviceByDeviceId() : device = " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> deviceList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DashboardProviderInfo.DASHBOARD_URI, null, "device_id", new String[]{deviceId}, null);
        } catch (Exception e) {
            Log.i(TAG, "getDeviceByDeviceId() : Exception = ");
        }
        Log.i(TAG, "getDeviceByDeviceId() : cursor = " + (cursor != null ? Integer.valueOf(cursor.getCount()) : "Null"));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    deviceList.add(new DeviceDashboardData(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        Log.i(TAG, "getDeviceByDeviceId() : size = " + deviceList.size());
        return deviceList;
    }

    /**
     * Returns 0 when no row exists, so callers cannot tell an unknown device from a stored pairing
     * time of 0.
     */
    public static long getPairingTimeByDeviceId(Context context, String deviceId) {
        List<DeviceDashboardData>  devices = getDeviceByDeviceId(context, deviceId);
        if (devices.isEmpty()) {
            return 0;
        }
        DeviceDashboardData device = devices.get(0);
        long pairingTime = device.pairingTime;
        Log.i(TAG, "getPairingTimeByDeviceId() :" + device.deviceId + " - " + pairingTime);
        return pairingTime;
    }

    /**
     * Writes connection_status only when the stored value differs from the new one. For example,
     * stored 0 and new 2 causes an update, while stored 2 and new 2 only logs that nothing
     * changed. No row means no write. connectionType is not stored by this method.
     */
    public static void updateConnectionStatusByDeviceId(Context context, String deviceId, int connectionState, String connectionType) {
        Log.i(TAG, "updateConnectionStatusByDeviceId() : " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> deviceList = getDeviceByDeviceId(context, deviceId);
        if (deviceList.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        DeviceDashboardData device = deviceList.get(0);
        if (device.connectionStatus != connectionState) {
            Log.i(TAG, "updateConnectionStatusByDeviceId() : " + BluetoothUtil.privateAddress(deviceId) + " " + device.connectionStatus + " -> " + connectionState);
            values.put("connection_status", Integer.valueOf(connectionState));
            updateContentProvider(context, deviceId, values, "updateConnectionStatusByDeviceId()");
            return;
        }
        Log.i(TAG, "updateConnectionStatusByDeviceId() : state is not changed");
    }

    /**
     * An unknown device reads as DISCONNECTED (0), the same value as a stored disconnected row.
     */
    public static int getConnectionStatusByDeviceId(Context context, String deviceId) {
        List<DeviceDashboardData> deviceList = getDeviceByDeviceId(context, deviceId);
        Log.i(TAG, "getConnectionStatusByDeviceId() " + BluetoothUtil.privateAddress(deviceId) + " " + deviceList.size());
        if (deviceList.isEmpty()) {
            return ConnectionState.DISCONNECTED;
        }
        DeviceDashboardData device = deviceList.get(0);
        int result = device.connectionStatus;
        Log.i(TAG, "getConnectionStatusByDeviceId() " + BluetoothUtil.privateAddress(deviceId) + " " + ConnectionState.fromValue(result));
        return result;
    }

    /**
     * Same compare-then-write pattern as the connection update. For example, stored 0 and new 1
     * writes 1, and equal values write nothing.
     */
    public static void updateFotaAvailableByDeviceId(Context context, String deviceId, int fotaAvailable) {
        Log.i(TAG, "updateFotaAvailableByDeviceId() : deviceId = " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> deviceList = getDeviceByDeviceId(context, deviceId);
        if (deviceList.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        DeviceDashboardData device = deviceList.get(0);
        if (device.fotaAvailable != fotaAvailable) {
            values.put("fota_update_available", Integer.valueOf(fotaAvailable));
            Log.i(TAG, "updateFotaAvailableByDeviceId() " + device.fotaAvailable + " -> " + fotaAvailable);
            updateContentProvider(context, deviceId, values, "updateFotaAvailableByDeviceId()");
            return;
        }
        Log.i(TAG, "() : state is not changed");
    }

    /**
     * True only when the stored value is exactly AVAILABLE (1). No row, or any other code, gives
     * false.
     */
    public static boolean isFotaAvailableByDeviceId(Context context, String deviceId) {
        Log.i(TAG, "isFotaAvailableByDeviceId() : " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> deviceList = getDeviceByDeviceId(context, deviceId);
        if (deviceList.isEmpty()) {
            return false;
        }
        DeviceDashboardData device = deviceList.get(0);
        int fotaAvailable = device.fotaAvailable;
        Log.i(TAG, "isFotaAvailableByDeviceId() : " + BluetoothUtil.privateAddress(deviceId) + " - " + SoftwareUpdateState.fromValue(fotaAvailable));
        return fotaAvailable == SoftwareUpdateState.AVAILABLE;
    }

    /**
     * Returns null when no row exists. The broadcast helpers rely on this to decide whether there
     * is a package to address.
     */
    public static String getPackageNameByDeviceId(Context context, String deviceId) {
        Log.i(TAG, "getPackageNameByDeviceId() : " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> deviceList = getDeviceByDeviceId(context, deviceId);
        if (deviceList.isEmpty()) {
            return null;
        }
        DeviceDashboardData device = deviceList.get(0);
        String packageName = device.packageName;
        Log.i(TAG, "getPackageNameByDeviceId() : deviceId " + BluetoothUtil.privateAddress(deviceId) + " - result " + packageName);
        return packageName;
    }

    /**
     * Encodes the bitmap as PNG and stores the bytes in the image column. Returns the provider's
     * updated-row count, or -1 both when no row exists and when the update throws, so those two
     * cases look the same to callers.
     */
    public static int updatePreviewImageByDeviceId(Context context, String deviceId, Bitmap image) {
        Log.i(TAG, "updatePreviewImageByDeviceId() : " + BluetoothUtil.privateAddress(deviceId));
        List<DeviceDashboardData> devices = getDeviceByDeviceId(context, deviceId);
        if (devices.isEmpty()) {
            return -1;
        }
        byte[] byteArray = imageToByteArray(image);
        DeviceDashboardData device = devices.get(0);
        ContentValues values = new ContentValues();
        values.put("image", byteArray);
        Log.i(TAG, "updatePreviewImageByDeviceId() : " + device.image.length + " -> " + byteArray.length);
        return updateContentProvider(context, deviceId, values, "updatePreviewImageByDeviceId()");
    }

    /**
     * Updates the rows matching deviceId and returns how many changed, or -1 if the resolver
     * throws. callerName only labels the log line, so each updater's failure can be told apart.
     */
    public static int updateContentProvider(Context context, String deviceId, ContentValues values, String callerName) {
        try {
            int ret = context.getContentResolver().update(DashboardProviderInfo.DASHBOARD_URI, values, "device_id", new String[]{deviceId});
            return ret;
        } catch (Exception e) {
            Log.i(TAG, callerName + " : Exception = " + e);
            return -1;
        }
    }

    /**
     * Derives both the action and the permission from the stored package name. For example,
     * "com.example.buds" gives the action "wearable.SOFTWARE_UPDATE_com.example.buds" and the
     * permission "com.example.buds.permission.FOTA". Nothing is sent when no package is stored.
     * sendDashboardBroadcast looks the package up again before sending.
     */
    public static void requestSoftwareUpdate(Context context, String deviceId) {
        Log.i(TAG, "requestSoftwareUpdate() : " + BluetoothUtil.privateAddress(deviceId));
        String packageName = getPackageNameByDeviceId(context, deviceId);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        String action = "wearable.SOFTWARE_UPDATE_" + packageName;
        String permission = packageName + ".permission.FOTA";
        sendDashboardBroadcast(context, deviceId, action, permission);
    }

    /**
     * Checks the permissions the package requests in its manifest, not the ones it has been
     * granted. A package that is not installed makes getPackageInfo throw NameNotFoundException,
     * which is caught and gives false. A package that requests no permissions has a null array and
     * also gives false.
     */
    public static boolean isSupportedDashboard(Context context, String packageName) {
        boolean hasPermission = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = info.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (permission.equals("com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION")) {
                        hasPermission = true;
                        break;
                    }
                }
            }
            Log.i(TAG, "isSupportedDashboard() : " + packageName + " has permission = " + hasPermission);
            return hasPermission;
        } catch (Exception e) {
            Log.i(TAG, "isSupportedDashboard() : Exception = " + e);
            return false;
        }
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect on the output. image must not
     * be null because compress is called on it.
     */
    public static byte[] imageToByteArray(Bitmap image) {
        Log.i(TAG, "imageToByteArray");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    // The launching device is kept even without a preview image.
    public static boolean checkAddDevice(DeviceDashboardData device, String launchDeviceId) {
        // This check ignores case, while the launch-id checks in getConnectedDeviceListWithImage
        // and getBudDevicePositionInList do not. Because of the short-circuit, image is read only
        // when the ids differ.
        return device.deviceId.equalsIgnoreCase(launchDeviceId) || device.image.length != 0;
    }

    /**
     * Builds the device list for the dashboard screen: connected rows first in provider order,
     * with the launch device appended when it is not already among them. Each device is then kept
     * only if it passes checkAddDevice. Any exception ends the scan, and the devices collected up
     * to that point are returned.
     */
    public static List<DeviceDashboardData> getConnectedDeviceListWithImage(Context context, String launchDeviceId) {
        Log.i(TAG, "getConnectedDeviceListWithImage(): launch device = " + BluetoothUtil.privateAddress(launchDeviceId));
        List<DeviceDashboardData> deviceList = new ArrayList<>();
        try {
            List<DeviceDashboardData> connectedDevices = getConnectedDeviceData(context);
            boolean isExist = false;
            for (DeviceDashboardData connectedDevice : connectedDevices) {
                // An exact, case-sensitive match. An id that differs only in case is treated as
                // absent, so the launch device is looked up and appended again.
                if (connectedDevice.deviceId.equals(launchDeviceId)) {
                    isExist = true;
                    break;
                }
            }
            Log.i(TAG, "getConnectedDeviceListWithImage(): isExist = " + isExist);
            if (!isExist) {
                // If the launch device is not connected, its stored row is used even though its
                // status is not CONNECTED.
                List<DeviceDashboardData> launchDevice = getDeviceByDeviceId(context, launchDeviceId);
                Log.i(TAG, "getConnectedDeviceListWithImage(): size dashboard = " + launchDevice.size());
                if (launchDevice.isEmpty()) {
                    // Fallback when the dashboard has no row. The registry entry becomes an
                    // in-memory record with the current time as its pairing time, and it is not
                    // inserted into the provider here.
                    List<DeviceRegistryData> migData = UhmDatabase.queryDeviceRegistryData(launchDeviceId);
                    Log.i(TAG, "getConnectedDeviceListWithImage(): size RegistryData = " + migData.size());
                    if (!migData.isEmpty()) {
                        DeviceDashboardData toAdd = new DeviceDashboardData(migData.get(0));
                        toAdd.setPairingTime(System.currentTimeMillis());
                        connectedDevices.add(toAdd);
                    }
                } else {
                    connectedDevices.add(launchDevice.get(0));
                }
            }
            for (DeviceDashboardData device : connectedDevices) {
                if (checkAddDevice(device, launchDeviceId)) {
                    // contains relies on DeviceDashboardData.equals, so what counts as a duplicate
                    // depends on that method.
                    if (!deviceList.contains(device)) {
                        deviceList.add(device);
                        Log.i(TAG, "getConnectedDeviceListWithImage(): " + BluetoothUtil.privateAddress(device.deviceId) + " added");
                    } else {
                        Log.i(TAG, "getConnectedDeviceListWithImage(): " + BluetoothUtil.privateAddress(device.deviceId) + " NOT added => " + "Contain");
                    }
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "getConnectedDeviceListWithImage(): Exception = " + e);
        }
        Log.i(TAG, "getConnectedDeviceListWithImage(): size = " + deviceList.size());
        return deviceList;
    }

    /**
     * Returns the index of the first device whose id equals launchDeviceId exactly, or -1 for an
     * empty list or no match. For example, a launch device at index 2 of three gives 2.
     */
    public static int getBudDevicePositionInList(List<DeviceDashboardData> deviceList, String launchDeviceId) {
        int positionInList = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDeviceId().equals(launchDeviceId)) {
                positionInList = i;
                Log.i(TAG, "getBudDevicePositionInList: " + positionInList);
                break;
            }
        }
        return positionInList;
    }

    /**
     * Uses the application context because no caller context is passed in. Delivery is limited to
     * the device's stored package and to receivers holding the dashboard permission.
     */
    public static void requestDisconnect(String deviceId) {
        Log.i(TAG, "requestDisconnect(" + BluetoothUtil.privateAddress(deviceId) + ")");
        Context context = Application.getContext();
        String action = "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST";
        String permission = "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION";
        sendDashboardBroadcast(context, deviceId, action, permission);
    }

    /**
     * Mirrors requestDisconnect with the connect action. When no package is stored for the device,
     * nothing is sent and only a log line is written.
     */
    public static void requestConnect(String deviceId) {
        Log.i(TAG, "requestConnect(" + BluetoothUtil.privateAddress(deviceId) + ")");
        Context context = Application.getContext();
        String action = "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST";
        String permission = "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION";
        sendDashboardBroadcast(context, deviceId, action, permission);
    }

    /**
     * Throws on a missing or empty package name so that case reaches the same log path as other
     * failures and nothing is sent. setPackage limits delivery to that one package. The permission
     * argument means only receivers holding it get the intent.
     */
    public static void sendDashboardBroadcast(Context context, String deviceId, String action, String permission) {
        try {
            String packageName = getPackageNameByDeviceId(context, deviceId);
            if (TextUtils.isEmpty(packageName)) {
                throw new Exception("packageName == null");
            }
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            // The receiver gets the device address and a fixed caller label as extras so it can
            // tell which device and sender the request is for.
            intent.putExtra("device_address", deviceId);
            intent.putExtra("caller", "com.samsung.accessory.pearlmgr");
            context.sendBroadcast(intent, permission);
        } catch (Exception e) {
            Log.i(TAG, "sendDashboardBroadcast(" + BluetoothUtil.privateAddress(deviceId) + ") : Exception : " + e);
        }
    }
}

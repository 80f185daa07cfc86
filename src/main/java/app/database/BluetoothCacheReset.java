/*
 * Keeps an in-memory list of the rows of the device registry content provider, filled on first
 * read and dropped whenever the registry changes. getAllDevices fills the list lazily. resetAll
 * clears it and raises a generation counter, so a read that was in flight when the reset happened
 * does not store old rows. The content observer calls resetAll on every registry change. syncAll
 * writes each plug-in device's live headset/A2DP connection into the registry and then reloads.
 * resetAll and reloadAll both broadcast ACTION_DB_UPDATED, and the list, the counter and their
 * lock are static, so every instance shares them.
 */
package app.database;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.HandlerThread;
import android.util.Log;

import app.bluetooth.DeviceNameResolver;
import app.bluetooth3.BluetoothManager;
import app.consent.WorkerHandler;
import app.receiver.ReceiverDispatcher;
import bluetooth.filter.DeviceTargetFilter;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import registry.DeviceRegistryContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The device database (UhmDatabase): a cache of the host's device registry rows (one
 * DeviceRegistryData per wearable; its package name tells which plug-in serves it). Reads and
 * writes run on the worker (handler); each change is announced with ACTION_DB_UPDATED.
 */
public final class BluetoothCacheReset {
    /**
     * Sent with no extras; receivers learn of a change only and must read the rows again through
     * getAllDevices.
     */
    public static final String ACTION_DB_UPDATED = "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED";
    private static final String TAG = "Pearl_UhmDatabase";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /** The registry rows; null until loaded, and again after a reset. */
    public static ArrayList<DeviceRegistryData> cache;
    /** Counts resets, so that rows read before a reset are not stored after it. */
    private static int cacheGeneration;

    public final Context context;
    public final WorkerHandler cacheHelper;
    public final WorkerHandler handler;
    /** Plug-in devices being paired again for LE audio, which must not be deleted meanwhile. */
    public final DeviceTargetFilter deleteExceptions;
    public final DeviceTargetFilter helper;
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(16, null);
    public final ContentObserver contentObserver;

    public BluetoothCacheReset(Context context) {
        Log.i(TAG, "UhmDatabase()");
        this.context = context;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        // Both fields hold the one worker on one thread, so tasks posted through either run in the
        // order they were posted.
        this.cacheHelper = this.handler = new WorkerHandler(thread);
        // Both names refer to a single filter object.
        this.deleteExceptions = this.helper = new DeviceTargetFilter(context, 1);
        // Built with the worker handler, so onChange runs on the worker thread, not the caller's.
        this.contentObserver = new ContentObserver(this.handler) {
            @Override
            public void onChange(boolean selfChange) {
                // Drops the list rather than reloading it; the next getAllDevices reads fresh
                // rows.
                resetAll();
            }
        };
        // If registration fails the constructor still finishes, but registry changes then no
        // longer clear the list.
        try {
            // true also reports changes to URIs below CONTENT_URI, such as single rows.
            context.getContentResolver().registerContentObserver(DeviceRegistryContract.CONTENT_URI, true, this.contentObserver);
        } catch (Throwable e) {
            Log.e(TAG, "registerContentObserver() : Exception : " + e.getMessage());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
        filter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothManager.ACTION_READY);
        // Exported, so these actions are received from other apps too.
        context.registerReceiver(this.receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** Rows of the registry, all of them when address is null. */
    public static ArrayList<DeviceRegistryData> getDeviceRegistryDataList(String address) {
        // Returns an empty list, never null, when the query fails or finds nothing.
        ArrayList<DeviceRegistryData> list = new ArrayList<>();
        try (Cursor cursor = Application.instance.getContentResolver().query(DeviceRegistryContract.CONTENT_URI, null,
                address == null ? null : "bt_id = ?", address == null ? null : new String[]{address}, null)) {
            // query can return null, in which case the loop is skipped.
            while (cursor != null && cursor.moveToNext()) {
                // Each missing column gives null through string or integer instead of an
                // exception.
                list.add(new DeviceRegistryData(string(cursor, "package_name"), string(cursor, "device_name"), string(cursor, "device_fixed_name"),
                        string(cursor, "bt_id"), integer(cursor, "last_launch"), integer(cursor, "connected")));
            }
        } catch (Throwable e) {
            Log.e(TAG, "getDeviceRegistryDataList() : Exception : " + e);
        }
        return list;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for an absent column; reading index -1 would throw.
        return index < 0 ? null : cursor.getString(index);
    }

    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // Null both for an absent column and for SQL NULL, so the connected field of a row may be
        // null.
        return index < 0 || cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public static void notifyDataChanged(String reason) {
        Log.i(TAG, "notifyDataChanged() : " + reason);
        Application.instance.sendBroadcast(new Intent(ACTION_DB_UPDATED));
    }

    /**
     * Shares the class lock with reloadAll and getAllDevices, so the list and the counter change
     * together.
     */
    public static synchronized void resetAll() {
        cache = null;
        // A read that recorded generation 3 and finishes after this makes it 4 sees 3 != 4 and
        // leaves the list null.
        cacheGeneration++;
        notifyDataChanged("resetAll()");
    }

    public static void reloadAll() {
        // Queried outside the lock, so a slow provider does not block readers of the list.
        ArrayList<DeviceRegistryData> list = getDeviceRegistryDataList(null);
        synchronized (BluetoothCacheReset.class) {
            // Stored without comparing cacheGeneration, unlike in getAllDevices.
            cache = list;
        }
        // Broadcast after the list is stored, so receivers that read it get the new rows.
        notifyDataChanged("reloadAll()");
    }

    /** Writes the live profile connection of each device of this app into the registry. */
    public static void syncAll() {
        // Read once; when it is null every row is skipped, but reloadAll still runs.
        BluetoothManager manager = Application.bluetoothManager;
        for (DeviceRegistryData info : getDeviceRegistryDataList(null)) {
            if (manager == null || !isPluginDevice(info.packageName)) {
                continue;
            }
            try {
                // getRemoteDevice throws on a malformed or null address; the catch handles each
                // row alone, so the rest still sync.
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(info.deviceId);
                // 2 is the profile's connected state; either profile connected counts. Headset 0
                // and A2DP 2 give 2, both 0 give 0.
                int connected = manager.getHeadsetState(device) == 2 || manager.getA2dpState(device) == 2 ? 2 : 0;
                // A stored null always counts as different, so such rows are written.
                if (info.connected == null || info.connected != connected) {
                    ContentValues values = new ContentValues();
                    values.put("connected", connected);
                    // The update fires the content observer, which clears the list on the worker
                    // thread.
                    Application.instance.getContentResolver().update(DeviceRegistryContract.CONTENT_URI, values, "bt_id = ?", new String[]{info.deviceId});
                }
            } catch (Throwable e) {
                Log.e(TAG, "syncAll() : Exception : " + e);
            }
        }
        // Reloads only after every row has been written.
        reloadAll();
    }

    public static void reset() {
        // Posts to the shared manager's handler with mode 1; refreshBondState posts mode 2 and
        // refreshConnectionState mode 3 on this instance's handler.
        Application.routineReceiverManager.handler.post(new LastLaunchUpdateTask(Application.routineReceiverManager, 1));
    }

    /** A device that this app serves as plug-in. */
    public static boolean isPluginDevice(String deviceType) {
        // A null deviceType gives false, since equals(null) is false.
        return Application.instance.getPackageName().equals(deviceType);
    }

    public static boolean isSupportedType(String deviceType) {
        return isPluginDevice(deviceType);
    }

    /** The device's Bluetooth name is one of the earbuds this app serves (its name contains "buds"). */
    public static boolean isNameMatched(BluetoothDevice device) {
        try {
            String name = device.getName();
            // Lower-cased in Locale.ROOT so the match does not change with the user's locale;
            // getName may throw without Bluetooth permission, which is caught.
            return name != null && name.toLowerCase(Locale.ROOT).contains("buds");
        } catch (Throwable e) {
            Log.e(TAG, "isNameMatched() : Exception : " + e);
            return false;
        }
    }

    /** A device of this app: its find-my state is reset when it is unpaired. */
    public static boolean shouldReset(BluetoothDevice device) {
        try {
            // An address with no row gives null, and reading its packageName throws, which is
            // caught, so the result is false.
            return isPluginDevice(Application.routineReceiverManager.queryDeviceByAddress(device.getAddress()).packageName);
        } catch (Throwable e) {
            return false;
        }
    }

    public final ArrayList<DeviceRegistryData> getAllDevices() {
        int generation;
        synchronized (BluetoothCacheReset.class) {
            if (cache != null) {
                // A copy, so callers can change the returned list without touching the shared one.
                return new ArrayList<>(cache);
            }
            // Records the generation before the unlocked query, to find out later whether a reset
            // happened during it.
            generation = cacheGeneration;
        }
        ArrayList<DeviceRegistryData> list = getDeviceRegistryDataList(null);
        synchronized (BluetoothCacheReset.class) {
            // Stores only if no resetAll ran meanwhile; the caller gets the rows either way.
            if (generation == cacheGeneration) {
                cache = list;
            }
        }
        return new ArrayList<>(list);
    }

    public final ArrayList<DeviceRegistryData> getDeviceList() {
        return getAllDevices();
    }

    public final ArrayList<DeviceRegistryData> getDevices() {
        return getAllDevices();
    }

    public final ArrayList<DeviceRegistryData> getDeviceInfoList() {
        return getAllDevices();
    }

    /** The registry row of the address (case ignored), or null. */
    public final DeviceRegistryData queryDeviceByAddress(String address) {
        // Scans a copy of the list; the first row wins among duplicates, and a null address
        // matches nothing.
        for (DeviceRegistryData info : getAllDevices()) {
            if (info.deviceId != null && info.deviceId.equalsIgnoreCase(address)) {
                return info;
            }
        }
        return null;
    }

    public final DeviceRegistryData getDeviceInfo(String address) {
        return queryDeviceByAddress(address);
    }

    public final DeviceRegistryData getPluginInfo(String address) {
        return queryDeviceByAddress(address);
    }

    /** The registry's name of the device, else its Bluetooth name; "" when neither is known. */
    public final String getDeviceName(String address) {
        DeviceRegistryData info = queryDeviceByAddress(address);
        // An empty registry name is still returned; the Bluetooth name is used only when there is
        // no row or its name is null.
        if (info != null && info.deviceName != null) {
            return info.deviceName;
        }
        try {
            // A malformed address makes getRemoteDevice throw, which gives "".
            String name = new DeviceNameResolver(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).getDeviceName();
            return name != null ? name : "";
        } catch (Throwable e) {
            Log.e(TAG, "getDeviceName() : Exception : " + e);
            return "";
        }
    }

    public final void refreshConnectionState() {
        this.handler.post(new LastLaunchUpdateTask(this, 3));
    }

    public final void refreshBondState() {
        this.handler.post(new LastLaunchUpdateTask(this, 2));
    }
}

package com.samsung.accessory.obsato.core.uhmdb;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.database.BluetoothCacheReset;
import app.database.LastLaunchUpdateTask;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;

import java.util.List;

import braladex.android.util.Log;

/**
 * The screens' view of the device registry (also imported as hearablemgr.core.uhmdb): its rows
 * as DeviceRegistryData, read and refreshed through the app's registry cache (BluetoothCacheReset,
 * Application.routineReceiverManager), which posts the refreshes on its own thread.
 */
public class UhmDatabase {
    public static final String ACTION_DB_UPDATED = BluetoothCacheReset.ACTION_DB_UPDATED;

    public final BluetoothCacheReset registry;

    public UhmDatabase(BluetoothCacheReset registry) {
        this.registry = registry;
    }

    public List<DeviceRegistryData> getDeviceList() {
        return registry.getDeviceList();
    }

    public List<DeviceRegistryData> getDeviceListDashboard() {
        return getDeviceList();
    }

    /** The row of the device (address, case ignored), or null. */
    public DeviceRegistryData getDevice(String deviceId) {
        return registry.queryDeviceByAddress(deviceId);
    }

    public String getDeviceName(String deviceId) {
        return registry.getDeviceName(deviceId);
    }

    public void postUpdateDeviceList() {
        registry.refreshBondState();
    }

    /** Drops the rows of this app's devices that are no longer bonded. */
    public void postCleanUpUnpairedDevices() {
        registry.handler.post(() -> {
            try {
                new app.bluetooth3.UhmDatabase().cleanUpUnpairedDevices2(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
            } catch (Throwable e) {
                Log.e("Pearl_UhmDatabase", "cleanUpUnpairedDevices() : Exception : " + e);
            }
        });
    }

    public void postUpdatePluginDeviceName() {
        registry.refreshBondState();
    }

    public void postUpdateDeviceConnectionState() {
        registry.refreshConnectionState();
    }

    public void postUpdateLastLaunchDevice() {
        registry.handler.post(new LastLaunchUpdateTask(registry, 0));
    }

    public static boolean isPluginPackageName(String packageName) {
        return BluetoothCacheReset.isPluginDevice(packageName);
    }

    public static boolean isPluginDevice(BluetoothDevice device) {
        return BluetoothCacheReset.shouldReset(device);
    }

    public static List<DeviceRegistryData> queryDeviceRegistryData(String deviceId) {
        return BluetoothCacheReset.getDeviceRegistryDataList(deviceId);
    }
}

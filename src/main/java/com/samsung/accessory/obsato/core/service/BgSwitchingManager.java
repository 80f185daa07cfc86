/*
 * Watches for device database update broadcasts and compares each new device list with the
 * previous one to decide whether to switch the active device. A plugin device that goes from
 * known-but-not-connected to connected, or any device that drops its connection while a plugin
 * device is still connected, can become the new last-launched device. At most one switch happens
 * per update: the new-connection check runs first, and the disconnection check runs only if that
 * check did not switch. The synchronized methods share mLastDeviceList, the snapshot every later
 * comparison depends on.
 */
package com.samsung.accessory.obsato.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.obsato.common.util.SetupWizardUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class BgSwitchingManager {

    public final Context mContext;
    /**
     * Snapshot from the previous database read. It stays an empty list until init() finds a
     * database.
     */
    public List<DeviceRegistryData> mLastDeviceList = new ArrayList<>();

    public BgSwitchingManager(final Context context) {

        Log.d(TAG, "BackgroundSwitching()");

        mContext = context;

        // Runs from the constructor, so the receiver is registered as soon as the manager exists.
        init();
    }

    public synchronized void init() {

        Log.d(TAG, "init()");

        BroadcastReceiverUtil.register(mContext, mReceiver);

        // With no database the snapshot stays empty, so getDevice() finds no old entry and the
        // first update reports no new connections or disconnections.
        if (isNotNull(Application.getUhmDatabase())) {
            mLastDeviceList = Application.getUhmDatabase().getDeviceList();
        }
    }

    public synchronized void destroy() {

        Log.d(TAG, "destroy()");

        BroadcastReceiverUtil.unregister(mContext, mReceiver);

        mLastDeviceList.clear();
    }

    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {

        @Override
        public void setIntentFilter(final IntentFilter intentFilter) {

            intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {

            onDatabaseUpdated();
        }
    };

    public final synchronized void onDatabaseUpdated() {

        Log.d(TAG, "onDatabaseUpdated()");

        final List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();

        // The finally block replaces the snapshot even when a check throws or returns early after
        // switching, so the same change is never acted on twice.
        try {
            if (! (checkNewConnectedSwitching(deviceList)) ) {
                checkDisconnectedSwitching(deviceList);
            }
        } catch (final Throwable e) {
            Log.e(TAG, "onDatabaseUpdated() : Exception : " + e);
        } finally {
            mLastDeviceList = deviceList;
        }
    }

    /**
     * Returns true right after the first switch. Devices missing from the old snapshot never count
     * as newly connected, so a device that first appears already connected triggers nothing.
     */
    public final boolean checkNewConnectedSwitching(final List<DeviceRegistryData> deviceList) {

        for (final DeviceRegistryData device: deviceList) {
            if (! isPluginDevice(device)) {
                continue;
            }

            if (! isNewConnected(device, getDevice(device.deviceId, mLastDeviceList))) {
                continue;
            }

            Log.e(TAG, "CONNECTED : " + privateAddress(device) + " (" + privateAddress(UhmFwUtil.getLastLaunchDeviceId()) + "), " + SetupWizardUtil.isDone(device.deviceId));

            if (needToSwitching(device)) {
                // The switch happens only if the core service does not report its
                // disconnected-exception state. Otherwise the loop goes on to later devices.
                if (! Application.getCoreService().isStateDisconnectedException()) {
                    switching(deviceList, device);

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Disconnected devices are not filtered by package name, but the target is always the first
     * connected plugin device in list order. For example, if A drops while plugin B is connected,
     * the target is B, provided B is not already last-launched and its setup is done. The target
     * is the same for every disconnected device, so extra iterations repeat the same test.
     */
    public final boolean checkDisconnectedSwitching(final List<DeviceRegistryData> deviceList) {

        for (final DeviceRegistryData lastDevice: deviceList) {
            if (! isDisconnected(lastDevice, getDevice(lastDevice.deviceId, mLastDeviceList))) {
                continue;
            }

            final DeviceRegistryData firstConnectedDevice = findConnectedDevice(deviceList);
            Log.e(TAG, "DISCONNECTED : " + privateAddress(lastDevice) + " (" + privateAddress(UhmFwUtil.getLastLaunchDeviceId()) + " -> " + privateAddress(firstConnectedDevice) + "), " + SetupWizardUtil.isDone(lastDevice.deviceId));

            if (isNotNull(firstConnectedDevice)) {
                if (needToSwitching(firstConnectedDevice)) {
                    if (! Application.getCoreService().isStateDisconnectedException()) {
                        switching(deviceList, firstConnectedDevice);

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * True only when the device was in the old list with connected == 2 and its new value is
     * anything else.
     */
    public static boolean isDisconnected(final DeviceRegistryData newDevice, final DeviceRegistryData oldDevice) {

        return (isNotNull(oldDevice) && isConnected(oldDevice))
                && (! isConnected(newDevice));
    }

    public static DeviceRegistryData findConnectedDevice(final List<DeviceRegistryData> deviceList) {

        for (final DeviceRegistryData device: deviceList) {
            if (! isPluginDevice(device)) {
                continue;
            }

            if (isConnected(device)) {
                return device;
            }
        }

        return null;
    }

    /**
     * The last-launch id is set before anything else, so needToSwitching() is false for this
     * device afterwards. Other devices are then disconnected, the database flag is updated if
     * needed, and only then does the reconnect start.
     */
    public static void switching(final List<DeviceRegistryData> deviceList, final DeviceRegistryData device) {

        Log.e(TAG, "SWITCHING : " + privateAddress(device));

        UhmFwUtil.setLastLaunchDeviceId(device.deviceId);
        Application.getCoreService().disconnectOtherDevice(device.deviceId);

        // The flagged row comes from the list read before the switch. A database update is posted
        // only if a plugin row other than the new device is still flagged.
        if (needToUpdateLastLaunchDevice(device, getLastLaunchedDevice(deviceList))) {
            updateLastLaunchDevice();
        }

        Application.getCoreService().connectToDevice();
    }

    /**
     * False when the device has no entry in the old list. A newly added device therefore never
     * counts as newly connected.
     */
    public static boolean isNewConnected(final DeviceRegistryData newDevice, final DeviceRegistryData oldDevice) {

        return (isNotNull(oldDevice) && (! isConnected(oldDevice)))
                && isConnected(newDevice);
    }

    /**
     * The id comparison ignores case, so ids that differ only in letter case count as the same
     * device.
     */
    public static boolean needToSwitching(final DeviceRegistryData device) {

        return (! equalsDeviceId(device.deviceId, UhmFwUtil.getLastLaunchDeviceId()))
                && SetupWizardUtil.isDone(device.deviceId);
    }

    public static boolean needToUpdateLastLaunchDevice(final DeviceRegistryData device, final DeviceRegistryData lastLaunchedDevice) {

        return isNotNull(device)
                && isNotNull(lastLaunchedDevice)
                && (isPluginDevice(lastLaunchedDevice))
                && (! equalsDeviceId(lastLaunchedDevice.deviceId, device.deviceId));
    }

    public static void updateLastLaunchDevice() {

        Log.e(TAG, "LAST_LAUNCHED : " + privateAddress(UhmFwUtil.getLastLaunchDeviceId()));

        Application.getUhmDatabase().postUpdateLastLaunchDevice();
    }

    public static boolean isPluginDevice(final DeviceRegistryData device) {

        return UhmDatabase.isPluginPackageName(device.packageName);
    }

    /**
     * Returns the first case-insensitive id match, or null when nothing matches.
     */
    public static DeviceRegistryData getDevice(final String deviceId, final List<DeviceRegistryData> deviceList) {

        for (final DeviceRegistryData device: deviceList) {
            if (equalsDeviceId(deviceId, device.deviceId)) {
                return device;
            }
        }

        return null;
    }

    public static DeviceRegistryData getLastLaunchedDevice(final List<DeviceRegistryData> deviceList) {

        for (final DeviceRegistryData device: deviceList) {
            if (isLastLaunched(device)) {
                return device;
            }
        }

        return null;
    }

    public static boolean isConnected(final DeviceRegistryData device) {

        // 2 : connected state
        return device.connected.intValue() == 2;
    }

    /**
     * Treats a lastLaunch value of 1 as the flag. getLastLaunchedDevice() returns the first row in
     * list order that carries it.
     */
    public static boolean isLastLaunched(final DeviceRegistryData device) {

        return device.lastLaunch.intValue() == 1;
    }

    public static String privateAddress(final String deviceId) {

        return BluetoothUtil.privateAddress(deviceId);
    }

    public static String privateAddress(final DeviceRegistryData device) {

        // Null-safe so the disconnection log line works when findConnectedDevice() returned null.
        return ((device == null) ? null : privateAddress(device.deviceId));
    }

    public static boolean equalsDeviceId(final String deviceId, final String anotherDeviceId) {

        return Util.equalsIgnoreCase(deviceId, anotherDeviceId);
    }

    public static boolean isNotNull(final Object o) {

        return (o != null);
    }

    private static final String TAG = "Pearl_BgSwitchingManager";
}

/*
 * Decides whether to hand over to another device's plugin when an activity resumes after the whole
 * app was in the background and the last-launched device has disconnected. Two lifecycle observers
 * keep flags: the activity's ON_CREATE sets mIsAfterOnCreate, the process ON_STOP sets
 * mIsAfterBackgrounded, and the activity's ON_RESUME clears both. needToLaunch reads those flags
 * and the device database and stores the chosen device, which launch then opens. Callers must
 * therefore call needToLaunch first, and before the ON_RESUME observer clears the flags.
 */
package com.samsung.accessory.obsato.module.home.customView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;

import java.util.List;

import braladex.android.util.Log;

public class OnResumeLauncher {

    private static final String TAG = "Pearl_OnResumeLauncher";

    public final AppCompatActivity mActivity;
    public DeviceRegistryData mOtherConnectedDevice;

    public boolean mIsAfterOnCreate;
    public boolean mIsAfterBackgrounded;

    /**
     * Both observers are registered here and must be removed with destroy(); the process observer
     * is held by the app-wide ProcessLifecycleOwner, which outlives the activity.
     */
    public OnResumeLauncher(@NonNull AppCompatActivity activity) {
        mActivity = activity;

        getActivityLifecycle().addObserver(mActivityObserver);
        getProcessLifecycle().addObserver(mProcessObserver);
    }

    public void destroy() {
        getActivityLifecycle().removeObserver(mActivityObserver);
        getProcessLifecycle().removeObserver(mProcessObserver);
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only when the app as a whole leaves the foreground, so
     * switching between the app's own activities does not set this flag.
     */
    public final LifecycleObserver mProcessObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackgrounded() {
            Log.d(TAG, "onAppBackgrounded()");
            mIsAfterBackgrounded = true;
        }
    };

    public final LifecycleObserver mActivityObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onActivityCreated() {
            Log.d(TAG, "onActivityCreated()");
            mIsAfterOnCreate = true;
        }

        // Clearing both flags here means each background trip can trigger at most one launch; a
        // later resume qualifies again only after a new background.
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onActivityResumed() {
            Log.d(TAG, "onActivityResumed()");
            mIsAfterOnCreate = false;
            mIsAfterBackgrounded = false;
        }
    };

    public final Lifecycle getActivityLifecycle() {
        return mActivity.getLifecycle();
    }

    public final Lifecycle getProcessLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    /**
     * Returns true only when the activity resumed after the app was backgrounded, the
     * last-launched device is registered but not connected, and another connected plugin device
     * exists. Example: with current device A disconnected and plugin device B connected, it
     * returns true and stores B.
     */
    public boolean needToLaunch() {
        // Cleared first so that a false result never leaves a device from an earlier call for
        // launch() to open.
        mOtherConnectedDevice = null;

        Log.d(TAG, "needToLaunch() : mIsAfterOnCreate=" + mIsAfterOnCreate + ", mIsAfterBackgrounded=" + mIsAfterBackgrounded);

        // Return if this is direct launch or not backed from background.
        if (mIsAfterOnCreate || !mIsAfterBackgrounded) {
            return false;
        }

        String curDeviceId = UhmFwUtil.getLastLaunchDeviceId();
        List<DeviceRegistryData> devices = Application.getUhmDatabase().getDeviceList();

        DeviceRegistryData curDevice = getCurDevice(devices, curDeviceId);
        if (curDevice == null) {
            Log.e(TAG, "needToLaunch() : curDevice is null");
            return false;
        }

        // Return if the current device is connected.
        if (isConnected(curDevice)) {
            return false;
        }

        DeviceRegistryData otherConnectedDevice = findOtherConnectedDevice(devices, curDeviceId);

        // Return if there is no other connected device.
        if (otherConnectedDevice == null) {
            return false;
        }

        // we only get here if there IS a connected device AND current device is disconnected,
        // meaning we should transition to a device plugin.
        mOtherConnectedDevice = otherConnectedDevice;
        Log.d(TAG, "needToLaunch() : " + otherConnectedDevice.deviceFixedName);
        return true;
    }

    /**
     * Returns the first device whose id matches ignoring case, or null when none does.
     */
    public final DeviceRegistryData getCurDevice(List<DeviceRegistryData> devices, String curDeviceId) {
        for (DeviceRegistryData device : devices) {
            if (isCurDevice(device, curDeviceId)) {
                return device;
            }
        }
        return null;
    }

    public final boolean isConnected(DeviceRegistryData device) {
        // 2 means connected
        return device.connected.intValue() == 2;
    }

    /**
     * When several devices qualify, the first one in database order wins.
     */
    public final DeviceRegistryData findOtherConnectedDevice(List<DeviceRegistryData> devices, String curDeviceId) {
        for (DeviceRegistryData device : devices) {
            // Find a device if it has a plugin and is not the current device and is connected.
            if (isPluginDevice(device) && !isCurDevice(device, curDeviceId) && isConnected(device)) {
                return device;
            }
        }
        return null;
    }

    public final boolean isPluginDevice(DeviceRegistryData device) {
        return UhmDatabase.isPluginPackageName(device.packageName);
    }

    public final boolean isCurDevice(DeviceRegistryData device, String curDeviceId) {
        return Util.equalsIgnoreCase(device.deviceId, curDeviceId);
    }

    /**
     * Uses the device stored by the last needToLaunch call that returned true; when there is none,
     * it only logs.
     */
    public void launch() {
        if (mOtherConnectedDevice != null) {
            launchPlugin(mOtherConnectedDevice);
        } else {
            Log.e(TAG, "launch() : null");
        }
    }

    public final void launchPlugin(DeviceRegistryData device) {
        Log.d(TAG, "launchPlugin() : " + device.deviceFixedName);
        UhmFwUtil.handlePluginLaunch(mActivity, UhmFwUtil.getLastLaunchDeviceId(), device.deviceId, device.deviceName);
    }
}

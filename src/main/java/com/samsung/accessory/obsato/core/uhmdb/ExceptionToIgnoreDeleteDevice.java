/*
 * Tracks plugin-owned Bluetooth devices that the system asks to re-pair for LE Audio. Their
 * upper-cased addresses are held in a set from the re-pair broadcast until a later bond-state
 * change reports them bonded. The receiver registered in the constructor drives addTarget and
 * removeTarget, and other code queries isTargetDevice. All set access is synchronized on the
 * instance, and destroy must be called to unregister the receiver.
 */
package com.samsung.accessory.obsato.core.uhmdb;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import java.util.HashSet;
import java.util.Set;

import braladex.android.util.Log;

public class ExceptionToIgnoreDeleteDevice {
    public final Context mContext;
    /**
     * Addresses are stored upper-cased, so lookups ignore case and repeated adds keep one entry.
     */
    public final Set<String> mTargetDeviceList = new HashSet<>();

    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO");
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.v("Pearl_ExceptionToIgnoreDeleteDevice", "onReceive() : " + intent.getAction());
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices not recorded in the database under a plugin package are ignored, as is a
                // null device, since isPluginDevice returns false on any failure.
                if (!isPluginDevice(device)) return;
                switch (intent.getAction()) {
                    case "com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO": {
                        addTarget(device);
                        break;
                    }
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        // The Integer.MIN_VALUE default never equals BOND_BONDED, so a missing
                        // extra leaves the target listed.
                        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                        if (isTargetDevice(device.getAddress())) {
                            // Other bond states leave the address listed, so it stays a target
                            // until bonding completes.
                            if (state == BluetoothDevice.BOND_BONDED) removeTarget(device);
                        }
                        break;
                    }
                }
            } catch (Throwable t) {
                // Every exception from a malformed broadcast is logged here rather than propagated
                // out of onReceive.
                Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "onReceive() : Exception : " + t.getMessage());
            }
        }
    };

    public ExceptionToIgnoreDeleteDevice(Context context) {
        mContext = context;
        // Registration happens during construction, so each instance must later be paired with
        // destroy.
        BroadcastReceiverUtil.register(context, mReceiver);
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    public final synchronized void addTarget(BluetoothDevice device) {
        try {
            Log.d("Pearl_ExceptionToIgnoreDeleteDevice", "addTarget() : " + BluetoothUtil.privateAddress(device));
            // A null device or address ends in the catch block and is only logged.
            mTargetDeviceList.add(device.getAddress().toUpperCase());
        } catch (Throwable t) {
            Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "addTarget() : Exception : " + t.getMessage());
        }
    }

    public final synchronized void removeTarget(BluetoothDevice device) {
        try {
            Log.d("Pearl_ExceptionToIgnoreDeleteDevice", "removeTarget() : " + BluetoothUtil.privateAddress(device));
            mTargetDeviceList.remove(device.getAddress().toUpperCase());
        } catch (Throwable t) {
            Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "removeTarget() : Exception : " + t.getMessage());
        }
    }

    public synchronized boolean isTargetDevice(String address) {
        try {
            // A null address is caught and reported as not a target.
            return mTargetDeviceList.contains(address.toUpperCase());
        } catch (Throwable t) {
            Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "isTargetDevice() : Exception : " + t.getMessage());
            return false;
        }
    }

    public static boolean isPluginDevice(BluetoothDevice device) {
        try {
            // A null anywhere in this chain, such as an unknown device with no database record, is
            // caught and treated as not a plugin device.
            return UhmDatabase.isPluginPackageName(Application.getUhmDatabase().getDevice(device.getAddress()).packageName);
        } catch (Throwable t) {
            Log.e("Pearl_ExceptionToIgnoreDeleteDevice", "isPluginDevice() : Exception : " + t.getMessage());
            return false;
        }
    }
}

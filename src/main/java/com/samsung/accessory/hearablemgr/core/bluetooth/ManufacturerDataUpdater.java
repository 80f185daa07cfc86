/*
 * Rewrites the manufacturer data of bonded Bluetooth devices that pass the isPluginDevice check,
 * raising one byte when a fixed byte pattern matches. A broadcast receiver listens for a ready
 * action and for bonds reaching BOND_BONDED. Each such event posts updateManufacturerData onto a
 * dedicated worker handler, so the read, modify and write steps run off the receiver thread. init
 * must run before any event is handled: it stores the context, creates the worker and registers
 * the receiver; destroy undoes this. Every public entry point returns at once while ENABLED is
 * false.
 */
package com.samsung.accessory.hearablemgr.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothAdapterBondedDevices;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothDeviceManufacturerData;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import app.consent.WorkerHandler;
import app.database.BluetoothCacheReset;
import com.samsung.accessory.obsato.core.uhmdb.UhmDatabase;

import java.util.Set;

import braladex.android.util.Log;

public class ManufacturerDataUpdater {
    public static final boolean ENABLED = false;
    private static final String TAG = "Pearl_ManufacturerDataUpdater";
    public static Context sContext;
    public static WorkerHandler sWorkerHandler;
    /**
     * Keeps repeated init calls from registering the receiver twice; destroy clears it again.
     */
    public static boolean sRegistered;
    public static BroadcastReceiverUtil.Receiver sReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY");
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY":
                    postUpdateManufacturerData();
                    break;

                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    // ERROR is the fallback when the extra is missing, so such an intent matches
                    // no inner case and triggers nothing.
                    final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                    // Only a completed bond triggers an update; BOND_BONDING and BOND_NONE are
                    // ignored.
                    switch (state) {
                        case BluetoothDevice.BOND_BONDED:
                            postUpdateManufacturerData();
                            break;
                    }

                    break;
            }
        }
    };

    public static void init(Context context) {
        if (!ENABLED) {
            return;
        }

        sContext = context;
        // A second init quits the earlier worker first, so repeated init calls do not leave the
        // old worker running beside the new one.
        if (sWorkerHandler != null) {
            sWorkerHandler.quit();
        }
        sWorkerHandler = WorkerHandler.createWorkerHandler("manufacturer_data_updater_worker@" + ManufacturerDataUpdater.class.hashCode());

        if (!sRegistered) {
            BroadcastReceiverUtil.register(sContext, sReceiver);
            sRegistered = true;
        }
    }

    /**
     * Expects a prior init, since it unregisters and quits the handler without null checks;
     * clearing sContext means a later init must supply a context again.
     */
    public static void destroy() {
        if (!ENABLED) {
            return;
        }

        BroadcastReceiverUtil.unregister(sContext, sReceiver);
        sRegistered = false;

        sWorkerHandler.quit();
        sContext = null;
    }

    public static void updateManufacturerData() {
        if (!ENABLED) {
            return;
        }

        Log.d(TAG, "updateManufacturerData()");

        // The bonded set arrives in onSuccess; onError only logs, so no device is changed when the
        // lookup fails.
        BluetoothAdapterBondedDevices.get(new BluetoothAdapterBondedDevices.Callback<Set<BluetoothDevice>>() {
            @Override
            public void onSuccess(Set<BluetoothDevice> bondedDevices) {
                Log.d(TAG, "updateManufacturerData() : bondedDevices.size()=" + bondedDevices.size());

                for (BluetoothDevice device : bondedDevices) {
                    if (isPluginDevice(device)) {
                        Log.d(TAG, "updateManufacturerData() : device=" + BluetoothUtil.privateAddress(device));

                        // A null read means there is nothing to rewrite for this device, so it is
                        // skipped.
                        byte[] data = new BluetoothDeviceManufacturerData(device).get();

                        if (data == null) {
                            continue;
                        }

                        Log.d(TAG, "updateManufacturerData() : " + ByteUtil.toString(data));

                        // The catch also covers arrays shorter than 12 bytes, where reading byte
                        // 11 throws ArrayIndexOutOfBoundsException; that device is logged and the
                        // loop goes on with the next one.
                        try {
                            // Only data with bytes 5/7/11 equal to 9/0/3 is rewritten, byte 11 becoming 4
                            if ((data[5] & 0xFF) != 9) {
                                continue;
                            }

                            if ((data[7] & 0xFF) != 0) {
                                continue;
                            }

                            if ((data[11] & 0xFF) != 3) {
                                continue;
                            }

                            data[11] += 1;

                            // The changed array is written back through a fresh
                            // BluetoothDeviceManufacturerData, and the data is read again only to
                            // log what the device now reports.
                            boolean success = new BluetoothDeviceManufacturerData(device).set(data);

                            Log.i(TAG, "updateManufacturerData() : setManufacturerData() = " + success);

                            if (success) {
                                Log.i(TAG, "updateManufacturerData() : [updated] " + ByteUtil.toString(new BluetoothDeviceManufacturerData(device).get()));
                            }
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                            Log.e(TAG, "updateManufacturerData() : Exception : " + tr);
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "onError() : " + errorMessage);
            }
        });

        Log.d(TAG, "updateManufacturerData()_end");
    }

    public static void postUpdateManufacturerData() {
        if (!ENABLED) {
            return;
        }

        Log.d(TAG, "postUpdateManufacturerData()");

        // Before init, no worker exists and the request is dropped silently rather than run on the
        // caller's thread.
        if (sWorkerHandler != null) {
            sWorkerHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateManufacturerData();
                }
            });
        }
    }

    /**
     * The choice of which devices get rewritten rests wholly on BluetoothCacheReset.shouldReset.
     */
    public static boolean isPluginDevice(BluetoothDevice device) {
        return BluetoothCacheReset.shouldReset(device);
    }
}

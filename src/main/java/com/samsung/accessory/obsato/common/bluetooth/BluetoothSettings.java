/*
 * Opens the system Bluetooth settings screen from the given activity. If it cannot be started, for
 * example because no activity handles the action, the error is logged and the caller carries on.
 */
package com.samsung.accessory.obsato.common.bluetooth;

import android.app.Activity;
import android.content.Intent;

import braladex.android.util.Log;

public class BluetoothSettings {
    private static final String TAG = "Pearl_BluetoothSettings";
    private static final String EXTRA_BLUETOOTH_SETTINGS = "android.settings.BLUETOOTH_SETTINGS";

    public static void startActivityFrom(Activity activity) {
        final Intent intent = new Intent(EXTRA_BLUETOOTH_SETTINGS);

        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            Log.e(TAG, "startActivityFrom() : Exception : " + e.getMessage());
        }
    }
}

/*
 * Receives the two broadcasts that end a BluetoothEnabler attempt: mode 0 reacts to the cancel
 * action and reports "cancelled", and any other mode reacts to the ready action and reports null.
 * Both unregister the enabler's two receivers and clear its flags before calling back.
 */
package app.bluetooth3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.CommonHelpers;
import app.listeners.AppHelper;
import com.samsung.accessory.obsato.Application;
import logging.AppLog;

public final class EnablerReceiver extends BroadcastReceiver {
    public final int mode;
    /**
     * Owning enabler whose flags and callback this receiver changes directly.
     */
    public final BluetoothEnabler enabler;

    public EnablerReceiver(BluetoothEnabler bluetoothEnabler, int i) {
        this.mode = i;
        this.enabler = bluetoothEnabler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.mode;
        BluetoothEnabler bluetoothEnabler = this.enabler;
        switch (i) {
            case 0:
                AppLog.debug("Pearl_BluetoothManagerEnabler", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                // The expected action is the first argument, so a null intent action simply fails
                // the comparison.
                if (AppHelper.equalsNullSafe("com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL", intent.getAction())) {
                    // Clearing enabling first makes a later cancel() a no-op, and
                    // receiversRegistered keeps the unregister from running twice when both
                    // receivers fire.
                    bluetoothEnabler.enabling = false;
                    if (bluetoothEnabler.receiversRegistered) {
                        Application.instance.unregisterReceiver(bluetoothEnabler.cancelReceiver);
                        Application.instance.unregisterReceiver(bluetoothEnabler.readyReceiver);
                        bluetoothEnabler.receiversRegistered = false;
                    }
                    bluetoothEnabler.callback.onResult("cancelled");
                    break;
                }
                break;
            default:
                AppLog.debug("Pearl_BluetoothManagerEnabler", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                // Other actions are logged and ignored, leaving the enabler waiting.
                if (AppHelper.equalsNullSafe("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY", intent.getAction())) {
                    bluetoothEnabler.enabling = false;
                    if (bluetoothEnabler.receiversRegistered) {
                        Application.instance.unregisterReceiver(bluetoothEnabler.cancelReceiver);
                        Application.instance.unregisterReceiver(bluetoothEnabler.readyReceiver);
                        bluetoothEnabler.receiversRegistered = false;
                    }
                    bluetoothEnabler.callback.onResult(null);
                }
                break;
        }
    }
}

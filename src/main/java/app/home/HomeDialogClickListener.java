/*
 * Handles a button press in dialogs shown by the home activity, with the action code from
 * construction choosing what happens. Code 0 stops any Bluetooth enabling still running and starts
 * again; codes 1, 2 and 4 only cancel the dialog, 3 sends a software update event, and 5 dismisses
 * it and opens settings with code 503. Any other code turns off the lost-device notice preference
 * and dismisses the dialog.
 */
package app.home;

import android.content.DialogInterface;

import app.bluetooth3.BluetoothEnabler;
import app.consent.AddressUtils;
import app.dashboard.ResponseCallback;
import app.listeners.AppHelper;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import fota.FotaUtil;
import logging.AppLog;
import util.AppUtils;

public final class HomeDialogClickListener
        implements android.content.DialogInterface.OnClickListener {

    public final HomeActivity activity;
    public final int action;

    public HomeDialogClickListener(HomeActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                BluetoothEnabler bluetoothEnabler = activity.bluetoothEnabler;
                if (bluetoothEnabler != null) {
                    AppLog.log("Pearl_BluetoothManagerEnabler", "cancel()");
                    // Receivers are unregistered only when an enable is running and they were
                    // registered, since unregistering a receiver that is not registered throws
                    // IllegalArgumentException.
                    if (bluetoothEnabler.enabling) {
                        bluetoothEnabler.enabling = false;
                        if (bluetoothEnabler.receiversRegistered) {
                            Application.instance.unregisterReceiver(bluetoothEnabler.cancelReceiver);
                            Application.instance.unregisterReceiver(bluetoothEnabler.readyReceiver);
                        }
                    }
                }
                // When Bluetooth is reported available, the old enabler is replaced by a new one
                // that reports through a callback built with code 1 and this listener; otherwise
                // the user is asked to enable Bluetooth.
                if (AppUtils.isBluetoothAvailable()) {
                    ResponseCallback bluetoothResponseCallback = new ResponseCallback(1, this);
                    activity.bluetoothEnabler = new BluetoothEnabler(bluetoothResponseCallback);
                    activity.bluetoothEnabler.execute2();
                    return;
                } else {
                    AddressUtils.requestBluetoothEnable(activity);
                    return;
                }

            case 1:
                dialogInterface.cancel();
                return;

            case 2:
                dialogInterface.cancel();
                return;

            case 3:
                FotaUtil.sendSoftwareUpdateEvent(Application.instance);
                return;

            case 4:
                dialogInterface.cancel();
                return;

            case 5:
                dialogInterface.dismiss();

                AppUtils.startSettingsActivity(Application.instance, 503);
                return;
            default:
                // The false value is stored under the core service's device id, so it applies to
                // that device only.
                AppHelper.putPreference("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.deviceInfo.deviceId, false);
                dialogInterface.dismiss();
                return;
        }
    }
}

/*
 * Handles the positive button of two dialogs chosen by mode. Mode 0 answers the dashboard's
 * turn-on-Bluetooth prompt: it cancels any enabler still running for the row, then starts a new
 * one whose ResponseCallback connects the device held in data. Any other mode treats target as a
 * SettingsActivity, sends a message to the device and shows a blocking progress dialog.
 */
package app.dashboard;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import app.bluetooth3.BluetoothEnabler;
import app.message.EnabledStatus;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

import res.StringRes;

import hearing.earadaptation.EarAdaptationRunnable;

import logging.AppLog;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * A DeviceItemClickListener in mode 0 and a SettingsActivity otherwise; data is the device id
     * or a View to match.
     */
    public final Object target;
    public final Object data;

    public DialogClickListener(Object target, int mode, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                DeviceItemClickListener listener = (DeviceItemClickListener) target;

                // Cancel a previous enabler that is still running
                BluetoothEnabler prevEnabler = listener.holder.bluetoothEnabler;
                if (prevEnabler != null) {
                    AppLog.i("Pearl_BluetoothManagerEnabler", "cancel()");

                    // Receivers are unregistered only if they were registered, since unregistering
                    // an unknown receiver throws IllegalArgumentException.
                    if (prevEnabler.enabling) {
                        prevEnabler.enabling = false;

                        if (prevEnabler.receiversRegistered) {
                            Application.instance.unregisterReceiver(prevEnabler.cancelReceiver);
                            Application.instance.unregisterReceiver(prevEnabler.readyReceiver);
                        }
                    }
                }

                ResponseCallback callback = new ResponseCallback(0, this);

                // Stored on the holder before it starts, so a later tap can find and cancel it.
                listener.holder.bluetoothEnabler = new BluetoothEnabler(callback);
                listener.holder.bluetoothEnabler.execute2();
                return;

            default:
                dialogInterface.cancel();

                // The message goes out before the dialog shows; nothing here waits for a reply.
                Application.coreService.sendSppMessage(new EnabledStatus());

                SettingsActivity settingsActivity = (SettingsActivity) target;
                View view = (View) data;
                view.getContext();

                // Show the reset progress dialog
                settingsActivity.getClass();
                AppLog.i("Pearl_SettingsActivity", "resetProgressDialog");
                settingsActivity.pendingFlag = true;
                settingsActivity.progressDialog = new ProgressDialog(settingsActivity);
                settingsActivity.progressDialog.setMessage(Application.instance.getString(StringRes.reset_progress_dialog_message));
                // Not cancelable, so the back key cannot close it.
                settingsActivity.progressDialog.setCancelable(false);
                settingsActivity.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
                settingsActivity.progressDialog.show();

                // A follow-up runs on the activity's handler 30000 ms later.
                settingsActivity.handler.postDelayed(new EarAdaptationRunnable(5, settingsActivity), 30000);
                return;
        }
    }
}

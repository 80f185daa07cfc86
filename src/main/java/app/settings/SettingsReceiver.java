/*
 * Broadcast receiver for the settings screen, working in one of two modes set by the selector.
 * Mode 0 follows device connection changes and reset replies; any other value follows registry
 * database updates, FMM config results and FOTA copy results. register adds exactly the actions
 * its mode handles. Both modes share the settings activity's pendingFlag, progressDialog and
 * handler. The reset-failure and registry-update paths close the progress dialog, drop handler
 * messages and clear pendingFlag, while a disconnect with pendingFlag set unpairs the device and
 * clears its preferences.
 */
package app.settings;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;

import app.consent.RegisteredReceiver;
import app.consent.AddressUtils;
import app.fota.FotaRequestController;
import app.notification.NotificationCache;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.StringRes;
import util.AppUtils;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import logging.AppLog;
import logutil.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingsReceiver extends RegisteredReceiver {
    /**
     * Selector: 0 for connection and reset actions, any other value for registry, config and
     * copy-result actions; register and onReceive must agree on it.
     */
    public final int i;
    public final SettingsActivity listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.i) {
            case 0:
                AppLog.log("Pearl_SettingsActivity", "fragment onReceive : " + intent.getAction());
                String action = intent.getAction();
                switch (action) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_RESET":
                        // With resetFlag set, the reset reply is taken as success, and only the
                        // NotificationCache singleton is torn down here if one exists. Otherwise
                        // the reset failed and the pending state is undone below.
                        if (Application.coreService.deviceState.resetFlag) {
                            if (NotificationCache.isCreated()) {
                                NotificationCache notificationCache = NotificationCache.getInstance(Application.instance);
                                synchronized (NotificationCache.LOCK) {
                                    // The static instance is cleared under NotificationCache.LOCK,
                                    // while the local reference keeps the old object so it can
                                    // still be marked uninitialized.
                                    NotificationCache.instance = null;
                                }
                                notificationCache.initialized = false;
                                AppLog.log("Pearl_NotificationManager", "destroy()");
                            }
                            return;
                        }
                        // Clearing pendingFlag first keeps a later disconnect or registry update
                        // from running the unpair-and-finish cleanup for this failed reset.
                        this.listener.pendingFlag = false;
                        Dialog dialog = this.listener.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            this.listener.progressDialog.cancel();
                            this.listener.progressDialog = null;
                        }
                        // Passing null removes every pending callback and message on the
                        // activity's handler.
                        this.listener.handler.removeCallbacksAndMessages(null);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.listener);
                        AlertParams alertParams = alertDialogBuilder.params;
                        alertParams.title = Application.instance.getString(StringRes.reset_fail_dialog_title);
                        alertParams.message = Application.instance.getString(StringRes.reset_fail_dialog_message);
                        // Selector 2 falls to DialogCancelListener's default branch, which just
                        // cancels the dialog.
                        alertDialogBuilder.setPositiveButton(Application.instance.getString(StringRes.ok), new DialogCancelListener(2));
                        alertDialogBuilder.show();
                        return;
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        // Either disconnect action refreshes the UI; only with a reset pending
                        // does it also unbond the device, wipe its preferences and close the
                        // task's activities.
                        this.listener.updateUI();
                        if (this.listener.pendingFlag) {
                            BluetoothDevice device = AddressUtils.getBluetoothDevice(AppUtils.getDeviceAddress());
                            if (device != null) {
                                AppLog.log("Pearl_SettingsActivity", "unpairDevice");
                                try {
                                    // removeBond is a hidden API, so it is called through reflection.
                                    device.getClass().getMethod("removeBond", null).invoke(device, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A null device skips unbonding, but the preference wipe and
                                // finish still run.
                                AppLog.log("Pearl_SettingsActivity", "resetDevice- connected A2DP device : " + device);
                            }
                            String preferencesName = AppUtils.getDeviceAddress().toLowerCase();
                            LogUtil.logValue("clearSharedPreferences() : ", preferencesName, "Pearl_Preferences");
                            // The preferences file is named after the lowercased device address;
                            // mode 4 is MODE_MULTI_PROCESS, and apply() writes the cleared state
                            // asynchronously.
                            Application.instance.getSharedPreferences(preferencesName, 4).edit().clear().apply();
                            this.listener.finishAffinity();
                            AppLog.log("Pearl_SettingsActivity", "finishAffinity ");
                        }
                        return;
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        this.listener.updateUI();
                        return;
                    default:
                        return;
                }
            default:
                AppLog.log("Pearl_SettingsActivity", "fragment onReceive : " + intent.getAction());
                String action2 = intent.getAction();
                switch (action2) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        // A missing response extra defaults to 1 and is treated as failure; only 0
                        // goes on.
                        if (intent.getIntExtra("response", 1) != 0) {
                            return;
                        }
                        // A successful config result is handled like a copy result.
                    case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                        // If a config result carries no fota_result it reads 0 and returns without
                        // finishing; only a value of 1 closes the screen.
                        int intExtra = intent.getIntExtra("fota_result", 0);
                        LogUtil.logInt("ACTION_FOTA_PROGRESS_COPY_RESULT : ", intExtra, "Pearl_SettingsActivity");
                        // While background auto FOTA is enabled and
                        // FotaRequestController.isBackground is true, copy results are ignored and
                        // the screen stays open.
                        if (FeatureManager.isEnabled(Feature.BACKGROUND_AUTO_FOTA) && FotaRequestController.isBackground) {
                            return;
                        }
                        // Result 1 logs completion and closes only the settings activity, not the
                        // whole task.
                        if (intExtra == 1) {
                            Log.i("Pearl_SettingsActivity", "Fota form Software Update DONE");
                            this.listener.finish();
                            return;
                        }
                        return;
                    case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                        // Acts only while a reset is pending and getDeviceInfo returns null for
                        // the current address.
                        if (!this.listener.pendingFlag || Application.routineReceiverManager.getDeviceInfo(AppUtils.getDeviceAddress()) != null) {
                            return;
                        } else {
                            Dialog dialog2 = this.listener.progressDialog;
                            if (dialog2 != null && dialog2.isShowing()) {
                                this.listener.progressDialog.cancel();
                                this.listener.progressDialog = null;
                            }
                            this.listener.handler.removeCallbacksAndMessages(null);
                            Toast.makeText(Application.instance, this.listener.getString(StringRes.earbuds_reset), 0).show();
                            // After the reset toast the task is finished and a next device is
                            // picked: first the registry entry with lastLaunch 1, then findDevice
                            // with 2, then findDevice with 1.
                            this.listener.finishAffinity();
                            ArrayList devices = Application.routineReceiverManager.getDevices();
                            DeviceRegistryData bluetoothDeviceInfo = null;
                            if (!devices.isEmpty()) {
                                Iterator iterator = devices.iterator();
                                while (iterator.hasNext()) {
                                    DeviceRegistryData bluetoothDeviceInfo2 = (DeviceRegistryData) iterator.next();
                                    if (bluetoothDeviceInfo2.lastLaunch.intValue() == 1) {
                                        bluetoothDeviceInfo = bluetoothDeviceInfo2;
                                        break;
                                    }
                                }
                            }
                            if (bluetoothDeviceInfo == null) {
                                bluetoothDeviceInfo = SettingsActivity.findDevice(this.listener, 2);
                            }
                            if (bluetoothDeviceInfo == null) {
                                bluetoothDeviceInfo = SettingsActivity.findDevice(this.listener, 1);
                            }
                            if (bluetoothDeviceInfo == null) {
                                Log.i("Pearl_UhmFwUtil", "startNewWelcomeActivity()");
                                Intent intent2 = new Intent();
                                intent2.setPackage(AppUtils.getManagerPackageName());
                                // The intent carries only the manager package and flag 65536
                                // (FLAG_ACTIVITY_NO_ANIMATION). If nothing resolves it,
                                // ActivityNotFoundException is logged and the plugin is not
                                // released.
                                intent2.setFlags(65536);
                                try {
                                    this.listener.startActivity(intent2);
                                    this.listener.finishAffinity();
                                    AppUtils.releasePlugin(this.listener.getPackageName());
                                } catch (ActivityNotFoundException e) {
                                    Log.e("Pearl_UhmFwUtil", "can not find activity, intent[" + intent2 + "]");
                                }
                            } else {
                                // With a device found, its plugin is launched for the current
                                // address using that device's id and name.
                                AppUtils.launchDevicePlugin(this.listener, AppUtils.getDeviceAddress(), bluetoothDeviceInfo.deviceId, bluetoothDeviceInfo.deviceName);
                            }
                            // Cleared on every path through this branch, so later registry updates
                            // return early.
                            this.listener.pendingFlag = false;
                            return;
                        }
                    default:
                        return;
                }
        }
    }

    @Override
    public final void register(IntentFilter intentFilter) {
        switch (this.i) {
            case 0:
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_RESET");
                return;
            default:
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                intentFilter.addAction("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT");
                return;
        }
    }

    public SettingsReceiver(SettingsActivity settingsActivity, int i) {
        super();
        this.i = i;
        this.listener = settingsActivity;
    }
}

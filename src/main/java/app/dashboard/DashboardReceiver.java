/*
 * Keeps the dashboard's device list in step with broadcasts. The same mode picks both the actions
 * that register adds to the filter and the branch that onReceive takes, so the two stay paired.
 * Mode 0 covers connection and status changes plus cradle battery updates; any other mode covers
 * battery level, Bluetooth alias and database updates. onReceive first maps the action string to
 * an index and then acts on the index, mostly by calling the activity's updateDeviceList2.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import app.consent.AddressUtils;
import app.consent.RegisteredReceiver;
import app.notification.MultiTaskRunnable;

import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardActivity;

public final class DashboardReceiver extends RegisteredReceiver {

    /**
     * Chooses the action set in register and the matching branch in onReceive; an instance only
     * handles what it registered.
     */
    public final int mode;
    /**
     * Activity whose list is refreshed; held for the receiver's lifetime.
     */
    public final DeviceDashboardActivity activity;

    public DashboardReceiver(DeviceDashboardActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only adds actions; if the caller's filter already holds others, those reach onReceive
     * unmatched and are ignored.
     */
    @Override
    public final void register(IntentFilter filter) {
        switch (mode) {
            case 0:
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
                filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
                filter.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
                filter.addAction("com.samsung.accessory.obsato.dashboard.action.ACTION_PLUGIN_CRADLE_BATTERY_UPDATE");
                return;

            // Mode 1 and any other value share this set of three actions.
            default:
                filter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                filter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
                filter.addAction("com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED");
        }
    }

    /**
     * Each branch returns after at most one refresh or one scheduled task.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int actionIndex;

        switch (mode) {
            case 0:
                Log.i("Pearl_DashBoardActivity", "onReceive() : " + intent.getAction());
                // The action is logged before mapping, so ignored actions still show in the log.
                String action = intent.getAction();

                // The index numbers only group the cases below; they carry no order or priority.
                switch (action) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                        actionIndex = 0;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                        actionIndex = 1;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                        actionIndex = 2;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                        actionIndex = 3;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        actionIndex = 4;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        actionIndex = 5;
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        actionIndex = 6;
                        break;

                    case "com.samsung.accessory.obsato.dashboard.action.ACTION_PLUGIN_CRADLE_BATTERY_UPDATE":
                        actionIndex = 7;
                        break;

                    case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED":
                        actionIndex = 8;
                        break;

                    default:
                        actionIndex = -1;
                        break;
                }

                // Eight of the nine actions need no data from the intent; each just calls
                // updateDeviceList2.
                switch (actionIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8: {
                        DeviceDashboardActivity dashboardActivity = activity;
                        int i = DeviceDashboardActivity.DEFAULT_VALUE;
                        dashboardActivity.updateDeviceList2();
                        return;
                    }

                    // Cradle battery update: refresh for that device after a delay
                    case 7: {
                        String deviceAddress = intent.getStringExtra("deviceAddress");
                        // A cradle update without a deviceAddress extra is dropped, with no
                        // refresh at all.
                        if (deviceAddress == null) {
                            return;
                        }
                        // Runs 10000 ms later on the Looper of the thread that creates this
                        // Handler; a new Handler and task are made for each update, so several
                        // updates schedule several runs.
                        new Handler().postDelayed(
                                new MultiTaskRunnable(this, 5, deviceAddress), 10000);
                        return;
                    }

                    default:
                        return;
                }

            default:
                // Same logging as mode 0; the actions below come from the filter built by
                // register's default branch.
                Log.i("Pearl_DashBoardActivity", "onReceive() : " + intent.getAction());
                String action2 = intent.getAction();

                // Maps each action registered in this mode to 0-2 and anything else to -1, which
                // the next switch ignores.
                switch (action2) {
                    case "com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED":
                        actionIndex = 0;
                        break;

                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        actionIndex = 1;
                        break;

                    case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                        actionIndex = 2;
                        break;

                    default:
                        actionIndex = -1;
                        break;
                }

                switch (actionIndex) {
                    case 0: {
                        // Only the address is masked before logging; the refresh itself does not
                        // use the extra.
                        Log.i("Pearl_DashBoardActivity", "onReceive() : ACTION_PLUGIN_BATTERY_LEVEL_UPDATED : address=" + AddressUtils.maskAddress(intent.getStringExtra("device_address")));
                        DeviceDashboardActivity dashboardActivity4 = activity;
                        int i4 = DeviceDashboardActivity.DEFAULT_VALUE;
                        dashboardActivity4.updateDeviceList2();
                        return;
                    }

                    // Alias and database changes refresh the same way as a battery update, just
                    // without the log line.
                    case 1:
                    case 2: {
                        DeviceDashboardActivity dashboardActivity3 = activity;
                        int i3 = DeviceDashboardActivity.DEFAULT_VALUE;
                        dashboardActivity3.updateDeviceList2();
                        return;
                    }

                    default:
                        return;
                }
        }
    }
}

/*
 * Handles three kinds of dashboard row clicks chosen by mode. Mode 0 expands or collapses the
 * device list by editing the adapter's visible list around a fixed cut of three rows. Mode 1
 * starts a connect or a disconnect for the row's device, based on its current connection status.
 * Any other mode opens the clicked device, or closes the dashboard when that device is already the
 * current one. All three work through the holder, its adapter and the adapter's activity.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.Application;

import dashboard.DashboardHelper;

import res.StringRes;

import app.consent.AddressUtils;

import app.listeners.AppHelper;

import app.receiver.AlertDialogBuilder;

import util.AppUtils;

import androidx.core.app.ActivityCompat;

import compat.NotificationDefaults;


// Handles the clicks on a dashboard device item, depending on mode
public final class DeviceItemClickListener implements View.OnClickListener {

    /**
     * Fixed per listener; values above 1 all take the item-click path.
     */
    public final int mode;
    /**
     * Row this listener belongs to; gives access to its device, its views and the shared adapter.
     */
    public final DeviceViewHolder holder;

    public DeviceItemClickListener(DeviceViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Toggle between showing all devices and only the first three
                DashboardAdapter dashboardAdapter = holder.adapter;
                dashboardAdapter.expanded = !dashboardAdapter.expanded;

                // Visibility 0 (shown) after collapsing and 8 (gone) after expanding, so the
                // show-more row only appears while the list is cut.
                int layoutVisibility = (!dashboardAdapter.expanded) ? 0 : 8;
                holder.showMoreLayout.setVisibility(layoutVisibility);

                if (dashboardAdapter.expanded) {
                    int startIndex = 3;
                    Log.i("Pearl_DashBoardViewAdapter", "showMoreLessDevice() : show more");

                    // Assumes visibleDevices holds exactly the first three; for example, with 5
                    // devices, items 3 and 4 are appended, giving 5. With 3 or fewer devices
                    // nothing is added.
                    for (int i = startIndex; i < dashboardAdapter.allDevices.size(); i++) {
                        ConnectedDevice connectedDevice = (ConnectedDevice) dashboardAdapter.allDevices.get(i);
                        dashboardAdapter.visibleDevices.add(connectedDevice);
                    }

                    Log.i("Pearl_DashBoardViewAdapter",
                            "showMoreLessDevice() : show more size: " + dashboardAdapter.visibleDevices.size());
                } else {
                    int minSize = 3;
                    Log.i("Pearl_DashBoardViewAdapter", "showMoreLessDevice() : show less from " + dashboardAdapter.visibleDevices.size() + " -> 3");
                    // Removes from the end so earlier indexes don't shift; for example, 5 visible
                    // removes index 4 then index 3, leaving 3.
                    for (int i2 = dashboardAdapter.visibleDevices.size() - 1; i2 >= minSize; i2--) {
                        dashboardAdapter.visibleDevices.remove(i2);
                    }
                }

                // Redraws every row because both branches change the list size.
                dashboardAdapter.notifyDataSetChanged();
                return;

            case 1:
                // The progress shows before the status check, for every status, including ones
                // that lead to no request.
                holder.showConnecting();

                String deviceId = holder.device.deviceId;
                Context context = holder.itemView.getContext();
                // The status comes from DashboardHelper for this device id; values other than 0
                // and 2 do nothing further.
                int connectionStatus = DashboardHelper.getConnectionStatusByDeviceId2(context, deviceId);
                StringBuilder sb;
                Exception e;

                // 0: not connected, connect; 2: connected, disconnect
                if (connectionStatus == 0) {
                    if (!AddressUtils.isBluetoothReady()) {
                        Log.i("Pearl_DashBoardViewAdapter", "requestConnectToDevice() : BluetoothManager is NOT ready");
                        AlertDialogBuilder alertDialog = new AlertDialogBuilder(holder.adapter.activity);
                        alertDialog.setMessage(StringRes.turn_on_bluetooth_q);
                        // OK carries the device id, so the connect can go ahead once the Bluetooth
                        // enabler reports success.
                        alertDialog.setPositiveButton(android.R.string.ok, new DialogClickListener(this, 0, deviceId));
                        alertDialog.setNegativeButton(android.R.string.cancel, new app.listeners2.DialogClickListener(3));
                        alertDialog.show();
                    } else {
                        Log.i("Pearl_DashBoardViewAdapter", "requestConnectToDevice() : BluetoothManager is ready");
                        try {
                            // Failures are only logged, with the address hidden; the progress
                            // stays as showConnecting left it.
                            DashboardHelper.requestConnect(deviceId);
                        } catch (Exception e2) {
                            e = e2;
                            sb = new StringBuilder("Connect device: ");
                            sb.append(AddressUtils.hideAddress(deviceId));
                            sb.append(" ");
                            sb.append(e);
                            Log.i("Pearl_DashBoardViewAdapter", sb.toString());
                        }
                    }
                } else {
                    if (connectionStatus == 2) {
                        sb = new StringBuilder("Disconnect device: ");
                        sb.append(AddressUtils.hideAddress(deviceId));
                        Log.i("Pearl_DashBoardViewAdapter", sb.toString());
                        try {
                            Log.i("Pearl_DashboardHelper", "requestDisconnect(" + AddressUtils.maskAddress(deviceId) + ")");

                            Context context2 = Application.instance;
                            String actionDisconnectRequest = "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST";
                            String permission = "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION";
                            DashboardHelper.sendDashboardBroadcast2(context2, deviceId, actionDisconnectRequest, permission);
                            // Recorded only after the broadcast call returns; if that call throws,
                            // the preference is left as it was.
                            AppHelper.putPreference("home_activity.disconnected_by_user", Boolean.TRUE, deviceId, false);
                        } catch (Exception e3) {
                            e = e3;
                            sb = new StringBuilder("Disconnect device: ");
                            sb.append(AddressUtils.hideAddress(deviceId));
                            sb.append(" ");
                            sb.append(e);
                            Log.i("Pearl_DashBoardViewAdapter", sb.toString());
                        }
                    }
                }
                return;

            default:
                Log.i("Pearl_DashBoardViewAdapter", "setOnClickListener() click on item " + holder.device.deviceName);
                ConnectedDevice connectedDevice = holder.device;

                if (connectedDevice != null) {
                    String currentAddress = AppUtils.getCurrentDeviceAddress();
                    // Same device: close the dashboard, otherwise switch to the selected one
                    if (AppUtils.isSameAddress(connectedDevice.deviceId, currentAddress)) {
                        holder.adapter.activity.finish();
                    } else {
                        DashboardAdapter dashboardAdapter2 = holder.adapter;
                        Activity activity = dashboardAdapter2.activity;
                        String currentAddress2 = AppUtils.getCurrentDeviceAddress();

                        // Switches from the current device to the clicked one, passing its id and
                        // name.
                        AppUtils.switchDevice(activity, currentAddress2, connectedDevice.deviceId, connectedDevice.deviceName);
                        Object notificationDefaults = NotificationDefaults.LOCK;
                        // Then the dashboard and the activities below it in its task with the same
                        // affinity are finished.
                        ActivityCompat.finishAffinity(dashboardAdapter2.activity);
                    }
                }
                return;
        }
    }
}

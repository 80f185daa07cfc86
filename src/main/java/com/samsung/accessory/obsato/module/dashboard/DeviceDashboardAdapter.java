/*
 * Shows paired devices as rows of a RecyclerView dashboard. Each row binds one DeviceDashboardData
 * to an icon, a name, a link button and, in mode 2, battery text and an optional update button.
 * updateDeviceLists fills the shown list and keeps the full list as a backup. In any mode other
 * than 2, only the first three rows are shown until the user expands, and showMoreLessDevice adds
 * or trims rows from the backup. ViewHolder is a non-static inner class, so every row reads and
 * toggles the same adapter-level isItemsExpanded flag and the same mOwner activity.
 */
package com.samsung.accessory.obsato.module.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import app.consent.ResultCallback;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import app.bluetooth3.BluetoothEnabler;
import app.battery.BatteryLevelManager;
import app.battery.BatteryStatus;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import braladex.android.util.Log;

/**
 * The adapter owns two lists: the shown list drives getItemCount and binding, while the backup
 * always holds every device from the last update.
 */
public class DeviceDashboardAdapter extends RecyclerView.Adapter<DeviceDashboardAdapter.ViewHolder> {
    private static final String TAG = "Pearl_DashBoardViewAdapter";

    //List for connected devices
    public List<DeviceDashboardData> deviceDashboardDataList;
    //Backup of the connected devices to collapsed/expand when click the expandButton
    public List<DeviceDashboardData> deviceDashboardDataListBackup;
    //Dashboard mode
    public int mMode = 2;
    /**
     * Used to inflate dialogs, resolve strings and colours, and to finish or launch from a row
     * click.
     */
    public Activity mOwner;
    /**
     * Shared by all rows; the expand button flips it before calling showMoreLessDevice, so that
     * method sees the new state.
     */
    public boolean isItemsExpanded = false;

    /**
     * The mode passed in replaces the field's default of 2 and decides how every row is laid out
     * and whether the list is capped.
     */
    public DeviceDashboardAdapter(Activity owner, int mode) {
        Log.i(TAG, "create mode " + mode);
        mOwner = owner;
        mMode = mode;
        deviceDashboardDataList = new ArrayList<>();
        deviceDashboardDataListBackup = new ArrayList<>();
    }

    //update device list to show
    public void updateDeviceLists(List<DeviceDashboardData> devices) {
        // Rebuilds both lists from scratch on each call, so duplicates or stale rows from a
        // previous update never remain; it does not notify the RecyclerView itself.
        Log.i(TAG, "updateDeviceLists() : size = " + devices.size() + " mode = " + mMode);

        deviceDashboardDataList.clear();
        if (mMode == 2) {
            deviceDashboardDataList.addAll(devices);
        } else {
            //show max 3 devices unless the list is expanded.
            int showSize = (devices.size() > 3) ? (isItemsExpanded) ? devices.size() : 3 : devices.size();
            Log.i(TAG, "updateDeviceLists() : size show = " + showSize);

            for (int idx = 0; idx < showSize; idx++) {
                deviceDashboardDataList.add(devices.get(idx));
            }
        }

        //backup list device to collapsed/expand.
        deviceDashboardDataListBackup.clear();
        // The backup keeps every device even when only three are shown, so expanding can append
        // the hidden ones without another update call.
        deviceDashboardDataListBackup.addAll(devices);
    }

    //Show more/less device
    public void showMoreLessDevice() {
        // Expects isItemsExpanded to be toggled already: false means collapse to three rows, true
        // means append the rest.
        if (!isItemsExpanded) {
            //show less
            Log.i(TAG, "showMoreLessDevice() : show less from " + deviceDashboardDataList.size() + " -> 3");
            int lastIdx = deviceDashboardDataList.size() - 1;
            // Removes from the end toward index 3, so indices of the rows still to be removed do
            // not shift; with 5 rows it removes index 4, then index 3.
            for (int index = lastIdx; index >= 3; index--) {
                deviceDashboardDataList.remove(index);
            }
        } else {
            Log.i(TAG, "showMoreLessDevice() : show more");
            //show more
            for (int index = 3; index < deviceDashboardDataListBackup.size(); index++) {
                // Appends backup entries from index 3 onward, which assumes the shown list
                // currently holds exactly the first three devices.
                deviceDashboardDataList.add(deviceDashboardDataListBackup.get(index));
            }
            Log.i(TAG, "showMoreLessDevice() : show more size: " + deviceDashboardDataList.size());
        }

        //Notify data changed to update UI
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout; all per-mode differences are applied later in
        // updateUI.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dashboard_connected_device_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the backup size, which is the total device count and not the shown count, so
        // updateUI can tell whether hidden rows exist.
        holder.updateUI(deviceDashboardDataList.get(position), this.mMode, position, deviceDashboardDataListBackup.size());
    }

    @Override
    public int getItemCount() {
        return deviceDashboardDataList.size();
    }

    /**
     * Maps the type returned by UhmFwUtil.getType for the device's fixed name to a drawable; types
     * 0 to 3 each have their own icon.
     */
    public int getDeviceDrawerIcon(String fixedName) {
        int type = UhmFwUtil.getType(fixedName);

        switch (type) {
            case 0:
                return R.drawable.home_device_watch;
            case 1:
                return R.drawable.home_device_fit;
            case 2:
                return R.drawable.home_device_buds_pro;
            case 3:
                return R.drawable.ic_buds3_main_right ;
            default:
                // Any other type, including an unrecognised name, falls back to this icon.
                return R.drawable.home_chooser_activity_list_ring;
        }
    }

    /**
     * Caches the row's views once, then rebinds them to a different device on each updateUI call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //UI component
        public View root;
        //Item list information
        public RelativeLayout itemList;
        public ImageView icon;
        public TextView title;
        public FlexboxLayout batteryLayout;
        public TextView batteryInfoText;
        public View divider;
        //Connection button
        public ImageView chooser;
        public SeslProgressBar progress;
        public ConstraintLayout layoutChooser;
        //Software Update UI
        public FrameLayout updateAvailableBtn;
        //Expand device button
        public FrameLayout expandButton;
        public RelativeLayout updateLayout;
        public RelativeLayout expandLayout;
        public TextView expandButtonText;

        //internal information.
        public DeviceDashboardData deviceDashboardData;
        /**
         * Copied from the adapter on each bind, so it always matches the adapter's current mode.
         */
        public int mMode;
        /**
         * Holds the pending Bluetooth enable request so that a second OK tap can cancel it before
         * starting a new one; the result callback clears it.
         */
        public BluetoothEnabler mBtManagerEnabler;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            itemList = root.findViewById(R.id.item_device_layout);
            icon = root.findViewById(R.id.item_device_icon);
            title = root.findViewById(R.id.item_device_desc);
            batteryLayout = root.findViewById(R.id.item_device_battery_info_layout);
            batteryInfoText = root.findViewById(R.id.item_device_battery_info_text);
            divider = root.findViewById(R.id.list_item_divider);
            chooser = root.findViewById(R.id.connection_btn);
            progress = root.findViewById(R.id.connection_progress);
            layoutChooser = root.findViewById(R.id.connection_button_layout);
            updateAvailableBtn = root.findViewById(R.id.item_device_update_button_layout);
            expandButton = root.findViewById(R.id.item_expand_button_layout);
            updateLayout = root.findViewById(R.id.item_update_layout);
            expandLayout = root.findViewById(R.id.item_show_more_layout);
            expandButtonText = root.findViewById(R.id.text_expand_button);
        }

        public void updateUI(DeviceDashboardData data, int mode, int position, int size) {
            // Views are recycled, so every branch explicitly sets the visibility of each optional
            // view it uses rather than relying on layout defaults.
            Log.i(TAG, "updateUI() device = " + data.getDeviceId() + " mode = " + mode + " pos = " + position + " total = " + size);
            mMode = mode;
            deviceDashboardData = data;
            String lastDeviceId = UhmFwUtil.getLastLaunchDeviceId();
            String currentDeviceId = data.getDeviceId();
            // A row counts as the current device when its id matches the last launched device id,
            // ignoring case; this drives the icon colour, the battery source, the update path and
            // the row click.
            boolean isCurrentDevice = Util.equalsIgnoreCase(currentDeviceId, lastDeviceId);

            //Set Icon image dashboard
            icon.setImageResource(getDeviceDrawerIcon(deviceDashboardData.fixedName));
            setDeviceIconColor(isCurrentDevice);

            //Set item title
            title.setText(TextUtils.isEmpty(deviceDashboardData.deviceName) ? deviceDashboardData.fixedName : deviceDashboardData.deviceName);
            // Mode 2 shows full detail rows: battery text, a possible update button and no expand
            // control.
            if (mMode == 2) {
                boolean isFotaAvailable = DashboardHelper.isFotaAvailableByDeviceId(Application.getContext(), deviceDashboardData.deviceId);
                expandLayout.setVisibility(View.GONE);
                updateAvailableBtn.setVisibility(View.GONE);
                // Hides the divider only under the final device; for example, with 4 devices the
                // rows at positions 0 to 2 get dividers and position 3 does not.
                divider.setVisibility(position < size - 1 ? View.VISIBLE : View.GONE);
                title.setAlpha(1.0f);
                setBatteryInfoState(isCurrentDevice);
                if (isFotaAvailable) {
                    setUpdateAvailableState();
                    //Set update click listener
                    setUpdateButtonListener(isCurrentDevice);
                }
            } else {
                // Every other mode shows dimmed titles with no battery or update info, plus an
                // expand/collapse control on one row.
                boolean isLastItem = false;
                updateAvailableBtn.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                batteryInfoText.setVisibility(View.GONE);
                title.setAlpha(0.4f);

                // The same button text is used on every row; it reads collapse while expanded and
                // expand while collapsed.
                String desc = mOwner.getString((isItemsExpanded) ? R.string.search_collapse_settings_search_desc
                        : R.string.search_expand_settings_search_desc);
                expandButtonText.setText(desc);

                // The control sits on the third row while collapsed and more than three devices
                // exist, or on the final row while expanded. For example, with 5 devices
                // collapsed, position 2 shows it; once expanded, position 4 does instead. With
                // exactly 3 devices it never appears.
                if (position == 2) {
                    isLastItem = (!isItemsExpanded && size != 3) ? true : false;
                } else if (position == size - 1) {
                    isLastItem = isItemsExpanded ? true : false;
                }

                // The row holding the expand control keeps its divider even when it is the final
                // row, which separates it from the control.
                divider.setVisibility((position < size - 1) || isLastItem ? View.VISIBLE : View.GONE);
                expandLayout.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
                //Show expand/collapsed for item 3th and last item list
                if (position == 2 || position == size - 1) {
                    // Only the third and final rows get this listener, since those are the only
                    // rows that can show the control.
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flipping the shared flag first is required, because
                            // showMoreLessDevice reads it to choose between trimming and
                            // appending.
                            isItemsExpanded = !isItemsExpanded;
                            expandLayout.setVisibility(isItemsExpanded ? View.GONE : View.VISIBLE);
                            showMoreLessDevice();
                        }
                    });
                }
            }
            // These run in both modes, so the link button and the row click always reflect the
            // newly bound device.
            setChooserState();
            setConnectButtonListener();
            loadPluginListener();
        }

        public void setDeviceIconColor(boolean isCurrentDevice) {
            int color = (isCurrentDevice) ? R.color.dashboard_current_device_color : R.color.dashboard_icon_color;
            int mColor = mOwner.getResources().getColor(color, null);
            icon.setColorFilter(mColor);
            // Connected devices are drawn fully opaque; any other connection state is dimmed to
            // 0.4.
            icon.setAlpha(deviceDashboardData.connectionStatus == DashboardHelper.ConnectionState.CONNECTED ? 1.0f : 0.4f);
        }

        public void setChooserState() {
            boolean isSupportDashboard = DashboardHelper.isSupportedDashboard(
                    Application.getContext(),
                    deviceDashboardData.packageName);
            // Devices whose package does not support the dashboard get no link button; INVISIBLE
            // keeps the row layout from shifting.
            if (!isSupportDashboard) {
                layoutChooser.setVisibility(View.INVISIBLE);
                Log.i(TAG, "setChooserState() NOT support Dashboard: connectionState: " + deviceDashboardData.connectionStatus);
                return;
            }

            int connectionState = deviceDashboardData.connectionStatus;
            Log.i(TAG, "setChooserState() support Dashboard " + BluetoothUtil.autoPrivateAddress(deviceDashboardData.deviceId) + ": connectionState: " + connectionState);
            // Any state other than connected or disconnected counts as in progress and shows the
            // spinner until the delayed restore.
            if (connectionState != DashboardHelper.ConnectionState.CONNECTED
                    && connectionState != DashboardHelper.ConnectionState.DISCONNECTED) {
                setProgressState();
            } else {
                layoutChooser.setVisibility(View.VISIBLE);
                chooser.setVisibility(View.VISIBLE);
                progress.setVisibility(View.INVISIBLE);
            }
            // Only connected shows the link-on icon, so in-progress states carry the link-off icon
            // beneath the spinner.
            int icon = (connectionState == DashboardHelper.ConnectionState.CONNECTED) ?
                    R.drawable.dashboard_ic_link_on : R.drawable.dashboard_ic_link_off;
            chooser.setImageResource(icon);
            // The button layout stays visible for connected, disconnected and in-progress rows of a
            // supported device.
            layoutChooser.setVisibility(View.VISIBLE);
        }

        /**
         * Swaps the link icon for a spinner; nothing cancels the restore, so it always reverts
         * after 10 seconds even if the state has not changed.
         */
        public void setProgressState() {
            chooser.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.VISIBLE);
            //Restore the connection button after 10s
            final Handler mHandler = new Handler(Looper.getMainLooper());
            // Posted to the main looper because view visibility must change on the UI thread; the
            // posted task keeps references to this holder's views.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chooser.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.INVISIBLE);
                }
            }, 10000);
        }

        public void setConnectButtonListener() {
            // The whole button layout is the touch target, not just the icon, so taps on the
            // spinner also land here.
            layoutChooser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Show loading progress for connection button
                    setProgressState();
                    //Get action: connect or disconnect.
                    String currentDeviceId = deviceDashboardData.getDeviceId();
                    // Reads the live status from DashboardHelper rather than the bound data, which
                    // may be stale since the last bind.
                    int deviceState = DashboardHelper.getConnectionStatusByDeviceId(root.getContext(),
                            currentDeviceId);

                    if (deviceState == DashboardHelper.ConnectionState.DISCONNECTED) {
                        // Connecting needs the adapter on, so the user is asked first; the connect
                        // request is made only after enabling succeeds.
                        if (!BluetoothUtil.isAdapterOn()) {
                            Log.i(TAG, "requestConnectToDevice() : BluetoothManager is NOT ready");

                            final AlertDialog.Builder builder = new AlertDialog.Builder(mOwner);
                            builder.setMessage(R.string.turn_on_bluetooth_q);
                            //Turn on Bluetooth, then connect
                            builder.setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancels a still-running enable request from an
                                            // earlier tap so only one callback can issue a
                                            // connect.
                                            if (mBtManagerEnabler != null) {
                                                mBtManagerEnabler.cancel();
                                            }
                                            mBtManagerEnabler = new BluetoothEnabler(new ResultCallback() {
                                                @Override
                                                public void onResult(String result) {
                                                    mBtManagerEnabler = null;
                                                    // A null result is treated as success; any other
                                                    // string is logged as the error and no connect is
                                                    // attempted.
                                                    if (result == null) {
                                                        try {
                                                            DashboardHelper.requestConnect(currentDeviceId);
                                                        } catch (Exception e) {
                                                            Log.i(TAG, "Connect device: " + BluetoothUtil.autoPrivateAddress(currentDeviceId) + " " + e);
                                                        }
                                                    } else {
                                                        Log.i(TAG, "Error: " + result);
                                                    }
                                                }
                                            });
                                            // The callback above runs only after this starts the
                                            // enable flow.
                                            mBtManagerEnabler.execute2();
                                        }
                                    });
                            //Dismiss the dialog
                            builder.setNegativeButton(android.R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Cancelling leaves the spinner shown until the
                                            // 10-second restore.
                                            dialog.cancel();
                                        }
                                    });
                            builder.show();
                        } else {
                            Log.i(TAG, "requestConnectToDevice() : BluetoothManager is ready");
                            // Connect and disconnect failures are only logged, so the UI relies on
                            // the spinner timeout and a later rebind to recover.
                            try {
                                DashboardHelper.requestConnect(currentDeviceId);
                            } catch (Exception e) {
                                Log.i(TAG, "Connect device: " + BluetoothUtil.autoPrivateAddress(currentDeviceId) + " " + e);
                            }
                        }
                    } else if (deviceState == DashboardHelper.ConnectionState.CONNECTED) {
                        // States other than connected and disconnected send no request, but the
                        // spinner was already shown by the tap.
                        Log.i(TAG, "Disconnect device: " + BluetoothUtil.autoPrivateAddress(currentDeviceId));
                        try {
                            DashboardHelper.requestDisconnect(currentDeviceId);
                        } catch (Exception e) {
                            Log.i(TAG, "Disconnect device: " + BluetoothUtil.autoPrivateAddress(currentDeviceId) + " " + e);
                        }
                    }
                }
            });
        }

        public void loadPluginListener() {
            // Set on the row body, separate from the link button, so tapping the row opens the
            // device rather than toggling the connection.
            itemList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "setOnClickListener() click on item " + deviceDashboardData.deviceName);
                    if (deviceDashboardData == null) {
                        return;
                    }
                    String lastDeviceId = UhmFwUtil.getLastLaunchDeviceId();
                    String currentDeviceId = deviceDashboardData.getDeviceId();

                    boolean isCurrentDevice = Util.equalsIgnoreCase(currentDeviceId, lastDeviceId);
                    // Tapping the device that is already the current one just closes the owner
                    // activity; any other device is launched through UhmFwUtil with both ids.
                    if (isCurrentDevice) {
                        mOwner.finish();
                    } else {
                        UhmFwUtil.handlePluginLaunch(mOwner, lastDeviceId,
                                currentDeviceId, deviceDashboardData.deviceName);
                    }
                }
            });
        }

        /**
         * The current device's battery comes from the core service's earbud info; other devices
         * use BatteryLevelManager.
         */
        public void setBatteryInfoState(boolean isCurrentDevice) {
            if ( isCurrentDevice) {
                getCurrentDeviceBatteryInfo ();
            } else {
                getPluginDeviceBatteryInfo ();
            }
        }

        /**
         * Builds a single line from left, right and case levels, treating 0 or below as unknown
         * and omitting it.
         */
        public void getCurrentDeviceBatteryInfo() {
            Log.i(TAG, "getCurrentDeviceBatteryInfo " + deviceDashboardData.deviceId);
            EarBudsInfoMain ebInfo = Application.getCoreService().getEarBudsInfo();
            String battery = "";
            Locale lang = Util.getLocale();
            // A positive combined level wins and is shown once for both sides; for example,
            // batteryI 0, batteryL 80 and batteryR 75 give "L 80% • R 75%".
            if (ebInfo.batteryI > 0) {
                battery += String.format(lang, "L \u2022 R %d%%", ebInfo.batteryI);
            } else if (ebInfo.batteryL > 0 && ebInfo.batteryR > 0) {
                battery += String.format(lang, "L %d%%", ebInfo.batteryL);
                battery += " \u2022 ";
                battery += String.format(lang, "R %d%%", ebInfo.batteryR);
            } else if (ebInfo.batteryL > 0) {
                battery += String.format(lang, "L %d%%",	ebInfo.batteryL);
            } else if (ebInfo.batteryR > 0) {
                battery += String.format(lang, "R %d%%",	ebInfo.batteryR);
            }
            // The case level is appended when either bud's placement value is 3 or more, with a
            // space only if text already exists.
            if (ebInfo.placementL >= 3 || ebInfo.placementR >= 3) {
                if (!TextUtils.isEmpty(battery)) {
                    battery += " ";
                }
                battery += String.format(lang, Application.getContext().getString(R.string.case_version)
                        + " %d%%" , ebInfo.batteryCase);
            }
            // Shown even when all levels are unknown, in which case the text is empty.
            batteryInfoText.setVisibility(View.VISIBLE);
            batteryInfoText.setText(battery);
        }

        /**
         * Uses the status text stored for this device id; with no stored status the battery line
         * is hidden.
         */
        public void getPluginDeviceBatteryInfo() {
            Log.i(TAG, "getPluginDeviceBatteryInfo " + BluetoothUtil.privateAddress(deviceDashboardData.deviceId));
            BatteryStatus batteryLevel = BatteryLevelManager.getBatteryStatus(deviceDashboardData.deviceId);
            if(batteryLevel != null) {
                Log.i(TAG, "getPluginDeviceBatteryInfo " + BluetoothUtil.privateAddress(deviceDashboardData.deviceId) + " battery: " + batteryLevel.getStatusText());
                batteryInfoText.setVisibility(View.VISIBLE);
                batteryInfoText.setText(batteryLevel.getStatusText());
            } else {
                batteryInfoText.setVisibility(View.GONE);
            }
        }

        /**
         * Only shows views; updateUI hides updateAvailableBtn again on each rebind before this may
         * be called.
         */
        public final void setUpdateAvailableState() {
            updateLayout.setVisibility(View.VISIBLE);
            updateAvailableBtn.setVisibility(View.VISIBLE);
        }

        /**
         * The current device is updated through FotaProviderEventHandler; other devices go through
         * DashboardHelper, and only if their package supports the dashboard.
         */
        public final void setUpdateButtonListener(boolean isCurrentDevice) {
            updateAvailableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClickUpdateAvailableBtn onclick");
                    if (isCurrentDevice) {
                        FotaProviderEventHandler.softwareUpdate(Application.getContext());
                    } else if (DashboardHelper.isSupportedDashboard(
                            Application.getContext(),
                            deviceDashboardData.packageName)) {
                        // Unsupported non-current devices fall through both branches, so the tap
                        // does nothing.
                        DashboardHelper.requestSoftwareUpdate(
                                Application.getContext(), deviceDashboardData.deviceId);
                    }
                }
            });
        }
    }
}

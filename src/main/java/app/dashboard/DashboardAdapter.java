/*
 * RecyclerView adapter for the dashboard device list in two modes. updateDeviceLists2 copies an
 * incoming list into allDevices and fills visibleDevices with the rows to bind: mode 2 takes every
 * device, and any other mode takes at most three until expanded is true. onBindViewHolder then
 * fills each DeviceViewHolder, in mode 2 with icon, name, firmware update button and battery text,
 * otherwise with the expand or collapse control. In both modes it also sets the connection button
 * and the click listeners bound to the holder.
 */
package app.dashboard;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;

import app.battery.BatteryLevelManager;
import app.battery.BatteryStatus;
import app.consent.AddressUtils;
import app.core.CommonHelpers;
import app.search2.ActionClickListener;
import dashboard.DashboardHelper;
import logutil.LogUtil;
import res.ColorIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringRes;
import app.device.DeviceSettings;
import text.StringUtils;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class DashboardAdapter extends RecyclerView.Adapter {
    /**
     * 2 means the full list; any other value is the collapsible list. The constructor's initial 2
     * is always overwritten by its argument.
     */
    public int mode;
    public final Activity activity;
    /**
     * Changing it alters the visible rows only on the next updateDeviceLists2 call; binding also
     * reads it for the button label and the show-more row.
     */
    public boolean expanded;
    /**
     * Rows actually bound; getItemCount returns its size.
     */
    public final ArrayList visibleDevices;
    /**
     * Whole latest list in every mode; binding uses its size for dividers and the show-more row.
     */
    public final ArrayList allDevices;
    /**
     * This flag is static, so every adapter instance shares it. This class only ever sets it to
     * true. Plugin rows without a battery status hide the battery text regardless of it.
     */
    public static boolean batteryInfoShown = false;

    public DashboardAdapter(Activity activity, int mode) {
        this.mode = 2;
        this.expanded = false;
        LogUtil.logWithValue("create mode ", mode, "Pearl_DashBoardViewAdapter");
        this.activity = activity;
        this.mode = mode;
        this.visibleDevices = new ArrayList();
        this.allDevices = new ArrayList();
    }

    /**
     * Replaces both lists from devices but calls no notify method, so the RecyclerView sees the
     * change only once the caller notifies it.
     */
    public final void updateDeviceLists2(ArrayList devices) {
        int size = devices.size();
        int currentMode = this.mode;
        Log.i("Pearl_DashBoardViewAdapter", "updateDeviceLists() : size = " + size + " mode = " + currentMode);
        ArrayList visible = this.visibleDevices;
        visible.clear();
        if (currentMode == 2) {
            visible.addAll(devices);
        } else {
            // Only the first three devices are shown until the list is expanded
            int totalSize = devices.size();
            // With 5 devices this gives 3 when collapsed and 5 when expanded; with 2 devices it
            // gives 2 either way.
            int showCount = 3;
            if (totalSize <= 3) {
                showCount = devices.size();
            } else if (this.expanded) {
                showCount = devices.size();
            }
            LogUtil.logWithValue("updateDeviceLists() : size show = ", showCount, "Pearl_DashBoardViewAdapter");
            for (int index = 0; index < showCount; index++) {
                // In this mode each element is cast, so an element that is not a ConnectedDevice
                // throws ClassCastException here; mode 2 defers that to binding.
                visible.add((ConnectedDevice) devices.get(index));
            }
        }
        ArrayList all = this.allDevices;
        all.clear();
        all.addAll(devices);
    }

    @Override
    public final int getItemCount() {
        return this.visibleDevices.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // One layout serves every row; attachToRoot is false because the RecyclerView adds the
        // view itself.
        return new DeviceViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.layout_dashboard_connected_device_item, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int iconRes;
        int showMore;
        String batteryText;
        int fotaAvailable;
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        ConnectedDevice connectedDevice = (ConnectedDevice) this.visibleDevices.get(position);
        // size counts allDevices, not bound rows: collapsed with 5 devices, positions 0 to 2 are
        // bound while size is 5.
        int size = this.allDevices.size();
        String deviceId = connectedDevice.deviceId;
        int currentMode = this.mode;
        Log.i("Pearl_DashBoardViewAdapter", "updateUI() device = " + deviceId + " mode = " + currentMode + " pos = " + position + " total = " + size);
        // The holder keeps the device, and the lines below read it back through holder.device.
        holder.mode = currentMode;
        holder.device = connectedDevice;
        String currentDeviceId = AppUtils.getCurrentDeviceId();
        boolean isCurrent = AppUtils.isSameDeviceId(connectedDevice.deviceId, currentDeviceId);
        String aliasName = holder.device.aliasName;
        DashboardAdapter dashboardAdapter = holder.adapter;
        // Limited mode always uses the buds icon; otherwise getDeviceType on the alias name picks
        // one, and any type outside 0 to 3 gets the ring icon.
        if (AppUtils.isLimitedMode()) {
            iconRes = DrawableIds.home_device_buds_pro;
        } else {
            int deviceType = AppUtils.getDeviceType(aliasName);
            if (deviceType == 0) {
                iconRes = DrawableIds.home_device_watch;
            } else if (deviceType == 1) {
                iconRes = DrawableIds.home_device_fit;
            } else if (deviceType == 2) {
                iconRes = DrawableIds.home_device_buds_pro;
            } else if (deviceType == 3) {
                iconRes = DrawableIds.ic_buds3_main_left;
            } else {
                iconRes = DrawableIds.home_chooser_activity_list_ring;
            }
        }
        ImageView imageView = holder.icon;
        imageView.setImageResource(iconRes);
        int colorRes = ColorIds.dashboard_icon_color;
        if (isCurrent) {
            colorRes = ColorIds.dashboard_current_device_color;
        }
        Activity activity = dashboardAdapter.activity;
        imageView.setColorFilter(activity.getResources().getColor(colorRes, null));
        // The current device gets its own tint, and the icon is fully opaque only for
        // connectionStatus 2, dimmed to 0.4 otherwise.
        imageView.setAlpha(holder.device.connectionStatus == 2 ? 1.0f : 0.4f);
        String deviceName = connectedDevice.deviceName;
        // Falls back to aliasName when deviceName is null or empty.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = connectedDevice.aliasName;
        }
        TextView textView = holder.descText;
        textView.setText(deviceName);
        int holderMode = holder.mode;
        View divider = holder.divider;
        View showMoreLayout = holder.showMoreLayout;
        TextView batteryInfoText = holder.batteryInfoText;
        View updateButtonLayout = holder.updateButtonLayout;
        // Visibility values are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. The update views
        // are reset to gone first, so a reused holder starts without an update button.
        if (holderMode == 2) {
            showMoreLayout.setVisibility(8);
            updateButtonLayout.setVisibility(8);
            holder.updateLayout.setVisibility(8);
            // Only the last entry of allDevices drops its divider: with 4 devices, that is
            // position 3.
            divider.setVisibility(position >= size - 1 ? 8 : 0);
            textView.setAlpha(1.0f);
            if (!AppUtils.isLimitedMode()) {
                Application application = Application.instance;
                String fotaDeviceId = holder.device.deviceId;
                Log.i("Pearl_DashboardHelper", "isFotaAvailableByDeviceId() : " + AddressUtils.toLogString(fotaDeviceId));
                // Fetches a fresh record by id rather than using
                // connectedDevice.fotaUpdateAvailable; only the first match counts, and no match
                // means no update.
                ArrayList devices = DashboardHelper.getDeviceByDeviceId(application, fotaDeviceId);
                if (!devices.isEmpty()) {
                    int fotaUpdateAvailable = ((ConnectedDevice) devices.get(0)).fotaUpdateAvailable;
                    StringBuilder sb = new StringBuilder("isFotaAvailableByDeviceId() : ");
                    sb.append(AddressUtils.toLogString(fotaDeviceId));
                    sb.append(" - ");
                    sb.append(fotaUpdateAvailable == 1 ? "AVAILABLE" : "NOT_AVAILABLE");
                    Log.i("Pearl_DashboardHelper", sb.toString());
                    fotaAvailable = fotaUpdateAvailable == 1 ? 1 : 0;
                } else {
                    fotaAvailable = 0;
                }
                // Only a value of exactly 1 shows the update button, whose listener gets the
                // holder and the isCurrent flag.
                if (fotaAvailable != 0) {
                    holder.updateLayout.setVisibility(0);
                    updateButtonLayout.setVisibility(0);
                    updateButtonLayout.setOnClickListener(new ActionClickListener(1, holder, isCurrent));
                }
            }
            if (isCurrent) {
                Log.i("Pearl_DashBoardViewAdapter", "getCurrentDeviceBatteryInfo " + holder.device.deviceId);
                DeviceSettings deviceSettings = Application.coreService.deviceSettings;
                Locale locale = AppUtils.getLocale();
                int batteryCombined = deviceSettings.batteryCombined;
                // The combined level wins: 80 gives "L • R 80%". Otherwise left 60 and right 70
                // give "L 60% • R 70%", a single positive side gives only that side, and none
                // gives an empty string.
                if (batteryCombined > 0) {
                    batteryText = "" + String.format(locale, "L \u2022 R %d%%", Integer.valueOf(deviceSettings.batteryCombined));
                } else {
                    int batteryLeft = deviceSettings.batteryLeft;
                    if (batteryLeft <= 0 || deviceSettings.batteryRight <= 0) {
                        if (batteryLeft > 0) {
                            batteryText = "" + String.format(locale, "L %d%%", Integer.valueOf(deviceSettings.batteryLeft));
                        } else {
                            int batteryRight = deviceSettings.batteryRight;
                            if (batteryRight > 0) {
                                batteryText = "" + String.format(locale, "R %d%%", Integer.valueOf(deviceSettings.batteryRight));
                            } else {
                                batteryText = "";
                            }
                        }
                    } else {
                        batteryText = StringUtils.concat("" + String.format(locale, "L %d%%", Integer.valueOf(deviceSettings.batteryLeft)), " \u2022 ");
                        batteryText = CommonHelpers.startBuilder(batteryText).append(String.format(locale, "R %d%%", Integer.valueOf(deviceSettings.batteryRight))).toString();
                    }
                }
                // If either state is 3 or more, the case label and level follow after a space, for
                // example "L 60% • R 70% " then the label and " 40%"; with no earbud text, the
                // case part stands alone.
                if (deviceSettings.leftState >= 3 || deviceSettings.rightState >= 3) {
                    if (!TextUtils.isEmpty(batteryText)) {
                        batteryText = StringUtils.concat(batteryText, " ");
                    }
                    batteryText = CommonHelpers.startBuilder(batteryText).append(String.format(locale, Application.instance.getString(StringRes.case_version) + " %d%%", Integer.valueOf(deviceSettings.batteryCase))).toString();
                }
                // The current device shows the battery text even when it is empty.
                batteryInfoText.setVisibility(0);
                batteryInfoText.setText(batteryText);
            } else {
                Log.i("Pearl_DashBoardViewAdapter", "getPluginDeviceBatteryInfo " + AddressUtils.toLogString(holder.device.deviceId));
                // A null status hides the text.
                BatteryStatus batteryStatus = BatteryLevelManager.getBatteryStatus(holder.device.deviceId);
                if (batteryStatus != null) {
                    Log.i("Pearl_DashBoardViewAdapter", "getPluginDeviceBatteryInfo " + AddressUtils.toLogString(holder.device.deviceId) + " battery: " + batteryStatus.getStatusText());
                    batteryInfoText.setVisibility(0);
                    batteryInfoShown = true;
                    batteryInfoText.setText(batteryStatus.getStatusText());
                } else {
                    batteryInfoText.setVisibility(8);
                }
            }
        } else {
            // Collapsible mode: battery and update views are hidden, the name is dimmed, and the
            // row may carry the expand or collapse control.
            updateButtonLayout.setVisibility(8);
            holder.batteryInfoLayout.setVisibility(8);
            batteryInfoText.setVisibility(8);
            textView.setAlpha(0.4f);
            String string = dashboardAdapter.activity.getString(dashboardAdapter.expanded ? StringRes.search_collapse_settings_search_desc : StringRes.search_expand_settings_search_desc);
            holder.expandButtonText.setText(string);
            // Show-more lands on position 2 when collapsed with more than 3 devices, or on the
            // last row when expanded. With 5 devices: position 2 when collapsed, position 4 when
            // expanded. With exactly 3 devices, position 2 is also the last row, but the first
            // branch returns 0. With 2 devices and expanded set, position 1 shows it.
            if (position == 2) {
                showMore = (dashboardAdapter.expanded || size == 3) ? 0 : 1;
            } else if (position == size - 1) {
                showMore = dashboardAdapter.expanded ? 1 : 0;
            } else {
                showMore = 0;
            }
            // The divider is hidden only on the last row when that row has no show-more control.
            divider.setVisibility((position >= size - 1 && showMore == 0) ? 8 : 0);
            showMoreLayout.setVisibility(showMore != 0 ? 0 : 8);
            if (position == 2 || position == size - 1) {
                // Only rows 2 and size-1, where showMore can be 1, get the expand listener.
                holder.expandButtonLayout.setOnClickListener(new DeviceItemClickListener(holder, 0));
            }
        }
        // For a supported package, statuses 2 and 0 show the button and hide the progress, while
        // any other status shows the connecting state. The icon is link-on only for 2, and every
        // status but 2 then turns the whole layout invisible, so only a connected device ends with
        // a visible button.
        if (DashboardHelper.isSupportedDashboard2(Application.instance, holder.device.packageName)) {
            int connectionStatus = holder.device.connectionStatus;
            Log.i("Pearl_DashBoardViewAdapter", "setChooserState() support Dashboard " + AddressUtils.toDebugString(holder.device.deviceId) + ": connectionState: " + connectionStatus);
            ImageView connectionButton = holder.connectionButton;
            if (connectionStatus == 2 || connectionStatus == 0) {
                holder.connectionButtonLayout.setVisibility(0);
                connectionButton.setVisibility(0);
                holder.connectionProgress.setVisibility(4);
            } else {
                holder.showConnecting();
            }
            connectionButton.setImageResource(connectionStatus == 2 ? DrawableIds.dashboard_ic_link_on : DrawableIds.dashboard_ic_link_off);
            if (connectionStatus != 2) {
                holder.connectionButtonLayout.setVisibility(4);
            }
        } else {
            // Unsupported packages never show the connection button.
            holder.connectionButtonLayout.setVisibility(4);
            LogUtil.logWithValue("setChooserState() NOT support Dashboard: connectionState: ", holder.device.connectionStatus, "Pearl_DashBoardViewAdapter");
        }
        if (!AppUtils.isLimitedMode()) {
            // The connection listener is attached only outside limited mode; the whole row gets
            // its own listener in every mode.
            holder.connectionButtonLayout.setOnClickListener(new DeviceItemClickListener(holder, 1));
        }
        holder.deviceLayout.setOnClickListener(new DeviceItemClickListener(holder, 2));
    }
}

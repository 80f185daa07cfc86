/*
 * Holds one dashboard row. The constructor looks up every child view once by id, and click
 * listeners then reach the row's views, its device and the shared adapter through this holder.
 * showConnecting swaps the connection button for a progress bar and schedules a follow-up on the
 * main thread. The holder also keeps the Bluetooth enabler started for this row, so a second
 * request can cancel the first.
 */
package app.dashboard;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.f_2;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth3.BluetoothEnabler;

import com.google.android.flexbox.FlexboxLayout;

import res.IdRes;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by every row; click listeners edit its lists and use its activity.
     */
    public final DashboardAdapter adapter;
    /**
     * The same view passed to the superclass, also kept as a field of this class.
     */
    public final View itemView;
    public final RelativeLayout deviceLayout;
    public final ImageView icon;
    public final TextView descText;
    public final FlexboxLayout batteryInfoLayout;
    public final TextView batteryInfoText;
    public final View divider;
    public final ImageView connectionButton;
    public final SeslProgressBar connectionProgress;
    public final ConstraintLayout connectionButtonLayout;
    public final FrameLayout updateButtonLayout;
    public final FrameLayout expandButtonLayout;
    public final RelativeLayout updateLayout;
    public final RelativeLayout showMoreLayout;
    public final TextView expandButtonText;
    /**
     * Set by the dialog's OK handler while Bluetooth is being turned on, cancelled there on a
     * repeat tap and cleared by the response callback.
     */
    public BluetoothEnabler bluetoothEnabler;
    /**
     * device and mode (the adapter's list mode) are assigned outside the constructor and stay null
     * and 0 until then.
     */
    public ConnectedDevice device;
    public int mode;

    /**
     * findViewById returns null for an id the layout lacks, so each field depends on the row
     * layout containing that id.
     */
    public DeviceViewHolder(DashboardAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        this.itemView = itemView;

        final int itemDeviceLayout = IdRes.item_device_layout;
        this.deviceLayout = itemView.findViewById(itemDeviceLayout);

        final int itemDeviceIcon = IdRes.item_device_icon;
        this.icon = itemView.findViewById(itemDeviceIcon);

        final int itemDeviceDesc = IdRes.item_device_desc;
        this.descText = itemView.findViewById(itemDeviceDesc);

        final int itemDeviceBatteryLayout = IdRes.item_device_battery_info_layout;
        this.batteryInfoLayout = itemView.findViewById(itemDeviceBatteryLayout);

        final int itemDeviceBatteryText = IdRes.item_device_battery_info_text;
        this.batteryInfoText = itemView.findViewById(itemDeviceBatteryText);

        final int listItemDivider = IdRes.list_item_divider;
        this.divider = itemView.findViewById(listItemDivider);

        final int connectionButtonId = IdRes.connection_btn;
        this.connectionButton = itemView.findViewById(connectionButtonId);

        final int connectionProgressId = IdRes.connection_progress;
        this.connectionProgress = itemView.findViewById(connectionProgressId);

        final int connectionButtonLayoutId = IdRes.connection_button_layout;
        this.connectionButtonLayout = itemView.findViewById(connectionButtonLayoutId);

        final int updateButtonLayoutId = IdRes.item_device_update_button_layout;
        this.updateButtonLayout = itemView.findViewById(updateButtonLayoutId);

        final int expandButtonLayoutId = IdRes.item_expand_button_layout;
        this.expandButtonLayout = itemView.findViewById(expandButtonLayoutId);

        this.updateLayout = itemView.findViewById(IdRes.item_update_layout);

        final int showMoreLayoutId = IdRes.item_show_more_layout;
        this.showMoreLayout = itemView.findViewById(showMoreLayoutId);

        this.expandButtonText = itemView.findViewById(IdRes.text_expand_button);
    }

    // Shows the connecting progress and schedules a reset after a timeout
    public final void showConnecting() {
        // INVISIBLE, not GONE, keeps the button's space in the layout while the progress shows.
        connectionButton.setVisibility(View.INVISIBLE);
        connectionProgress.setVisibility(View.VISIBLE);

        // Posted to the main Looper so the follow-up runs on the UI thread whichever thread calls;
        // it runs 10000 ms later, and each call posts one more.
        new Handler(Looper.getMainLooper()).postDelayed(new f_2(29, this), 10000);
    }
}

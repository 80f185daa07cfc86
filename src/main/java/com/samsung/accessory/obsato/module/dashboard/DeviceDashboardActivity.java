/*
 * Shows the user's registered wearable devices as two lists, connected and disconnected, and
 * offers shortcuts to add a device, remove devices, open settings or launch the watch-manager
 * app's watch-face screen. updateDeviceList rebuilds both lists from the device database on every
 * resume and on each broadcast the receiver listens for. It also decides whether the watch-face
 * shortcut is shown. The receiver is registered in onCreate and unregistered in onDestroy, so
 * refreshes only happen while the activity exists. The list fields and both adapters are created
 * in onCreate before the receiver is registered, so a refresh always finds them set.
 */
package com.samsung.accessory.obsato.module.dashboard;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.home.GalaxyWearableSettingActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import braladex.android.util.Log;

public class DeviceDashboardActivity extends AppCompatActivity {
    private static final String TAG = "Pearl_DashBoardActivity";

    public RecyclerView mConnectedRecyclerViewList;
    public RecyclerView mDisconnectedRecyclerView;

    public List<DeviceDashboardData> listDevicesConnected;
    public List<DeviceDashboardData> listDevicesDisconnected;
    public DeviceDashboardAdapter adapterDeviceConnected;
    public DeviceDashboardAdapter adapterDeviceDisconnected;

    public Context mContext;
    public Activity mActivity;

    public ImageView imageAddDevice;
    public FrameLayout mTryWatchFace;
    public boolean isHideTryWatchShow = false;

    /**
     * Builds the two RecyclerViews, each with its own vertical LinearLayoutManager and adapter,
     * wires the click handlers and starts listening for broadcasts. The receiver is registered
     * last because its refresh path uses the lists, adapters and mTryWatchFace assigned above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;

        setContentView(R.layout.activity_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        imageAddDevice = findViewById(R.id.image_device_add);

        mConnectedRecyclerViewList = findViewById(R.id.dashboard_recycler_view);
        mDisconnectedRecyclerView = findViewById(R.id.dashboard_disconnected_recycler_view);

        listDevicesConnected = new ArrayList<>();
        listDevicesDisconnected = new ArrayList<>();

        adapterDeviceConnected = new DeviceDashboardAdapter(mActivity, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mConnectedRecyclerViewList.setLayoutManager(layoutManager);
        mConnectedRecyclerViewList.setAdapter(adapterDeviceConnected);

        adapterDeviceDisconnected = new DeviceDashboardAdapter(mActivity, 1);
        LinearLayoutManager disconnectedRecyclerViewManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mDisconnectedRecyclerView.setLayoutManager(disconnectedRecyclerViewManager);
        mDisconnectedRecyclerView.setAdapter(adapterDeviceDisconnected);

        imageAddDevice.setOnClickListener(view -> UhmFwUtil.startNewDeviceActivity(this, true));

        // On tablets the whole watch-face section is hidden here, independently of the per-refresh
        // visibility set on mTryWatchFace.
        if (Util.isTablet()) {
            findViewById(R.id.try_galaxy_watch_face_layout).setVisibility(View.GONE);
        }

        mTryWatchFace = findViewById(R.id.try_galaxy_watch_face_button_layout);

        mTryWatchFace.setOnClickListener(view -> startExploreWatchFaceManager());

        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    /**
     * Unregisters with the same context and receiver instance used in onCreate, ending the
     * refreshes started there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    /**
     * Any one of the listed connection, status, battery, alias or database actions triggers a full
     * list rebuild rather than an update of a single entry.
     */
    public final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
            filter.addAction(BluetoothDevice.ACTION_ALIAS_CHANGED);
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
            filter.addAction("com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
            filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
            filter.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive() : " + intent.getAction());

            // The battery action only adds a log line with the masked device address and then
            // falls through, with no break, into the shared refresh. Any other action does
            // nothing.
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED":
                    Log.i(TAG, "onReceive() : ACTION_PLUGIN_BATTERY_LEVEL_UPDATED : address=" + BluetoothUtil.privateAddress(intent.getStringExtra("device_address")));
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                case BluetoothDevice.ACTION_ALIAS_CHANGED:
                case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED":
                    updateDeviceList();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Refreshing on every resume keeps the lists current even for changes broadcast while the
     * activity was not in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateDeviceList();

        setShowBadge();
    }

    public final void setShowBadge() {
    }

    /**
     * Looks among launcher activities for a package whose name contains the watch-manager package
     * name and launches that package's plugin entry activity with extras that request the
     * watch-face screen.
     */
    public final void startExploreWatchFaceManager() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pm = getApplicationContext().getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        String packageName = "com.samsung.android.app.watchmanager";

        // When the query returns no launcher activities, this block is skipped and packageName
        // keeps the default watch-manager name set above.
        if (resolveInfos.size() > 0) {
            boolean found = false;
            for (ResolveInfo info : resolveInfos) {
                // Packages without a usable activityInfo or applicationInfo only log and move on
                // to the next entry. packageName is overwritten on each pass, which is why the
                // found flag decides the final value.
                try {
                    packageName = info.activityInfo.applicationInfo.packageName;

                    if (!TextUtils.isEmpty(packageName) && packageName.contains("com.samsung.android.app.watchmanager")) {
                        found = true;
                        break;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "startExploreWatchFaceManager get tUhm package name fail e=" + e);
                }
            }
            // No watch manager among the launchers: fall back to an empty package
            if (!found) {
                packageName = "";
            }
        }

        intent.setClassName(packageName, "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
        intent.putExtra("isFromPlugin", true);
        intent.putExtra("launchGWFragment", "isWatchfaceExperience");
        // The activity is started from the application context rather than from this activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for the launch to be allowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A failed launch is only logged, so tapping the shortcut does nothing visible in that
        // case.
        try {
            Application.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.i(TAG, "startExploreWatchFaceManager start activity e=" + e);
        }
    }

    /**
     * Rebuilds both lists from scratch on each call: clearing first keeps repeated broadcasts from
     * piling up duplicates. The hide flag is also reset, so it reflects only the devices in the
     * current database result.
     */
    public final void updateDeviceList() {
        Log.i(TAG, "" + "updateDeviceList()");
        isHideTryWatchShow = false;
        listDevicesConnected.clear();
        listDevicesDisconnected.clear();

        // Devices from DB
        List<DeviceRegistryData> devicesFromDB = Application.getUhmDatabase().getDeviceListDashboard();
        for (int index = 0; index < devicesFromDB.size(); index++) {
            DeviceRegistryData deviceFromDB = devicesFromDB.get(index);
            DeviceDashboardData deviceData = new DeviceDashboardData(deviceFromDB);

            String deviceName = deviceFromDB.deviceFixedName;

            // If any device's fixed name maps to type 0 through UhmFwUtil.getType, the watch-face
            // shortcut is hidden at the end of this method.
            if (UhmFwUtil.getType(deviceName) == 0) {
                isHideTryWatchShow = true;
            }

            // Devices whose package DashboardHelper supports get their live status queried by
            // device id. Any other device keeps the status stored with its database record. The
            // chosen value is written back so the adapters see it.
            int connectionStatus;
            if (DashboardHelper.isSupportedDashboard(Application.getContext(), deviceData.packageName)) {
                connectionStatus = DashboardHelper.getConnectionStatusByDeviceId(mContext, deviceData.deviceId);
            } else {
                connectionStatus = deviceData.connectionStatus;
            }
            deviceData.connectionStatus = connectionStatus;

            if (connectionStatus == DashboardHelper.ConnectionState.CONNECTED) {
                // Duplicate checks rely on DeviceDashboardData's equality. The pairing time is
                // looked up only for connected devices, so disconnected entries keep whatever
                // pairing time their DeviceDashboardData already holds.
                if (!listDevicesConnected.contains(deviceData)) {
                    long pairingTime = DashboardHelper.getPairingTimeByDeviceId(this, deviceData.deviceId);
                    deviceData.setPairingTime(pairingTime);
                    listDevicesConnected.add(deviceData);
                }
                // Each device lands in exactly one list: connected devices skip the disconnected
                // branch below.
                continue;
            }

            if (!listDevicesDisconnected.contains(deviceData)) {
                listDevicesDisconnected.add(deviceData);
            }
        }

        // Both lists sort ascending by pairing time, so older pairings come first; for example,
        // times 300 and 100 end up ordered 100 then 300.
        listDevicesConnected.sort(new Comparator<DeviceDashboardData>() {
            @Override
            public int compare(DeviceDashboardData deviceData1, DeviceDashboardData deviceData2) {
                return Long.compare(deviceData1.getPairingTime(), deviceData2.getPairingTime());
            }
        });
        listDevicesDisconnected.sort(new Comparator<DeviceDashboardData>() {
            @Override
            public int compare(DeviceDashboardData deviceData1, DeviceDashboardData deviceData2) {
                return Long.compare(deviceData1.getPairingTime(), deviceData2.getPairingTime());
            }
        });

        Log.i(TAG, "" + "updateDeviceList() connected size: " + listDevicesConnected.size() + " disconnected size: " + listDevicesDisconnected.size());
        // Each adapter receives its fresh list and is then told the whole data set changed,
        // because entries may have moved between the two lists in any way.
        adapterDeviceConnected.updateDeviceLists(listDevicesConnected);
        adapterDeviceConnected.notifyDataSetChanged();

        adapterDeviceDisconnected.updateDeviceLists(listDevicesDisconnected);
        adapterDeviceDisconnected.notifyDataSetChanged();

        mTryWatchFace.setVisibility(isHideTryWatchShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Item ids 1 and 2 added here are the ids onOptionsItemSelected checks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.remove_devices);
        menu.add(0, 2, 0, R.string.menu_settings);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item 1 sends two analytics events before opening device management. Every other selected
        // id, including 2, opens the settings activity.
        if (item.getItemId() == 1) {
            SamsungAnalyticsUtil.sendEvent("1111", "250");
            SamsungAnalyticsUtil.sendEvent("DRAW0004", "250");

            UhmFwUtil.startManageDevices(this, true);
        } else {
            Intent intentSetting = new Intent(this, GalaxyWearableSettingActivity.class);
            startActivity(intentSetting);
        }

        return super.onOptionsItemSelected(item);
    }
}

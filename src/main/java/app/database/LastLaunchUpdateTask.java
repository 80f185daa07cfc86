/*
 * Performs one of several registry or cache jobs, chosen by the action code, as a Runnable. Action
 * 0 moves the last-launch flag to the current device's registry row. It then copies that row's
 * data to the dashboard when allowed, and broadcasts a dashboard update. Actions 1 and 2 and any
 * other value call BluetoothCacheReset.resetAll, reloadAll and syncAll respectively. Only action 0
 * uses the controller, for its context.
 */
package app.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import util.AppUtils;
import app.consent.AddressUtils;
import dashboard.DashboardHelper;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import registry.DeviceRegistryContract;

import java.util.ArrayList;
import java.util.Iterator;

public final class LastLaunchUpdateTask implements Runnable {
    public final int action;
    public final BluetoothCacheReset controller;


    public LastLaunchUpdateTask(BluetoothCacheReset controller, int i) {
        this.action = i;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int i = this.action;
        BluetoothCacheReset controller = this.controller;
        switch (i) {
            case 0:
                String s = AppUtils.getCurrentDeviceAddress();
                try {
                    ContentResolver contentResolver = Application.instance.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    // Clearing every flagged row before setting the current one keeps the flag off
                    // all other addresses; if the current address has no row, no row ends up
                    // flagged.
                    contentValues.put("last_launch", (Integer) 0);
                    Uri uri = DeviceRegistryContract.CONTENT_URI;
                    Log.i("Pearl_UhmDatabase", "updateLastLaunchFlag() LAST_LAUNCH = 0 : count=" + contentResolver.update(uri, contentValues, "last_launch = 1", null));
                    contentValues.put("last_launch", (Integer) 1);
                    int update = contentResolver.update(uri, contentValues, "bt_id = ?", new String[]{s});
                    // The copy step runs only when the current address really had a row to flag:
                    // for example, update returns 1 for a registered device and 0 for an unknown
                    // one.
                    if (update > 0) {
                        ArrayList arrayList = BluetoothCacheReset.getDeviceRegistryDataList(s);
                        Log.i("Pearl_UhmDatabase", "updateLastLaunchFlag copyDataFromOldProvider size: " + arrayList.size());
                        if (arrayList.size() > 0) {
                            Iterator it = arrayList.iterator();
                            // Only the first entry flagged as last launched is copied.
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                DeviceRegistryData next = (DeviceRegistryData) it.next();
                                if (next.lastLaunch.intValue() == 1) {
                                    Log.i("Pearl_UhmDatabase", "updateLastLaunchFlag copyDataFromOldProvider deviceRegistryData.connected: " + next.connected);
                                    // The copy is skipped when AppUtils.shouldSkipDashboardCopy()
                                    // says so, but the loop still stops at this entry.
                                    if (!AppUtils.shouldSkipDashboardCopy()) {
                                        DashboardHelper.copyDataFromOldProvider2(Application.instance, next);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    Log.i("Pearl_UhmDatabase", "updateLastLaunchFlag(" + AddressUtils.maskAddress(s) + ") LAST_LAUNCH = 1 : count=" + update);
                    // Sent even when no row was flagged, since the clearing step may still have
                    // changed rows.
                    BluetoothCacheReset.notifyDataChanged("updateLastLaunchDevice(" + AddressUtils.maskAddress(s) + ")");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Pearl_UhmDatabase", "updateLastLaunchFlag(" + AddressUtils.maskAddress(s) + ") : failed !!!");
                } catch (Throwable th) {
                    Log.i("Pearl_UhmDatabase", "updateLastLaunchFlag() : Exception : " + th);
                }
                // Sent after the try block, so the dashboard is told to refresh whether the
                // registry update succeeded, failed or found no row.
                AppUtils.sendBroadcast(controller.context, new Intent("com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS"));
                return;
            case 1:
                BluetoothCacheReset.resetAll();
                return;
            case 2:
                BluetoothCacheReset.reloadAll();
                return;
            default:
                BluetoothCacheReset.syncAll();
                return;
        }
    }
}

/*
 * Runs one of two jobs, chosen by the constructor that built the task. The Intent constructor sets
 * kind 0. doWork then acts on a FOTA manager broadcast: it stores the last check time or the
 * update-available flag, syncs the dashboard row and may tell the device over SPP whether a
 * background update is needed. The device constructor sets kind 1. doWork then opens an insecure
 * RFCOMM link on the owning SppConnectionManager, stores the socket and streams on it and starts a
 * read thread. payload and owner are cast by kind, so they must match the constructor used.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import app.consent.AddressUtils;
import app.consent.LoggedTask;
import app.core.CommonHelpers;
import app.dashboard.ConnectedDevice;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import app.fota.FotaRequestController;
import app.listeners.AppHelper;
import logging.AppLog;
import logutil.LogUtil;
import app.message.SingleOptionMessage;
import app.noise.BudsLogWriter;
import util.AppUtils;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.service.FotaManager;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import dashboard.DashboardHelper;

import java.util.ArrayList;

/**
 * Handles a FOTA manager broadcast (kind 0) or connects the SPP socket to a device (any other kind).
 */
public final class FotaMessageTask extends LoggedTask {
    /**
     * 0 for a broadcast, 1 for a connect; doWork treats any value other than 0 as a connect.
     */
    public final int kind;
    /**
     * An Intent for kind 0 or a BluetoothDevice for kind 1, cast in doWork without a type check.
     */
    public final Parcelable payload;
    /**
     * The FotaManager for kind 0, whose mContext is used for the dashboard lookup, or the
     * SppConnectionManager for kind 1.
     */
    public final Object owner;

    public FotaMessageTask(Intent intent, FotaManager manager) {
        super();
        this.kind = 0;
        this.payload = intent;
        this.owner = manager;
    }

    public FotaMessageTask(SppConnectionManager connectionManager, BluetoothDevice device) {
        super();
        this.kind = 1;
        this.owner = connectionManager;
        this.payload = device;
    }

    @Override
    public final void doWork() {
        switch (kind) {
            case 0: {
                Intent intent = (Intent) payload;
                // The action checks are chained, and an action matching none of them falls through
                // to the final break with no effect.
                if (AppHelper.equalsNullSafe(FotaManager.FOTA_CHECKED_DATE_UPDATE, intent.getAction())) {
                    AppLog.debug("Pearl_WorkerTask", "FOTA_CHECKED_DATE_UPDATE");
                    // A missing extra yields -1, which is then stored as the check time.
                    long longExtra = intent.getLongExtra("time", -1L);
                    AppLog.debug("Pearl_WorkerTask", "FOTA_CHECKED_DATE_UPDATE : time :" + longExtra);
                    AppLog.debug("Pearl_FotaUtil", "setLastSWVersionCheckTime(): " + longExtra);
                    AppHelper.putLongPreference("preference_device_sw_version.last_version_check_time", longExtra, AppUtils.getDeviceId(), false);
                    break;
                }
                else if (AppHelper.equalsNullSafe(FotaManager.UPDATE_IN_PROGRESS, intent.getAction())) {
                    AppLog.debug("Pearl_WorkerTask", "UPDATE_IN_PROGRESS");
                    break;
                }
                else if (AppHelper.equalsNullSafe(FotaManager.FOTA_BADGECOUNT, intent.getAction())) {
                    AppLog.debug("Pearl_WorkerTask", "FOTA_BADGECOUNT");
                    // A missing extra gives -1, which like 0 or any value other than 1 counts as
                    // no update available.
                    int intExtra = intent.getIntExtra("badge_count", -1);
                    LogUtil.logValue("FOTA_BADGECOUNT : badge_count : ", intExtra, "Pearl_WorkerTask");
                    // For example, a badge_count of 1 stores true, while 0, 2 or -1 stores false.
                    boolean checkFotaUpdate = intExtra == 1;
                    AppLog.debug("Pearl_FotaUtil", "setCheckFotaUpdate(): " + checkFotaUpdate);
                    AppHelper.putBooleanPreference("preference_check_fota_update", checkFotaUpdate, AppUtils.getDeviceId(), false);
                    // The check-update broadcast goes out before the dashboard step, whether or
                    // not the dashboard is available.
                    AppUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE"));
                    if (!AppUtils.isDashboardUnavailable()) {
                        Context context = ((FotaManager) owner).mContext;
                        String deviceId = AppUtils.getDeviceId();
                        // Same mapping as the preference, as an int so it can be compared with the
                        // stored fotaUpdateAvailable column.
                        int fotaAvailable = intExtra == 1 ? 1 : 0;
                        Log.i("Pearl_DashboardHelper", "updateFotaAvailableByDeviceId() : deviceId = " + AddressUtils.mask(deviceId));
                        ArrayList deviceByDeviceId2 = DashboardHelper.getDeviceByDeviceId(context, deviceId);
                        // Equivalent to !isEmpty(); with no matching row nothing is written, and
                        // with several rows only the first is compared and updated.
                        if (deviceByDeviceId2.isEmpty() ^ true) {
                            ContentValues contentValues = new ContentValues();

                            ConnectedDevice connectedDevice = (ConnectedDevice) deviceByDeviceId2.get(0);
                            // The row is written only on a change, so a repeated badge count just
                            // logs instead of touching the dashboard data.
                            if (connectedDevice.fotaUpdateAvailable != fotaAvailable) {
                                contentValues.put("fota_update_available", Integer.valueOf(fotaAvailable));
                                Log.i("Pearl_DashboardHelper", "updateFotaAvailableByDeviceId() " + connectedDevice.fotaUpdateAvailable + " -> " + fotaAvailable);
                                DashboardHelper.updateDeviceData(context, deviceId, contentValues, "updateFotaAvailableByDeviceId()");
                            }
                            else {
                                Log.i("Pearl_DashboardHelper", "() : state is not changed");
                            }
                        }
                    }
                    // Everything below, up to the SPP message, runs only when the background auto
                    // FOTA feature is enabled.
                    boolean backgroundAutoFota = FeatureManager.isEnabled(Feature.BACKGROUND_AUTO_FOTA);
                    if (!backgroundAutoFota) {
                        break;
                    }
                    // Skips the device message when the automatic-update agreement was never shown
                    // or a FOTA request is already in progress.
                    if (!TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree() || FotaRequestController.inProgress) {
                        break;
                    }
                    int autoStatus = AppHelper.getAutoUpdateState();
                    boolean autoUpdate;
                    // For example, auto state 0 with badge 1 gives true, state 1 with badge 1
                    // gives false, and badge 0 gives false for any state.
                    if (autoStatus != 1 && intExtra == 1) {
                        autoUpdate = true;
                    }
                    else {
                        autoUpdate = false;
                    }
                    AppLog.debug("Pearl_WorkerTask", "send FOTA_BACKGROUND_NEED : autoStatus(" + CommonHelpers.autoSyncPolicyName(autoStatus) + ")_badge(" + intExtra + ")_" + autoUpdate);
                    String logTag = "Pearl_WorkerTask";
                    BudsLogWriter.write(7, "FOTA_BACKGROUND_NEED : autoStatus(" + CommonHelpers.autoSyncPolicyName(autoStatus) + ")_badge(" + intExtra + ")_" + autoUpdate);
                    // Sends opcode byte -75 with a single option of 1 or 0 through the core
                    // service's SPP link.
                    Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -75, (byte) (autoUpdate ? 1 : 0)));
                    return;
                }
                else if (AppHelper.equalsNullSafe(FotaManager.LAST_UPDATE_INFO, intent.getAction())) {
                    AppLog.debug("Pearl_WorkerTask", "LAST_UPDATE_INFO");
                    return;
                }
                break;
            }

            default: {
                BluetoothDevice device = (BluetoothDevice) payload;
                AppLog.debug("Pearl_WorkerTask", "connect() : " + AddressUtils.mask(device.getAddress()));
                SppConnectionManager connectionManager = (SppConnectionManager) owner;
                boolean connecting;
                // setState(1) is set below before the socket exists and 2 once the streams are
                // open, so either value means a link is pending or up.
                if ((1 == connectionManager.state) || (2 == connectionManager.state)) {
                    connecting = true;
                }
                else {
                    connecting = false;
                }
                if (connecting) {
                    // A repeat request for the same device leaves the pending link alone; a
                    // different device first tears down the current link so only one is kept.
                    if (device.equals(connectionManager.device)) {
                        Log.w("Pearl_WorkerTask", "connect() : Already connecting");
                        return;
                    }
                    else {
                        Log.e("Pearl_WorkerTask", "connect() : Force disconnect");
                        SppConnectionManager.disconnect(connectionManager);
                    }
                }
                try {
                    ((SppConnectionManager) owner).device = (BluetoothDevice) payload;
                    ((SppConnectionManager) owner).setState(1);
                    AppLog.debug("Pearl_WorkerTask", "connect() : connectSocket()");
                    ((SppConnectionManager) owner).socket = ((SppConnectionManager) owner).device.createInsecureRfcommSocketToServiceRecord(SppConnectionManager.SPP_UUID);
                    AppLog.debug("Pearl_WorkerTask", "connect() : createInsecureRfcommSocketToServiceRecord()_end");
                    if (((SppConnectionManager) owner).socket == null) {
                        return;
                    }
                    BluetoothSocketConnector bluetoothSocketConnector = new BluetoothSocketConnector(((SppConnectionManager) owner).socket);
                    bluetoothSocketConnector.connect2();
                    // A retry connects a fresh socket, so the link keeps the one that connected.
                    ((SppConnectionManager) owner).socket = bluetoothSocketConnector.socket;
                    AppLog.debug("Pearl_WorkerTask", "connect() : connectSocket()_end");
                    ((SppConnectionManager) owner).inputStream = ((SppConnectionManager) owner).socket.getInputStream();
                    ((SppConnectionManager) owner).outputStream = ((SppConnectionManager) owner).socket.getOutputStream();
                    ((SppConnectionManager) owner).setState(2);
                    // The read thread is started only after the streams and state 2 are in place
                    // on the manager it reads from.
                    SppReadThread sppReadThread = new SppReadThread((SppConnectionManager) owner);
                    sppReadThread.start();
                    AppLog.debug("Pearl_WorkerTask", "connect() : done");

                }
                catch (Throwable loggableErrors) {
                    loggableErrors.printStackTrace();
                    Log.e("Pearl_WorkerTask", "connect() : Exception : " + loggableErrors);
                    SppConnectionManager.disconnect(connectionManager);
                }
            }
        }
    }
}

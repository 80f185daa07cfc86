/*
 * Serves as the dialog and compatibility callback for earbud firmware updates and as a holder of
 * static helpers. The resource getters pick string IDs, some of them switched on whether
 * DeviceTypeInfo.current is a tablet. The static helpers handle the update flow (checking the
 * saved fumo status, registration, low-battery retry, abort) and also provide index and capacity
 * checks. The SPP senders build small command payloads (Euler angles, calibration and neck-motion
 * guides) and all route them through sendSppMessage, which sends only when the target's connection
 * state is 2. The only instance state is actionType.
 */
package app.message;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welveza.ui.progress.XUIProgressActivity;
import com.samsung.accessory.obsato.Application;
import com.samsung.android.fotaagent.FotaRegisterJobIntentService;

import java.util.Iterator;
import java.util.LinkedList;

import app.consent.AddressUtils;
import app.core.CommonHelpers;
import dashboard.DashboardHelper;
import app.listeners.AppHelper;
import logging.AppLog;
import app.logging.ErrorLog;
import util.AppUtils;
import util.CommonUtil;
import appcontext.AppContextHolder;
import text.StringUtils;
import compat.CallbackCompat;
import app.crash.CrashLogger;
import devicetype.DeviceTypeInfo;
import dialog.DialogCallback;
import dm.DmManager;
import fotaevent.EngineEvent;
import fotaevent.InitType;
import dmstep.DmStep;
import app.device.DeviceSettings;
import events.EventDispatcher;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import fota.FotaUtil;
import fotajob.FotaJobConfig;
import fumofile.FumoFileManager;
import holder.ObjectHolder;
import androidx.core.app.JobIntentService;
import network.NetworkType;
import notification.NotificationConfig;
import notification.NotificationId;
import notification.NotificationType;
import pearl.CoreService;
import pearl.NeckManagerImpl;
import pearl.SppConnectionManager;
import app.registration.RegisterMode;
import registry.ActivityRegistry;
import com.samsung.android.fotaagent.ServiceController;
import pearl.NeckManagerHolder;
import res.StringIds;
import logutil.LogUtil;

public final class HearableAction implements DialogCallback, CallbackCompat {
    @Override
    public final int getConnectionFailedResId() {
        return StringIds.STR_DM_CONNECTION_FAILED;
    }

    @Override
    public final int getLowBatteryEarbudsResId() {
        return StringIds.STR_ACCESSORY_LOW_BATTERY_EARBUDS;
    }

    @Override
    public final void logFailure() {
        CrashLogger.logWarning("");
    }

    @Override
    public final String toString() {
        int i = this.actionType;
        // Only the value 19 prints as "EmptyAction"; the two-argument constructor maps 19 to 0, so
        // it arises only through the one-argument constructor.
        return i != 19 ? super.toString() : "EmptyAction";
    }

    @Override
    public final int getCopyProgressResId() {
        return StringIds.STR_ACCESSORY_COPY_PROGRESS;
    }

    @Override
    public final int getCopyFailedEarbudsResId() {
        return StringIds.STR_ACCESSORY_COPY_FAILED_EARBUDS;
    }

    @Override
    public final int getCautionSettingsResId() {
        return StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_EARBUDS;
    }

    @Override
    public final int getCautionEarbudsResId() {
        return StringIds.STR_ACCESSORY_CAUTION_EARBUDS;
    }

    @Override
    public final int getConnectionFailedEarbudsResId() {
        return StringIds.STR_ACCESSORY_CONNECTION_FAILED_EARBUDS;
    }

    @Override
    public final int getConnectingEarbudsResId() {
        return StringIds.STR_ACCESSORY_CONNECTING_EARBUDS;
    }

    @Override
    public final int getRetryLaterResId() {
        // Tablets get the tablet wording and every other device type gets the phone wording; the
        // two methods below make the same choice.
        return DeviceTypeInfo.current == DeviceTypeInfo.TABLET ? StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_TABLET : StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE;
    }

    @Override
    public final int getRetryTitleResId() {
        return StringIds.STR_ACCESSORY_COPY_RETRY_EARBUDS_TITLE;
    }

    @Override
    public final int getUpdateTitleEarbudsResId() {
        return StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS;
    }

    @Override
    public final int getUpdateTitleEarbudsResId2() {
        return StringIds.STR_ACCESSORY_UPDATE_TITLE_EARBUDS;
    }

    @Override
    public final int getLowMemoryTitleResId() {
        return StringIds.STR_ACCESSORY_LOW_MEMORY_TITLE;
    }

    @Override
    public final int getLowMemoryDownloadResId() {
        return StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
    }

    @Override
    public final int getCopyRetryTitleResId() {
        return DeviceTypeInfo.current == DeviceTypeInfo.TABLET ? StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_TABLET : StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE;
    }

    @Override
    public final int getRetryLaterResId2() {
        return DeviceTypeInfo.current == DeviceTypeInfo.TABLET ? StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_TABLET : StringIds.STR_ACCESSORY_COPY_RETRY_LATER_ACCESSORY_UNCOUPLED_EARBUDS_WITH_PHONE;
    }

    @Override
    public final int getUncoupledEarbudsResId() {
        return StringIds.STR_ACCESSORY_CAUTION_ACCESSORY_UNCOUPLED_EARBUDS;
    }

    @Override
    public final int getDownloadConfirmTitleResId() {
        return StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_EARBUDS;
    }

    public final Object getSystemProperty(Object key) {
        // The key is cast to String, so a non-String key throws ClassCastException.
        return System.getProperty((String) key);
    }

    @Override
    public final void checkFumoStatusAndStart() {
        // Stays 0 when the database or cursor is missing, the table has no rows or the query
        // throws, so in those cases only the session save state can trigger a resume.
        int status = 0;
        CrashLogger.logInfo("");
        SQLiteDatabase database = com.bumptech.glide.c_2.o1();
        if (database == null) {
            CrashLogger.logError("db is null");
        } else {
            // The status is only logged when a cursor was obtained or the query failed with an SQLException
            boolean logStatus = true;
            // Distinct query of the status column for rowid 1; try-with-resources closes the
            // cursor, and the finally block passes the database to n1 on every path, including the
            // exception path.
            try (Cursor cursor = database.query(true, "fumo", new String[]{"status"}, "rowid=1", null, null, null, null, null)) {
                if (cursor == null) {
                    CrashLogger.logError("cursor is null");
                    logStatus = false;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    status = cursor.getInt(0);
                }
            } catch (SQLException e) {
                CrashLogger.logError(e.toString());
            } finally {
                com.bumptech.glide.c_2.n1(database);
            }
            if (logStatus) {
                CrashLogger.logInfo("xdbsqlGetFUMOStatus : " + status);
            }
        }
        // Example: a stored status of 0 with a session save state of 3 still starts the service if
        // it is stopped, then runs DMINIT_RESUME.
        if (status != 0 || FotaUtil.getSessionSaveState() != 0) {
            ServiceController serviceController = ServiceController.INSTANCE;
            if (!serviceController.isServiceRunning()) {
                CrashLogger.logInfo("Service Start ! - startServiceIfNeeded");
                serviceController.startService();
            }
            DmStep.DMINIT_RESUME.execute();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final int getNoResId() {
        return -1;
    }

    @Override
    public final int getNoResId2() {
        return -1;
    }

    public int actionType;

    /**
     * Stores any value unchanged, including codes that the two-argument constructor would reset.
     */
    public HearableAction(int actionType) {
        this.actionType = actionType;
    }

    /**
     * The extra argument is ignored. Codes 1 to 12 and 25 to 29 are kept and every other code
     * becomes 0, so 13 or 19 gives 0.
     */
    public HearableAction(int actionType, int extra) {
        this.actionType = actionType;
        switch (actionType) {
            case 1:
                this.actionType = 1;
                return;
            case 2:
                this.actionType = 2;
                return;
            case 3:
                this.actionType = 3;
                return;
            case 4:
                this.actionType = 4;
                return;
            case 5:
                this.actionType = 5;
                return;
            case 6:
                this.actionType = 6;
                return;
            case 7:
                this.actionType = 7;
                return;
            case 8:
                this.actionType = 8;
                return;
            case 9:
                this.actionType = 9;
                return;
            case 10:
                this.actionType = 10;
                return;
            case 11:
                this.actionType = 11;
                return;
            case 12:
                this.actionType = 12;
                return;
            default:
                switch (actionType) {
                    case 25:
                        this.actionType = 25;
                        return;
                    case 26:
                        this.actionType = 26;
                        return;
                    case 27:
                        this.actionType = 27;
                        return;
                    case 28:
                        this.actionType = 28;
                        return;
                    case 29:
                        this.actionType = 29;
                        return;
                    default:
                        this.actionType = 0;
                        return;
                }
        }
    }

    /**
     * Each byte is widened to a char by sign extension, so -1 becomes U+FFFF. Reading stops at the
     * first zero byte, and an empty array gives "".
     */
    public static final String bytesToString(byte[] bytes) {
        int charsetMode = TextConfig.charsetMode;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            char c = (char) b;
            if (c == 0) {
                break;
            }
            sb.append(c);
        }
        String result = sb.toString();
        AppHelper.checkNotNullParam(result, "toString(...)");
        return result;
    }

    public static void sendRegisterIntent(RegisterMode registerType) {
        Intent intent = new Intent(AppContextHolder.context, FotaRegisterJobIntentService.class);
        intent.addFlags(32);
        intent.putExtra("registerType", registerType);
        JobIntentService.enqueueWork(AppContextHolder.context, FotaRegisterJobIntentService.class, FotaJobConfig.INSTANCE.jobId, intent);
    }

    /**
     * Valid element indexes run from 0 to size-1, so index 3 with size 3 throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(ErrorLog.buildMessage("index: ", index, ", size: ", size));
        }
    }

    /**
     * Position indexes may equal size, so index 3 with size 3 passes while 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(ErrorLog.buildMessage("index: ", index, ", size: ", size));
        }
    }

    /**
     * The bounds are checked before the order. From 5 to 2 with size 10 throws
     * IllegalArgumentException, while from -1 to 20 throws IndexOutOfBoundsException.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            StringBuilder m = LogUtil.buildMessageBuilder("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ");
            m.append(size);
            throw new IndexOutOfBoundsException(m.toString());
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(ErrorLog.buildMessage("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    public static byte[] floatToBytes(float f) {
        int floatToIntBits = Float.floatToIntBits(f);
        // The bytes are little-endian, low byte first; 1.0f, bits 0x3F800000, becomes {0x00, 0x00,
        // 0x80, 0x3F}.
        return new byte[]{(byte) (floatToIntBits & 255), (byte) ((floatToIntBits >> 8) & 255), (byte) ((floatToIntBits >> 16) & 255), (byte) ((floatToIntBits >> 24) & 255)};
    }

    public static long getSoundAliveVersionCode() {
        PackageInfo packageInfo;
        try {
            packageInfo = Application.instance.getPackageManager().getPackageInfo("com.sec.android.app.soundalive", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Pearl_SoundAliveManager", "getSoundAlivePackageInfo() : error=" + e);
            packageInfo = null;
        }
        // Returns -1 when the package lookup throws, for example when the package is not
        // installed.
        return packageInfo != null ? CommonUtil.getVersionCodeLong(packageInfo) : -1L;
    }

    /**
     * Grows by half again and then clamps. Old 10 with min 11 gives 15, old 10 with min 20 gives
     * 20, and any result above 2147483639 becomes 2147483639, or Integer.MAX_VALUE when min itself
     * is larger.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        int capacity = ((oldCapacity >> 1) + oldCapacity) >>> 0;
        if (capacity - minCapacity < 0) {
            capacity = minCapacity;
        }
        if (capacity - 2147483639 > 0) {
            if (minCapacity > 2147483639) {
                return Integer.MAX_VALUE;
            }
            return 2147483639;
        }
        return capacity;
    }

    public static void retryOnLowBattery() {
        boolean noPendingUpdate;
        CrashLogger.logInfo("");
        // Calling getClass here throws NullPointerException if the holder instance is null.
        ObjectHolder.instance.getClass();
        CrashLogger.logInfo("");
        // Nothing is pending only when the initiated type is 0, the fumo status is 0 and L0
        // returns NetworkType.NONE; then the state and temp files are removed and P1(0) runs.
        if (AppUtils.getInitiatedType() != 0 || AppUtils.getFumoStatus() != 0 || com.bumptech.glide.e_2.L0() != NetworkType.NONE) {
            noPendingUpdate = false;
        } else {
            noPendingUpdate = true;
        }
        if (noPendingUpdate) {
            FumoFileManager.clearStateFiles();
            FumoFileManager.deleteTempFiles();
            com.bumptech.glide.d_2.P1(0);
            return;
        }
        // Otherwise a pull-type starter is run only for initiated type 2 with a nonzero
        // low-battery count.
        if (AppUtils.getInitiatedType() == 2 && AppUtils.getLowBatteryCount() != 0) {
            CrashLogger.logInfo("Low Battery Retry - File check");
            DashboardHelper.createStarterForType(InitType.INIT_TYPE_PULL).executeStarter();
        }
    }

    public static void registerWithDbReset(RegisterMode registerType) {
        CrashLogger.logInfo("register type: " + registerType);
        // Already-registered status triggers a full database reset before the register job is
        // queued.
        if (AppHelper.isRegisteredStatus()) {
            CrashLogger.logVerbose("DB might be not cleared before register, so reset");
            AppHelper.fullDatabaseReset(AppContextHolder.context);
        }
        sendRegisterIntent(registerType);
    }

    public static void abortDownload() {
        CrashLogger.logInfo("");
        // The progress activity is added to the registry's exclusions before either branch runs.
        ActivityRegistry.instance.addExcluded(XUIProgressActivity.class.getName());
        // For a fumo status of 10 or less, P1(0) runs and an abort event carrying 241 is sent.
        // Higher statuses clear the badge and cancel notifications instead.
        if (AppUtils.getFumoStatus() <= 10) {
            com.bumptech.glide.d_2.P1(0);
            Integer eventData = 241;
            EventDispatcher.sendEngineEvent(EngineEvent.XEVENT_DM_ABORT, eventData);
            return;
        }
        AppHelper.setBadgeCount(0);
        DmManager dmManager = DmManager.INSTANCE;
        NotificationType notificationType = NotificationConfig.currentType;
        dmManager.getClass();
        CrashLogger.logInfo("");
        CrashLogger.logInfo("");
        for (NotificationId notificationId : NotificationId.values()) {
            // Cancels every notification ID except NONE whose type differs from the current
            // notification type.
            if (!(notificationId == NotificationId.XDM_NOTIFICATION_ID_NONE || notificationType == notificationId.getType())) {
                FotaUtil.cancelNotification(notificationId);
            }
        }
    }

    /**
     * The payload is the command byte followed by three little-endian floats, 13 bytes in all.
     * angles needs at least three elements and is overwritten by the scaled values.
     */
    public static void sendEulerAngles(String address, NeckManagerHolder sppChannel, byte command, float[] angles) {
        byte[] payload = {command};
        CommonUtil.logWithVersion("hpt_SppSendHelper", String.format("Send Euler data %.3f, %.3f, %.3f", Float.valueOf(angles[0] * 57.295776f), Float.valueOf(angles[1] * 57.295776f), Float.valueOf(angles[2] * 57.295776f)));
        for (int i = 0; i < 3; i++) {
            // The caller's array is converted in place to degrees, then scaled by 100
            angles[i] *= 57.295776f;
            angles[i] *= 100.0f;
            byte[] angleBytes = floatToBytes(angles[i]);
            byte[] combined = new byte[payload.length + 4];
            System.arraycopy(payload, 0, combined, 0, payload.length);
            System.arraycopy(angleBytes, 0, combined, payload.length, 4);
            payload = combined;
        }
        sendSppMessage(address, sppChannel, payload);
        CommonUtil.logWithVersion("hpt_SppSendHelper", "SendEuler, " + ((int) command));
        // The payload is 13 bytes here, so the hex dump covers it entirely.
        if (payload.length >= 13) {
            CommonUtil.logWithVersion("hpt_SppSendHelper", String.format("[TX PSI] %x %x %x %x %x %x %x %x %x %x %x %x %x", Byte.valueOf(payload[0]), Byte.valueOf(payload[1]), Byte.valueOf(payload[2]), Byte.valueOf(payload[3]), Byte.valueOf(payload[4]), Byte.valueOf(payload[5]), Byte.valueOf(payload[6]), Byte.valueOf(payload[7]), Byte.valueOf(payload[8]), Byte.valueOf(payload[9]), Byte.valueOf(payload[10]), Byte.valueOf(payload[11]), Byte.valueOf(payload[12])));
        }
    }

    public static void sendCalibrationGuide(NeckManagerHolder sppChannel, String address, boolean on) {
        byte[] payload = new byte[2];
        if (on) {
            // Guide on sends {3, 1} and off sends {3, 0}.
            payload[0] = 3;
            payload[1] = 1;
            CommonUtil.logWithVersion("hpt_SppSendHelper", "Front Calibration Guide On");
        } else {
            payload[0] = 3;
            payload[1] = 0;
            CommonUtil.logWithVersion("hpt_SppSendHelper", "Front Calibration Guide Off");
        }
        sendSppMessage(address, sppChannel, payload);
    }

    public static void sendSppMessage(String address, NeckManagerHolder sppChannel, byte[] payload) {
        boolean connected;
        boolean sent = true;
        // A null address matches the current device, and other addresses are compared
        // case-insensitively. Only a match whose state equals 2 counts as connected.
        if (address == null || address.equalsIgnoreCase(NeckManagerImpl.addressOf(((NeckManagerImpl) sppChannel.neckManager).deviceStore.device))) {
            // neckManager is cast to NeckManagerImpl, so any other implementation throws
            // ClassCastException.
            SppConnectionManager sppConnectionManager = ((NeckManagerImpl) sppChannel.neckManager).deviceStore;
            Log.w("Pearl_SppConnectionManager", "isConnected() : mState=" + sppConnectionManager.state);
            connected = sppConnectionManager.state == 2;
        } else {
            connected = false;
        }
        CommonHelpers.logWithBoolean("isSppConnected() : ", connected, "Pearl_NeckManagerImpl");
        // 199 does not fit a signed byte and is stored as -57.
        byte b = (byte) 199;
        if (connected) {
            ((NeckManagerImpl) sppChannel.neckManager).deviceStore.send(new AgingTestReportMessage(b, payload));
        } else {
            sent = false;
        }
        // The result is logged even when nothing was sent, with the address masked.
        AppLog.logInfo("Pearl_NeckManagerImpl", "sendSppMessage() : " + sent + ", " + AddressUtils.maskAddress(address) + ", " + AppHelper.byteToHex(b) + ", " + AppHelper.bytesToHexString(payload));
    }

    public static void sendEulerValue(String address, NeckManagerHolder sppChannel, boolean calibrated, float f) {
        // Without calibration only the single byte 6 is sent. Otherwise the payload is 5 followed
        // by the little-endian degrees float, 5 bytes in all.
        if (!calibrated) {
            sendSppMessage(address, sppChannel, new byte[]{6});
            CommonUtil.logWithVersion("hpt_SppSendHelper", "Euler send fail cause calibration fail");
            return;
        }
        float degrees = 57.295776f * f;
        byte[] header = {5};
        byte[] floatToBytes = floatToBytes(degrees);
        byte[] payload = new byte[header.length + floatToBytes.length];
        System.arraycopy(header, 0, payload, 0, header.length);
        System.arraycopy(floatToBytes, 0, payload, header.length, floatToBytes.length);
        sendSppMessage(address, sppChannel, payload);
        CommonUtil.logWithVersion("hpt_SppSendHelper", "Euler send,5, value:" + degrees);
        CommonUtil.logWithVersion("hpt_SppSendHelper", String.format("[TX PSI] %x %x %x %x %x", Byte.valueOf(payload[0]), Byte.valueOf(payload[1]), Byte.valueOf(payload[2]), Byte.valueOf(payload[3]), Byte.valueOf(payload[4])));
    }

    public static void sendNeckMotionGuide(String address, NeckManagerHolder sppChannel, byte b) {
        byte[] payload = new byte[2];
        // Only b equal to 1 sends {4, 1}; any other value sends {4, 0}.
        if (b == 1) {
            payload[0] = 4;
            payload[1] = 1;
            CommonUtil.logWithVersion("hpt_SppSendHelper", "Neck Motion Guide On");
        } else {
            payload[0] = 4;
            payload[1] = 0;
            CommonUtil.logWithVersion("hpt_SppSendHelper", "Neck Motion Guide Off");
        }
        sendSppMessage(address, sppChannel, payload);
    }

    public static void sendSpatialAudioInfo(DeviceSettings earBudsInfo) {
        AppHelper.checkParamNotNull(earBudsInfo, "earBudsInfo");
        LinkedList linkedList = new LinkedList();
        // The payload is one byte, or two when head tracking on/off is enabled; it is sent as
        // message 124 and then announced by local broadcast.
        linkedList.add(Byte.valueOf(earBudsInfo.spatialAudioOn ? (byte) 1 : (byte) 0));
        if (FeatureManager.isEnabled(Feature.HEAD_TRACKING_ON_OFF)) {
            linkedList.add(Byte.valueOf(earBudsInfo.spatialAudioHeadTracking ? (byte) 1 : (byte) 0));
        }
        CoreService coreService = Application.coreService;
        byte[] payload = new byte[linkedList.size()];
        Iterator iterator = linkedList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            payload[i] = ((Number) iterator.next()).byteValue();
            i++;
        }
        coreService.sendMessage(new AgingTestReportMessage((byte) 124, payload));
        StringUtils.sendLocalBroadcast("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE", Application.instance);
    }
}

package pearl;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.service.message.MsgLogSessionClose;
import com.samsung.accessory.obsato.core.service.message.MsgLogSessionOpen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.consent.ResponseTimer;
import app.message.BaseMessage;
import app.noise.BudsLogWriter;
import compat.NotificationDefaults;
import logging.AppLog;

/**
 * Collects the earbuds' logs when the vendor support apps ask (LogRequestReceiver kinds 0 and 1):
 * a log session is opened on the earbuds, closed again, and the collected log files are handed
 * over (sendLog). Opcodes 58/59 open and close the session; the response timer (CallbackHandler
 * kind 2) resends an unanswered request and finishes it after the close. Each answer is broadcast for
 * the verification screen's dump log status.
 */
public final class DeviceLogManager {
    public static final int MAX_RETRY = 3;
    public static final long RESPONSE_TIMEOUT = 3000L;
    public CoreService coreService;
    public ResponseTimer responseTimer;
    /** 0 idle, 1 session opening, 2 session open. */
    public int state;
    public int extractionState;
    public int requestType;
    public int retryCount;
    public boolean isWaiting;
    public boolean hasResult;
    public boolean logPending;
    public boolean sendOnDisconnect;
    public String resultId;
    public String resultData;
    public BluetoothDevice device;
    public byte[] dumpData = new byte[0];
    public String dumpTag = "";
    public int dumpIndex;
    public final LogRequestReceiver receiver1 = new LogRequestReceiver(this, 0);
    public final LogRequestReceiver receiver2 = new LogRequestReceiver(this, 1);
    public final LogRequestReceiver receiver3 = new LogRequestReceiver(this, 2);
    public final LogRequestReceiver receiver4 = new LogRequestReceiver(this, 3);
    public final PostponeInfo listener = this::onSppMessage;

    public DeviceLogManager(CoreService coreService) {
        AppLog.logDebug("Pearl_DeviceLogMgr", "init()");
        this.coreService = coreService;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.responseTimer = new ResponseTimer(new CallbackHandler(this, looper, 2));
        coreService.addListener(listener);
        NotificationDefaults.register(Application.instance, receiver1, new IntentFilter("com.samsung.android.issuetracker.budslogrequest"), null, 2);
        NotificationDefaults.register(Application.instance, receiver2, new IntentFilter("com.samsung.android.gearlog_sm_request"), null, 2);
        NotificationDefaults.register(Application.instance, receiver3, new IntentFilter(CoreService.ACTION_PREFIX + "ACTION_DEVICE_DISCONNECTED"), null, 4);
        NotificationDefaults.register(Application.instance, receiver4, new IntentFilter(CoreService.ACTION_PREFIX + "ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"), null, 4);
    }

    /** Opens a log session on the earbuds; the answer (58) or its timeout continues the request. */
    public final void flush() {
        AppLog.log("Pearl_DeviceLogMgr", "flush() : requestType=" + requestType);
        device = coreService.getDevice();
        logPending = true;
        state = 1;
        coreService.sendSppMessage(new MsgLogSessionOpen());
        responseTimer.startTimer(58, RESPONSE_TIMEOUT);
    }

    /** The verification screen's start button: a log session is opened to extract the earbuds' log. */
    public final void requestStatus() {
        flush();
    }

    public final void resendRequest() {
        retryCount++;
        AppLog.log("Pearl_DeviceLogMgr", "resendRequest() : " + retryCount);
        if (retryCount > MAX_RETRY) {
            retryCount = 0;
            finishRequest(this, false, null, resultData);
            return;
        }
        if (state == 2) {
            closeSession();
        } else {
            flush();
        }
    }

    /** No coredump size came: the session is closed without a dump. */
    public static void onMessage56(DeviceLogManager manager) {
        AppLog.log("Pearl_DeviceLogMgr", "coredump size timeout");
        manager.closeSession();
    }

    /** The coredump data stopped coming: what arrived is kept and the session is closed. */
    public static void onMessage57(DeviceLogManager manager) {
        AppLog.log("Pearl_DeviceLogMgr", "coredump data timeout");
        if (manager.dumpData.length > 0) {
            manager.saveDumpFile(manager.dumpData, "_coreDump_", manager.dumpTag, manager.dumpIndex);
            manager.dumpData = new byte[0];
        }
        manager.closeSession();
    }

    public final void onSppMessage(BaseMessage message) {
        if (message instanceof MsgLogSessionOpen) {
            responseTimer.stopTimer(58);
            boolean opened = ((MsgLogSessionOpen) message).resCode;
            AppLog.log("Pearl_DeviceLogMgr", "MSG_ID_LOG_SESSION_OPEN : " + opened);
            coreService.sendIntent(new Intent(CoreService.ACTION_PREFIX + "ACTION_MSG_ID_LOG_SESSION_OPEN"));
            state = 2;
            extractionState = 1;
            hasResult = opened;
            resultId = opened ? String.valueOf(System.currentTimeMillis()) : null;
            closeSession();
        } else if (message instanceof MsgLogSessionClose) {
            AppLog.log("Pearl_DeviceLogMgr", "MSG_ID_LOG_SESSION_CLOSE : " + ((MsgLogSessionClose) message).resCode);
            coreService.sendIntent(new Intent(CoreService.ACTION_PREFIX + "ACTION_MSG_ID_LOG_SESSION_CLOSE"));
            responseTimer.stopTimer(59);
            responseTimer.startTimer(59, 0L);
        }
    }

    /** Closes the session; CallbackHandler finishes the request on opcode 59. */
    public final void closeSession() {
        isWaiting = true;
        state = 0;
        coreService.sendSppMessage(new MsgLogSessionClose());
        responseTimer.startTimer(59, RESPONSE_TIMEOUT);
    }

    public final void stopExtraction() {
        AppLog.log("Pearl_DeviceLogMgr", "stopExtraction()");
        responseTimer.stop();
        if (state != 0) {
            coreService.sendSppMessage(new MsgLogSessionClose());
        }
        state = 0;
    }

    public static void finishRequest(DeviceLogManager manager, boolean success, String id, String data) {
        AppLog.log("Pearl_DeviceLogMgr", "finishRequest() : " + success + ", id=" + id);
        manager.state = 0;
        manager.logPending = false;
        manager.extractionState = 0;
        sendLog(manager, success, manager.device, manager.requestType);
    }

    /** Hands the collected log files to the requester (1 issue tracker, 2 support app). */
    public static void sendLog(DeviceLogManager manager, boolean withDevice, BluetoothDevice device, int requestType) {
        AppLog.log("Pearl_DeviceLogMgr", "sendLog() : type=" + requestType + ", device=" + (withDevice && device != null));
        BudsLogWriter.getLogManager().copyLogFiles();
    }

    /** The support app asked while no earbuds are connected: only the phone's logs go. */
    public static void requestCoreService(int earbudsLogs) {
        AppLog.log("Pearl_DeviceLogMgr", "requestCoreService() : " + earbudsLogs);
        BudsLogWriter.getLogManager().copyLogFiles();
    }

    public final void saveDumpFile(byte[] data, String kind, String tag, int index) {
        File file = new File(BudsLogManager.getInternalLogPath(), "buds" + kind + tag + "_" + index + ".bin");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            AppLog.log("Pearl_DeviceLogMgr", "saveDumpFile() : " + file.getName() + " " + data.length);
        } catch (IOException e) {
            AppLog.log("Pearl_DeviceLogMgr", "saveDumpFile() : " + e);
        }
    }
}

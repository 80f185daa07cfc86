/*
 * One Handler class serves four owners, and its what field picks the branch. With 0 it forwards a
 * BaseMessage to SppMessageHandler's core service for a weakly held SppConnectionManager on the
 * main looper. With 1 it sends a timeout SPP message for CoreService. With 2 it drives
 * DeviceLogManager's request state. Any other value handles FotaTransferManager's reset message.
 * Codes 0 and 1 come from the dedicated constructors. The generic constructor takes any code,
 * looper and target, and its target must match the code or the cast in handleMessage fails.
 */
package pearl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.consent.ResponseTimer;
import app.core.CommonHelpers;
import app.fota.FotaSession;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.message.BaseMessage;
import app.message.TimeoutMessage22;
import app.message.TimeoutMessage26;
import app.message.TimeoutMessage29;
import logutil.LogUtil;

import java.lang.ref.WeakReference;

public final class CallbackHandler extends Handler {

    /**
     * The owner kind chosen at construction, distinct from msg.what, which selects the action
     * inside a branch.
     */
    public final int what;
    public final Object target;

    public CallbackHandler(Object target, Looper looper, int what) {
        super(looper);
        this.what = what;
        this.target = target;
    }

    public CallbackHandler(SppConnectionManager manager) {
        super(Looper.getMainLooper());
        this.what = 0;
        // Held weakly so queued messages do not keep the manager alive. Once it is collected,
        // messages are logged and dropped.
        target = new WeakReference<>(manager);
    }

    public CallbackHandler(CoreService coreService) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on a thread that has one.
        super();
        this.what = 1;
        this.target = coreService;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.what) {
            case 0:
                SppConnectionManager manager = ((WeakReference<SppConnectionManager>) target).get();

                if (manager != null) {
                    BluetoothDevice bluetoothDevice = manager.device;
                    BaseMessage baseMessage = (BaseMessage) msg.obj;
                    SppMessageHandler handler = manager.messageHandler;

                    // Acts as a null check on the manager's message handler.
                    handler.getClass();
                    AppHelper.checkParamNotNull(bluetoothDevice, "device");
                    AppHelper.checkParamNotNull(baseMessage, "msg");
                    handler.coreService.onSppMessage(baseMessage);
                } else {
                    Log.w("Pearl_SppConnectionManager", "CallbackHandler() : ref == null");
                }
                return;
            case 1:
                CoreService coreService = ((CoreService) target);

                AppHelper.checkParamNotNull(msg, "msg");
                // Logs the low byte of msg.what in hex. The cases below follow that pattern: 34 is
                // 0x22, 38 is 0x26 and 41 is 0x29, matching the message class sent. Other codes
                // are only logged.
                ErrorLog.logConcat("TimeOut Message:", Integer.toHexString(msg.what & 0xff), "Pearl_CoreService");
                switch (msg.what) {
                    case 34:
                        coreService.sendSppMessage(new TimeoutMessage22());
                        break;
                    case 38:
                        coreService.sendSppMessage(new TimeoutMessage26());
                        break;
                    case 41:
                        coreService.sendSppMessage(new TimeoutMessage29());
                        break;
                }
                return;
            case 2:
                DeviceLogManager deviceLogManager = ((DeviceLogManager) target);

                AppHelper.checkParamNotNull(msg, "msg");
                CommonHelpers.logWithTag("read Message :", Integer.toHexString(msg.what & 0xff), "Pearl_DeviceLogMgr");
                switch (msg.what) {
                    case 55:
                        deviceLogManager.resendRequest();
                        return;
                    case 56:
                        DeviceLogManager.onMessage56(deviceLogManager);
                        return;
                    case 57:
                        DeviceLogManager.onMessage57(deviceLogManager);
                        return;
                    case 58:
                        deviceLogManager.resendRequest();
                        return;
                    case 59:
                        // Code 59 completes a pending request, with its id and data if a result
                        // arrived, or with false and a null id otherwise. The state below is reset
                        // even when nothing was pending.
                        if (deviceLogManager.isWaiting) {
                            if (deviceLogManager.hasResult)
                                DeviceLogManager.finishRequest(deviceLogManager, true, deviceLogManager.resultId, deviceLogManager.resultData);
                            else
                                DeviceLogManager.finishRequest(deviceLogManager, false, null, deviceLogManager.resultData);

                            deviceLogManager.isWaiting = false;
                        }

                        deviceLogManager.hasResult = false;
                        deviceLogManager.retryCount = 0;
                        ResponseTimer mResponseTimer = deviceLogManager.responseTimer;
                        // The response timer is set later than construction, so a missing one
                        // raises the late-init error instead of a plain null dereference.
                        if (mResponseTimer == null) {
                            AppHelper.throwLateinitError("mResponseTimer");
                            throw null;
                        }
                        mResponseTimer.stop();
                        return;
                }
                return;
            default:
                FotaTransferManager fotaTransferManager = ((FotaTransferManager) target);

                AppHelper.checkParamNotNull(msg, "msg");
                CommonHelpers.logWithTag("read Message :", Integer.toHexString(msg.what & 0xff), "Pearl_FotaTransferManager");
                // arg1 carries the transfer offset and is only logged.
                LogUtil.logValue("RECEIVE offset : ", msg.arg1, "Pearl_FotaTransferManager");
                // -69 logs as "bb", since -69 & 0xff is 187. The session is finished with 3 only
                // while a request is active, but the status reset runs either way.
                if (msg.what == -69) {
                    if (FotaSession.current.getRequest() != null) {
                        FotaSession.finish(3);
                    }
                    fotaTransferManager.resetFotaStatus();
                }
                return;
        }
    }
}

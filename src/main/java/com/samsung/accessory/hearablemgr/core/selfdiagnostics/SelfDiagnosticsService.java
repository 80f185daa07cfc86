/*
 * Bound service that passes client requests to SDClientMessageHandler through a Messenger.
 * onCreate stores API version info. onBind builds the handler chain from the SDInstanceHolder
 * singleton and returns the messenger's binder. onUnbind sends stop requests for speaker or touch
 * tests that are still recorded, calls removeInstance on the holder and destroys the connection
 * state manager. onBind must therefore run before onUnbind, because onUnbind relies on the fields
 * set by initialize.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

/**
 * This service is the main interface for the self-diagnostics feature
 *
 */
public class SelfDiagnosticsService extends Service {

    /**
     * Set only by initialize, so it is null before the first bind.
     */
    public Messenger mMessenger = null;

    public ConnectionStateManager mConnectionStateManager = null;
    @Override
    public void onCreate() {
        super.onCreate();
        SDLog.enter("SelfDiagnosticsService", "onCreate");
        SDUtil.saveApiVersionInfoInSharedPref();
    }

    @Override
    public IBinder onBind(Intent intent) {
        SDLog.enter("SelfDiagnosticsService", "onBind");
        initialize();
        return mMessenger.getBinder();
    }

    /**
     * Initialize the necessary instances and objects
     *
     */
    public final void initialize() {
        SDLog.enter("SelfDiagnosticsService", "initialize");
        // Kept in a field so that onUnbind can still destroy it after the holder's instances have
        // been removed.
        mConnectionStateManager = SDInstanceHolder.getInstance().getConnectionStateManager(false);
        SDInstanceHolder.getInstance().setServiceBindStatus(true);
        SDClientMessageHandler sdClientMessageHandler = SDInstanceHolder.getInstance().getSDClientMessageHandler();
        // The buds message handler is attached before the handler is wrapped in the Messenger, so
        // the handler is fully set up before its binder is returned.
        sdClientMessageHandler.setBudsMessageHandlerInstance(SDInstanceHolder.getInstance().getSDBudsMessageHandler(getApplicationContext()));
        mMessenger = new Messenger(sdClientMessageHandler);
    }
    /**
     * For those tests we have sent request to buds but client app has not received any response
     * For those tests send the stop request
     */
    public final void doRemainingTask() {
        if (SDInstanceHolder.getInstance().getSpeakerTestRequestedJson() != null) {
            ClientRequestFormat speakerTestRequestJson = SDInstanceHolder.getInstance().getSpeakerTestRequestedJson();
            // Each stored request is cleared before its stop request is sent, so a repeated call
            // does not send the same stop twice. The stop uses the selection taken from the stored
            // request.
            SDInstanceHolder.getInstance().setSpeakerTestRequestedJson(null);
            SDLog.i("SelfDiagnosticsService", "doRemainingTask", "TEST_ITEM_SPEAKER speakerTestRequestedJson " + speakerTestRequestJson.toString());
            SDBudsMessageSenderUtil.sendSpeakerTestStopRequestToBuds(speakerTestRequestJson.getTestContent().getSelection());
        }
        if (SDInstanceHolder.getInstance().getTouchTestRequestedJson() != null) {
            ClientRequestFormat touchTestRequestJson = SDInstanceHolder.getInstance().getTouchTestRequestedJson();
            SDInstanceHolder.getInstance().setTouchTestRequestedJson(null);
            SDLog.i("SelfDiagnosticsService", "doRemainingTask", "TEST_TOUCH touchTestRequestJson " + touchTestRequestJson.toString());
            SDBudsMessageSenderUtil.sendTouchTestStopRequestToBuds(touchTestRequestJson.getTestContent().getSelection());
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        SDLog.enter("SelfDiagnosticsService", "onUnbind");
        // Runs before removeInstance because it reads the pending test requests kept in the
        // holder.
        doRemainingTask();
        SDInstanceHolder.getInstance().removeInstance();
        mConnectionStateManager.destroy();
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the service was started and its process is killed, the system recreates it.
        return START_STICKY;
    }
}

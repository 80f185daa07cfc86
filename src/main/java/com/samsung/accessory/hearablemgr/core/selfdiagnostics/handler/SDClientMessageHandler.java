/*
 * Receives client messages through an Android Messenger, remembers the client's reply Messenger,
 * acknowledges registration and passes test requests to an SDManageRequest. On register, the reply
 * Messenger is stored here and also handed to the buds handler; on unregister, both sides are told
 * to drop it. The first test request creates an SDManageRequest with the client Messenger held at
 * that moment, and each later request is passed to that same instance through updateMessage.
 * setBudsMessageHandlerInstance must be called before a register or unregister message arrives,
 * because the buds handler field starts as null and is used without a check.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.cons.SDManageRequest;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.obsato.core.selfdiagnostics.handler.SDBudsMessageHandler;

public class SDClientMessageHandler extends Handler {
    private static final String TAG = "SDClientMessageHandler";

    private static final int MSG_REQUEST_FROM_CLIENT = 3001;
    private static final int MSG_RESPONSE_FROM_BUDS = 3002;
    private static final int MSG_ERROR = 3003;
    private static final int MSG_REGISTER_CLIENT_REQ = 3090;
    private static final int MSG_UNREGISTER_CLIENT_REQ = 3091;
    /**
     * The what code put on every acknowledgement this handler sends back to the client.
     */
    private static final int MSG_SD_RESPONSE_TO_CLIENT = 4001;

    /**
     * Bundle keys of the acknowledgement: "ack" holds the what code of the request being
     * acknowledged, and "json" holds the fixed text below.
     */
    private static final String KEY_SD_RESPONSE_ACK_TO_CLIENT = "ack";
    private static final String KEY_SD_RESPONSE_TO_CLIENT = "json";
    private static final String SD_RESPONSE_THROUGH_SD = "ACK from Self diagnostics service";

    /**
     * Null until a client registers, set from msg.replyTo on register and reset to null on
     * unregister.
     */
    public Messenger mClientMessenger;
    public SDBudsMessageHandler sdBudsMessageHandler = null;
    public SDManageRequest sdManageRequest = null;

    public SDClientMessageHandler() {
        mClientMessenger = null;
    }

    public void setBudsMessageHandlerInstance(SDBudsMessageHandler sdBudsMessageHandler) {
        this.sdBudsMessageHandler = sdBudsMessageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        int request = msg.what;
        String function = "handleMessage";
        SDLog.i(TAG, function, "message what: " + request);
        SDLog.i(TAG, function, "message data: " + msg.getData().toString());

        switch (request) {
            case MSG_REGISTER_CLIENT_REQ:
                SDLog.i(TAG, function, "Client register message is handled");
                // registerClient has to run before sendAckMessageToClient, because the ack is sent
                // through mClientMessenger; in the other order the send hits a null Messenger and
                // the error is only logged.
                registerClient(msg);
                sendAckMessageToClient(msg);
                sdBudsMessageHandler.setClientMessenger(msg.replyTo);
                break;
            case MSG_UNREGISTER_CLIENT_REQ:
                SDLog.i(TAG, function, "Client unregister message is handled");
                unregisterClient();
                sdBudsMessageHandler.unregisterClientMessenger();
                break;
            case MSG_REQUEST_FROM_CLIENT:
                SDLog.i(TAG, function, "Client message request is handled");
                // The client Messenger is passed only when the instance is created, and later
                // requests reuse that instance with the new message.
                if (sdManageRequest == null) {
                    sdManageRequest = new SDManageRequest(mClientMessenger, msg);
                } else {
                    sdManageRequest.updateMessage(msg);
                }
                sdManageRequest.handleTestRequestFromClient();
                break;
            // Responses from the buds and error messages are only logged here.
            case MSG_RESPONSE_FROM_BUDS:
                SDLog.i(TAG, function, "response from buds is handled");
                break;
            case MSG_ERROR:
                SDLog.i(TAG, function, "error message is handled");
                break;
            default:
                SDLog.i(TAG, function, "default - not handled");
                super.handleMessage(msg);
                break;
        }
    }

    public final void registerClient(Message message) {
        mClientMessenger = message.replyTo;
    }

    public final void unregisterClient() {
        mClientMessenger = null;
    }

    public final void sendAckMessageToClient(Message message) {
        String function = "sendAckMessageToClient";
        SDLog.enter(TAG, function);

        // Example: a register request with what 3090 produces a message with what 4001 whose data
        // holds ack=3090 and json set to the fixed text.
        Message ackMessage = Message.obtain(this, MSG_SD_RESPONSE_TO_CLIENT);
        Bundle data = new Bundle();
        data.putInt(KEY_SD_RESPONSE_ACK_TO_CLIENT, message.what);
        data.putString(KEY_SD_RESPONSE_TO_CLIENT, SD_RESPONSE_THROUGH_SD);
        ackMessage.setData(data);

        sendMessageToClient(ackMessage);
    }

    /**
     * Every exception is caught and logged, including a null mClientMessenger or a client process
     * that is gone, so the message is dropped and the caller is not told.
     */
    public final void sendMessageToClient(Message message) {
        String function = "sendMessageToClient";
        SDLog.enter(TAG, function);
        try {
            mClientMessenger.send(message);
        } catch (Exception e) {
            SDLog.e(TAG, function, "exception occured during sending message: " + e.getMessage());
        }
    }
}

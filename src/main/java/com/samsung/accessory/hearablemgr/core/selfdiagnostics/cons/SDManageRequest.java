/*
 * Serves self-diagnostics requests that a client sends over an Android Messenger, dispatching on
 * the message id and then on the test item, and replies through the same messenger. Most replies
 * are what=3002 messages whose Bundle holds a JSON string under the "json" key; errors use
 * what=3003. Buds tests are forwarded to the buds, after the request JSON is stored in the shared
 * instance holder. The latest software test starts two asynchronous checks; their callbacks fill
 * two status fields, and whichever arrives second sends the combined answer unless a stopTest came
 * first. A disconnect turns the last stored request into an error reply.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.cons;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.google.gson.Gson;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.FotaUpdateCheckListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.IAppUpdateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.IFotaUpdateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.PluginInformationListener;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientRequestContent;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.DeviceInfoRequestFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.DeviceInfoResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDJsonFormatterUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import app.message.AgingTestReportMessage;
import broadcast.BroadcastSender;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * One instance is bound to one client messenger and receives three kinds of callback: plugin
 * update, FOTA check and connection state.
 */
public class SDManageRequest implements IAppUpdateListener, IFotaUpdateListener, ConnectionStateListener {


    /**
     * Every reply to the client, including the asynchronous ones from the update callbacks, goes
     * through this messenger.
     */
    public final Messenger mClientMessenger;
    /**
     * The request currently being handled; updateMessage swaps it so the same instance can serve
     * the client's next request.
     */
    public Message mMessage;

    public FotaUpdateCheckListener fotaUpdateCheckListener;
    public PluginInformationListener pluginInformationListener;

    /**
     * Each status is null until its check reports, then "latest", "old" or "failed"; null is how
     * each callback knows the other check has not finished yet.
     */
    public String deviceUpdateAvailableStatus = null;
    public String wearableUpdateAvailableStatus = null;
    /**
     * Set by a latestSoftware stopTest and checked before any latest software reply is sent, so
     * late callbacks stay silent.
     */
    public Boolean isLatestSoftwareTestStopped = false;

    public SDManageRequest(Messenger clientMessenger, Message message) {
        this.mClientMessenger = clientMessenger;
        mMessage = message;
    }

    public void updateMessage(Message message) {
        mMessage = message;
    }

    /**
     * The Bundle must hold a "json" entry, otherwise the toString call throws before any reply is
     * sent.
     */
    public void handleTestRequestFromClient() {
        String message = mMessage.getData().get("json").toString();

        // With the buds disconnected no dispatch happens; the client gets an unavailableBuds error
        // that echoes its own request JSON.
        if (!Application.getCoreService().isConnected()) {
            //Buds devices are disconnected,
            SDLog.i("SDManageRequest", "handleTestRequestFromClient", "buds are disconnected");
            sendErrorMessageToClient("unavailableBuds", message);
        } else {
            // Registering here lets onDisconnected report a later drop, and the stored message is
            // what that error reply echoes.
            SDInstanceHolder.getInstance().getConnectionStateManager(true).registerListener(this);
            SDInstanceHolder.getInstance().setLastRequestedMessage(message);
            ClientRequestFormat clientRequestFormat =
                    SDJsonFormatterUtil.getClientRequestedJson(message);
            // Fixed message ids are handled here; any other id is treated as a request to run a
            // test item.
            switch (clientRequestFormat.getMsgId()) {
                case "deviceInfo":
                    handleRequestDeviceInfo(message);
                    break;
                case "apiVersion":
                    handleApiVersionTestRequest();
                    break;
                case "testCapability":
                    handleCapabilityExchangeMessage();
                    break;
                case "stopTest":
                    handleStopTestRequest(clientRequestFormat);
                    break;
                case "budsFotaUpdate":
                    handleBudsFotaUpdateRequest();
                    break;
                default:
                    handleRequestForTestItem(clientRequestFormat);
                    break;
            }
        }
    }

    /**
     * Answers one device info key per request: only the matching field of the response object is
     * set, and an unknown key leaves every field as the holder returned it. If the switch or
     * parsing throws, for example on a null key, the outer catch logs the error and the client
     * gets no reply.
     */
    public final void handleRequestDeviceInfo(String message) {
        SDLog.enter("SDManageRequest", "handleRequestDeviceInfo");

        try {
            Gson gson = SDInstanceHolder.getInstance().getGson();
            DeviceInfoRequestFormat deviceInfoRequestFormat = gson.fromJson(message, DeviceInfoRequestFormat.class);
            String requestedDeviceInfo = deviceInfoRequestFormat.getDeviceInfo();
            SDLog.i("SDManageRequest", "handleRequestForDeviceInfo", "requestedDeviceInfo " + requestedDeviceInfo);

            // The response object comes from the shared instance holder rather than being built
            // here, so the id and type are set on it for each request.
            DeviceInfoResponseFormat deviceInfoResponseFormat = SDInstanceHolder.getInstance().getDeviceInfoResponseFormat(false);
            deviceInfoResponseFormat.setMsgId("deviceInfo");
            deviceInfoResponseFormat.setMsgType(3002);

            switch (requestedDeviceInfo) {
                case "modelNumber":
                    deviceInfoResponseFormat.setModelNumber(SDDeviceInfoUtil.getModelNumber());
                    break;
                case "modelName":
                    deviceInfoResponseFormat.setModelName(SDDeviceInfoUtil.getModelName());
                    break;
                case "modelFullNumber":
                    deviceInfoResponseFormat.setModelFullNumber(SDDeviceInfoUtil.getModelFullNumber());
                    break;
                case "deviceVersion":
                    deviceInfoResponseFormat.setDeviceVersion(SDDeviceInfoUtil.getDeviceVersion());
                    break;
                case "budsBtAddr":
                    deviceInfoResponseFormat.setBudsBtAddr(SDDeviceInfoUtil.getBudsBtAddress());
                    break;
                case "serialRight":
                    deviceInfoResponseFormat.setSerialRight(SDDeviceInfoUtil.getSerialRight());
                    break;
                case "serialLeft":
                    deviceInfoResponseFormat.setSerialLeft(SDDeviceInfoUtil.getSerialLeft());
                    break;
                case "cradleSN" :
                    deviceInfoResponseFormat.setCradleSN(SDDeviceInfoUtil.getCradleSerialNumber());
                    break;
                case "cradleVersion" :
                    deviceInfoResponseFormat.setCradleVersion(SDDeviceInfoUtil.getCradleVersion());
                    break;
                default:
                    break;
            }

            // Stays empty if serialization fails, so the client then receives an empty JSON string
            // instead of no message.
            String responseString = "";

            try {
                responseString = gson.toJson(deviceInfoResponseFormat);
            } catch (Exception e) {
                SDLog.e("SDManageRequest", "handleRequestDeviceInfo", "exception occurred " + e.getMessage());
            }

            SDLog.i("SDManageRequest", "handleRequestDeviceInfo", "responseString" + responseString);

            Bundle bundle = SDInstanceHolder.getInstance().getBundle(true);
            bundle.putString("json", responseString);
            Message responseMessage = Message.obtain(null, 3002);
            responseMessage.setData(bundle);

            sendMessageToClient(responseMessage);

        } catch (Exception e) {
            SDLog.e("SDManageRequest", "handleRequestDeviceInfo", "exception occurred " + e.getMessage());
        }
    }

    /**
     * Reports success once softwareUpdate returns without throwing; the reply does not wait for
     * the update itself to finish.
     */
    public final void handleBudsFotaUpdateRequest() {
        SDLog.enter("SDManageRequest", "handleBudsFotaUpdateRequest");
        String budsFotaUpdateResponseMessage;

        try {
            FotaProviderEventHandler.softwareUpdate(Application.getContext());
            budsFotaUpdateResponseMessage = SDJsonFormatterUtil.getBudsFotaUpdateResponseMessageString("success");
        } catch (Exception e) {
            SDLog.e("SDManageRequest", "handleBudsFotaUpdateRequest", "exception occurred: " + e.getMessage());
            budsFotaUpdateResponseMessage = SDJsonFormatterUtil.getBudsFotaUpdateResponseMessageString("fail");
        }

        sendMessageToClient(getResponseMessage(budsFotaUpdateResponseMessage));
    }

    /**
     * For most buds tests the request JSON is saved in the instance holder before the buds are
     * asked, so the buds reply can later be matched to it. A null test item makes the switch
     * throw, and unsupported items are ignored without any reply.
     */
    public final void handleRequestForTestItem(ClientRequestFormat clientRequestedJson) {
        String testItem = clientRequestedJson.getTestItem();
        SDLog.i("SDManageRequest", "handleTestRequest", "testItem: " + testItem);
        switch (testItem) {
            case "speaker":
                SDInstanceHolder.getInstance().setSpeakerTestRequestedJson(clientRequestedJson);
                String selection = clientRequestedJson.getTestContent().getSelection();
                SDLog.i("SDManageRequest", "handleTestRequestFromClient", "selection: " + selection);
                SDBudsMessageSenderUtil.sendSpeakerTestRequestToBuds(selection);
                break;
            case "pinchSensor":
                sendPinchTestRequest(clientRequestedJson);
                break;
            case "touchSensor":
                handleTouchTestRequest(clientRequestedJson);
                break;
            case "wirelessCharging":
                SDBudsMessageSenderUtil.sendWirelessChargingTestRequestToBuds();
                break;
            case "cableCharging":
                SDBudsMessageSenderUtil.sendCableChargingTestRequestToBuds();
                break;
            case "mic":
                handleMicTestRequest(clientRequestedJson);
                break;
            case "batteryStatus":
                SDBudsMessageSenderUtil.sendBatteryStatusTestRequestToBuds();
                break;
            case "wearDetection":
                handleWearDetectionRequest();
                break;
            case "latestSoftware":
                // Both statuses are cleared before the checks start so an earlier run's values
                // cannot make the first callback send a half-filled answer.
                deviceUpdateAvailableStatus = null;
                wearableUpdateAvailableStatus = null;

                isLatestSoftwareTestStopped = false;

                // The plugin listener is kept between runs only until onUpdateInformationAvailable
                // clears it, so a fresh one is normally created here.
                if (pluginInformationListener == null) {
                    SDLog.i("SDManageRequest", "handleRequestForTestItem", "TEST_ITEM_LATEST_SOFTWARE: register plugin information listener");
                    pluginInformationListener = new PluginInformationListener(Application.getContext(), this);
                }
                // Chooses how the plugin check runs; the callback later undoes the matching
                // registration using its isRuntimeUpdate flag.
                if (SDUtil.runTimeUpdateAvailable()) {
                    pluginInformationListener.runtimeUpdateRequest();
                } else {
                    pluginInformationListener.subscribe();
                }

                // A new FOTA listener is made for every run; its result comes back through
                // onFotaUpdatechecked.
                fotaUpdateCheckListener = new FotaUpdateCheckListener(Application.getContext(), this);
                fotaUpdateCheckListener.requestForFotaCheck();

                break;
            default:
                //no other test items are supported
                break;
        }
    }

    /**
     * Builds an SPP payload of operation, two fixed bytes and side. For example, micTestStart with
     * left gives {1, 0, 1, 1}, and micTestStop with right gives {2, 0, 1, 0}. An operation or
     * selection not listed adds no byte, so the payload is shorter.
     */
    public final void handleMicTestRequest(ClientRequestFormat clientRequestedJson) {
        ClientRequestContent clientRequestContent = clientRequestedJson.getTestContent();
        List<Byte> data = new LinkedList<>();
        SDLog.i("SDManageRequest", "handleMicTestRequest",  " operation " + clientRequestContent.getOperation() + " selection " + clientRequestContent.getSelection());
        switch(clientRequestContent.getOperation()){
            case "micTestStart" :
                data.add((byte)1);
                break;
            case "micTestStop" :
                data.add((byte)2);
                break;
        }
        data.add((byte)0);
        data.add((byte)1);
        switch(clientRequestContent.getSelection()){
            case "left" :
                data.add((byte)1);
                break;
            case "right" :
                data.add((byte)0);
                break;
        }
        // The command byte 0xea and the payload are wrapped in an AgingTestReportMessage and sent
        // over SPP; no reply is sent to the client here.
        Application.getCoreService().sendSppMessage(new AgingTestReportMessage((byte) 0xea, toByteArray(data)));
    }

    /**
     * Unboxes the list into an array of the same length, keeping the iteration order; for a
     * LinkedList the iterator avoids indexed access.
     */
    public static byte[] toByteArray(List<Byte> in) {
        byte[] ret = new byte[in.size()];
        Iterator<Byte> iterator = in.iterator();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }
        return ret;
    }

    /**
     * Wraps any JSON string as a normal what=3002 reply; the Bundle comes from the shared instance
     * holder.
     */
    public final Message getResponseMessage(String messageType) {
        Message responseMessage = Message.obtain(null, 3002);
        Bundle bundle = SDInstanceHolder.getInstance().getBundle(true);
        bundle.putString("json", messageType);
        responseMessage.setData(bundle);
        return responseMessage;
    }

    /**
     * Answers straight from the wear flags cached in the core service, without asking the buds.
     */
    public final void handleWearDetectionRequest() {
        SDLog.enter("SDManageRequest", "handleWearDetectionRequest");

        boolean rightBudsWearState = Application.getCoreService().getEarBudsInfo().wearingR;
        boolean leftBudsWearState =  Application.getCoreService().getEarBudsInfo().wearingL;

        SDLog.i("SDManageRequest", "handleWearDetectionRequest", "rightBudsWearState: " + rightBudsWearState);
        SDLog.i("SDManageRequest", "handleWearDetectionRequest", "leftBudsWearState: " + leftBudsWearState);

        String messageType = SDJsonFormatterUtil.getWearDetectionResponseMessageJsonString(rightBudsWearState,leftBudsWearState);
        sendMessageToClient(getResponseMessage(messageType));

    }

    /**
     * Sends the bundled testCapability.json asset text unchanged as the capability answer.
     */
    public final void handleCapabilityExchangeMessage() {
        SDLog.enter("SDManageRequest", "handleCapabilityExchangeMessage");

        String jsonString = BroadcastSender.readAssetText("testCapability.json");

        SDLog.i("SDManageRequest", "handleCapabilityExchangeMessage", "jsonString: " + jsonString);

        sendMessageToClient(getResponseMessage(jsonString));
    }

    /**
     * Wraps the error detail and the original request JSON into one error JSON and sends it as
     * what=3003, which the client can tell apart from what=3002 replies.
     */
    public final void sendErrorMessageToClient(String errorDetails, String jsonString) {
        SDLog.enter("SDManageRequest", "sendErrorMessageToClient");
        SDLog.i("SDManageRequest", "sendErrorMessageToClient ", "jsonString: " + jsonString);
        String errorMessageJsonString = SDJsonFormatterUtil.getErrorMessageJsonString(errorDetails, jsonString);

        SDLog.i("SDManageRequest", "sendErrorMessageToClient ", "errorMessageJsonString: " + errorMessageJsonString);

        Message message = null;
        Bundle bundle = SDInstanceHolder.getInstance().getBundle(true);
        bundle.putString("json", errorMessageJsonString);
        message = Message.obtain(null, 3003);
        message.setData(bundle);

        sendMessageToClient(message);

    }


    /**
     * The API version is read from shared preferences, not from the buds.
     */
    public final void handleApiVersionTestRequest() {
        String apiVersion = SDUtil.getApiVersionFromSharedPref();
        String jsonString = SDJsonFormatterUtil.getApiVersionJsonString(apiVersion);

        sendMessageToClient(getResponseMessage(jsonString));

    }

    /**
     * Only logs a fixed flavor tag before starting the touch test, so touch requests behave like
     * pinch requests apart from the holder slot and sender call.
     */
    public final void handleTouchTestRequest(ClientRequestFormat clientRequestFormat) {
        SDLog.enter("SDManageRequest", "handleTouchTestRequest");
        SDLog.i("SDManageRequest", "handleTouchTestRequest", "FLAVOR_MODEL: " + "pearl");
        sendTouchTestRequest(clientRequestFormat);
    }

    public final void sendTouchTestRequest(ClientRequestFormat clientRequestedJson) {
        SDLog.d("SDManageRequest", "sendTouchTestRequest", "clientRequestedJson : " + clientRequestedJson);
        SDInstanceHolder.getInstance().setTouchTestRequestedJson(clientRequestedJson);
        String selection = clientRequestedJson.getTestContent().getSelection();
        // Add to buds
        SDBudsMessageSenderUtil.sendTouchTestStartRequestToBuds(selection);
    }

    /**
     * Stores the request in the pinch slot of the instance holder, then asks the buds to start the
     * pinch test for the selected side.
     */
    public final void sendPinchTestRequest(ClientRequestFormat clientRequestedJson) {
        SDLog.d("SDManageRequest", "sendTouchTestRequest", "clientRequestedJson : " + clientRequestedJson);
        SDInstanceHolder.getInstance().setPinchTestRequestedJson(clientRequestedJson);
        String selection = clientRequestedJson.getTestContent().getSelection();
        SDBudsMessageSenderUtil.sendPinchTestStartRequestToBuds(selection);
    }

    /**
     * Every stop request gets a stopTest reply, whatever the test item; only touchSensor and
     * latestSoftware change any state first.
     */
    public final void handleStopTestRequest(ClientRequestFormat clientRequestedJson) {
        SDLog.enter("SDManageRequest", "handleStopTestRequest");
        String testItem = clientRequestedJson.getTestItem();
        SDLog.i("SDManageRequest", "handleStopTestRequest", "testItem: " + testItem);
        switch (testItem) {
            case "touchSensor":
                SDLog.i("SDManageRequest", "handleStopTestRequest", "TEST_ITEM_TOUCH_SENSOR");
                //save touch test request status to false
                SDUtil.saveTouchTestRequestStateInPref(false);
                break;

            case "latestSoftware":
                SDLog.i("SDManageRequest", "handleStopTestRequest", "TEST_ITEM_LATEST_SOFTWARE");
               // Checks already under way keep running; this flag only suppresses the reply they
               // would trigger.
               isLatestSoftwareTestStopped = true;
                break;

            default:
                SDLog.i("SDManageRequest", "handleStopTestRequest", "default");
                break;
        }
        //Send response to the client
        String messageString = SDJsonFormatterUtil.getStopTestResponseFormat(testItem, "stopTest");
        sendMessageToClient(getResponseMessage(messageString));
    }

    /**
     * Plugin check callback: sets the wearable status, answers if the FOTA status is already in,
     * then undoes the listener registration.
     */
    @Override
    public void onUpdateInformationAvailable(boolean isPluginUpdateAvailable, boolean isIsWearableManagerUpdateAvailable, boolean failedToCheck, boolean isRuntimeUpdate) {
        SDLog.enter("SDManageRequest", "onUpdateInformationAvailable");
        SDLog.i("SDManageRequest", "onUpdateInformationAvailable", "isPluginUpdateAvailable " + isPluginUpdateAvailable + " isWearableManagerUpdateAvailable: " + isIsWearableManagerUpdateAvailable + " failedToCheck: " + failedToCheck + " fromRuntime " + isRuntimeUpdate);
        // A failed check still counts as a result, so a pending FOTA result can complete the
        // answer with "failed".
        if (failedToCheck) {
            wearableUpdateAvailableStatus = "failed";
            //send if only latest software test not stopped
            if(deviceUpdateAvailableStatus !=null && !isLatestSoftwareTestStopped){
                sendLatestSoftwareResponseToClient();
            }
        } else {
            // "latest" only when neither the wearable manager nor the plugin has an update; either
            // one gives "old".
            if (!isIsWearableManagerUpdateAvailable && !isPluginUpdateAvailable) {
                wearableUpdateAvailableStatus = "latest";
            } else {
                wearableUpdateAvailableStatus = "old";
            }
            SDLog.i("SDManageRequest", "onUpdateInformationAvailable", "Latest Software update status, deviceUpdateAvailableStatus :" +
                    deviceUpdateAvailableStatus + ",  wearableUpdateAvailableStatus : " + wearableUpdateAvailableStatus);
            if(deviceUpdateAvailableStatus !=null && !isLatestSoftwareTestStopped){
               sendLatestSoftwareResponseToClient();
            }

        }

        // Undoes whichever registration handleRequestForTestItem made, then drops the listener so
        // the next run builds a new one.
        if (isRuntimeUpdate) {
            pluginInformationListener.unbindRuntimeUpdate();
        } else {
            pluginInformationListener.unsubscribe();
        }
        pluginInformationListener = null;
    }

    /**
     * FOTA check callback: -1 means the check failed, 1 means an update exists, and any other
     * value is taken as up to date, so 0 gives "latest".
     */
    @Override
    public void onFotaUpdatechecked(int updateStatus) {
        SDLog.enter("SDManageRequest", "onFotaUpdatechecked");
        SDLog.i("SDManageRequest", "onFotaUpdatechecked", "updateStatus " + updateStatus);
        if (updateStatus == -1) {
            SDLog.i("SDManageRequest", "onFotaUpdatechecked", "Failed to check FOTA update.");
            deviceUpdateAvailableStatus = "failed";
            //only send to client if both wearable and device update status are available
            if(wearableUpdateAvailableStatus!=null){
                sendLatestSoftwareResponseToClient();
            }

        } else {
            if (updateStatus == 1) {
                deviceUpdateAvailableStatus = "old";
            } else {
                deviceUpdateAvailableStatus = "latest";
            }
            SDLog.i("SDManageRequest", "onFotaUpdatechecked", "Latest Software update status, deviceUpdateAvailableStatus :" +
                    deviceUpdateAvailableStatus + ",  wearableUpdateAvailableStatus : " + wearableUpdateAvailableStatus);
            //only send to client if both wearable and device update status are available
            if(wearableUpdateAvailableStatus!=null){
               sendLatestSoftwareResponseToClient();
            }
        }

    }

    /**
     * Sends both statuses in one JSON reply; a latestSoftware stopTest blocks it even when both
     * checks have finished.
     */
    public final void sendLatestSoftwareResponseToClient() {
        SDLog.enter("SDManageRequest", "sendLatestSoftwareResponseToClient");
        if(!isLatestSoftwareTestStopped) {
            sendMessageToClient(getResponseMessage(SDJsonFormatterUtil.getLatestSoftwareInformationResponseMessageJsonString
                    (deviceUpdateAvailableStatus, wearableUpdateAvailableStatus)));
        }
    }

    @Override
    public void onConnected() {
        SDLog.i("SDManageRequest", "onConnected", "device is connected");
    }

    /**
     * Echoes the last stored request in an unavailableBuds error and then clears it, so a second
     * disconnect does not report the same request again.
     */
    @Override
    public void onDisconnected() {
        SDLog.i("SDManageRequest", "onDisconnected", "device is disconnected");
        sendErrorMessageToClient("unavailableBuds",
                SDInstanceHolder.getInstance().getLastRequestedMessage());
        SDInstanceHolder.getInstance().setLastRequestedMessage(null);
    }

    /**
     * Send failures, such as a remote exception from a client process that has died, are only
     * logged; the message is not retried.
     */
    public final void sendMessageToClient(Message msg) {
        SDLog.enter("SDManageRequest", "sendMessageToClient");
        try {
            mClientMessenger.send(msg);
        } catch (Exception e) {
            SDLog.e("SDManageRequest", "sendMessageToClient", "exception occurred: " + e.getMessage());
        }
    }


}

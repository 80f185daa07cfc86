/*
 * Turns buds test replies that arrive as Android Messages into JSON responses for a registered
 * client. handleMessage drops every message while SDInstanceHolder reports no last requested
 * message. Otherwise it routes on a boolean flag in the data Bundle, either to the new-spec
 * switch, keyed by an int sub-command, or to the old-spec switch, keyed by a byte item. Each
 * per-test method reads its value from the Bundle and builds a JSON string through
 * SDJsonFormatterUtil; all but the mic path pass the fixed message id requestTest. The string is
 * wrapped by getClientMessage and handed to sendMessageToClient. The client Messenger is shared
 * state, set by setClientMessenger and cleared by unregisterClientMessenger; while it is null,
 * responses are logged and discarded.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.obsato.core.selfdiagnostics.enums.SelfDiagnosticsReleaseVersion;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.obsato.core.selfdiagnostics.utils.SDJsonFormatterUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.accessory.pearlmgr.R;

public class SDBudsMessageHandler extends Handler {
	public Context mContext;
	/**
	 * Target for every reply; null until setClientMessenger runs and again after
	 * unregisterClientMessenger, and in that state sendMessageToClient drops messages.
	 */
	public Messenger mClientMessenger = null;

	public SDBudsMessageHandler(Context context) {
		mContext = context;
	}

	/**
	 * Replaces any earlier messenger, so replies sent after this call go only to the new one.
	 */
	public void setClientMessenger(Messenger serverMessenger) {
		mClientMessenger = serverMessenger;
	}

	public void unregisterClientMessenger() {
		mClientMessenger = null;
	}

	@Override
	public void handleMessage(Message msg) {
		SDLog.i("SDBudsMessageHandler", "handleMessage", "msg.what: " + msg.what);
		// Without a recorded last request nothing is routed, so buds replies arriving then produce
		// no client message.
		if(SDInstanceHolder.getInstance().getLastRequestedMessage() == null) {
			SDLog.i("SDBudsMessageHandler", "handleMessage", "last requested message is null");
			return;
		}
		// A missing flag reads as false, so senders that do not set it fall through to the
		// old-spec byte decoding.
		boolean isBudsSupportedNewSpecResponse = msg.getData().getBoolean("BUDS_SUPPORTED_NEW_SPEC_RESPONSE", false);
		if (isBudsSupportedNewSpecResponse) {
			handleNewSpecMessage(msg);
		} else {
			handleOldSpecMessage(msg);
		}
	}

	public final void handleNewSpecMessage(Message msg) {
		// Read as an int here, while the old spec reads the same key as a byte; a Bundle value
		// stored under another type reads as the default 0, so the sender's type must match the
		// path chosen.
		int budsResponseSubCommand = msg.getData().getInt("BUDS_RESPONSE_MESSAGE_ITEM");
		SDLog.i("SDBudsMessageHandler", "handleNewSpecMessage", "budsResponseSubCommand :"+budsResponseSubCommand);
		switch (budsResponseSubCommand) {
			case 1:
				sendBatteryStatusResponseToClient("requestTest", msg);
				break;
			case 21:
				sendCableChargingResponseToClient("requestTest", msg);
				break;
			case 11:
				sendWirelessChargingResponseToClient("requestTest", msg);
				break;
			case 13:
				sendPinchResponseToClient("requestTest", msg);
				break;
			// Sub-commands 10 and 20 both go to the mic handler, which tells start from stop by
			// this value.
			case 10:
			case 20:
				processNewSpecMicTestResponse(budsResponseSubCommand, msg);
				break;
			case 14:
				sendSpeakerTestResponseToClient("requestTest", msg);
				break;
			// Unlisted sub-commands go to the base Handler, whose handleMessage does nothing with
			// them.
			default:
				super.handleMessage(msg);
		}
	}

	public final void handleOldSpecMessage(Message msg) {
		SDLog.enter("SDBudsMessageHandler", "handleOldSpecMessage");
		// Read as a byte, so item values are signed; the negative cases below are bytes with the
		// high bit set.
		byte budsResponseMessageItem = msg.getData().getByte("BUDS_RESPONSE_MESSAGE_ITEM");
		switch (budsResponseMessageItem) {
			// Touch replies reach the client only through this old-spec path; the new-spec switch
			// has no touch case.
			case 45:
				sendTouchResponseToClient("requestTest", msg);
				break;
			case -6:
				sendBatteryStatusResponseToClient("requestTest", msg);
				break;
			case -5:
				sendCableChargingResponseToClient("requestTest", msg);
				break;
			case -4:
				sendWirelessChargingResponseToClient("requestTest", msg);
				break;
			case -23:
				sendSpeakerTestResponseToClient("requestTest", msg);
				break;
			case -22:
				processOldSpecMicTestResponse(msg);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}

	/**
	 * Wraps the JSON under the key json in a Message whose what is 3002, with the Bundle that
	 * SDInstanceHolder.getBundle(true) returns as its data.
	 */
	public final Message getClientMessage(String clientResponseString) {
		Message messageToSendToClient = Message.obtain(null, 3002);
		SDInstanceHolder instance = SDInstanceHolder.getInstance();
		Bundle bundle = instance.getBundle(true);
		bundle.putString("json", clientResponseString);
		messageToSendToClient.setData(bundle);
		return messageToSendToClient;
	}

	public final void sendSpeakerTestResponseToClient(String msgId, Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendSpeakerTestResponseToClient");
		SDInstanceHolder sdInstanceHolder = SDInstanceHolder.getInstance();
		// Clears the stored speaker request before the reply is built and sent.
		sdInstanceHolder.setSpeakerTestRequestedJson(null);
		int speakerStatus = msg.getData().getInt("SPEAKER_STATUS_KEY");
		// The status is always reported as normal; only the int read from the Bundle varies, and a
		// missing key gives 0.
		String speakerResult = "normal";
		String clientResponseString = SDJsonFormatterUtil.getClientTestResponseJsonString(msgId, "speaker", speakerStatus, speakerResult);
		Message messageToSendToClient = getClientMessage(clientResponseString);
		sendMessageToClient(messageToSendToClient);
	}

	public final void sendCableChargingResponseToClient(String msgId, Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendCableChargingResponseToClient");
		int status = msg.getData().getInt("CABLE_CHARGING_STATUS_KEY");
		// The same status int feeds both the detail string and the status string that
		// SDJsonFormatterUtil derives.
		String clientResponseString = SDJsonFormatterUtil.getChargingTestStatusResponseJsonString(
				msgId, "cableCharging",
				SDJsonFormatterUtil.getBatteryTestDetailsString(status),
				SDJsonFormatterUtil.getBatteryTestStatusString(status));
		sendMessageToClient(getClientMessage(clientResponseString));
	}

	public final void sendTouchResponseToClient(String msgId, Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendTouchResponseToClient");

		// On the first release, a reply goes out only while the saved touch-request flag is set,
		// and the flag is reset once the reply is built. On later releases, the handler always
		// replies and then stops the test on the tested side.
		if (SDUtil.getSelfDiagnosticsMRVersion() == SelfDiagnosticsReleaseVersion.ZENITH_FIRST_MR) {
			if (SDUtil.getTouchTestRequestStateInPref()) {
				String clientResponseString;
				String testItem = "touchSensor";
				String testStatus = "normal";
				int selection = msg.getData().getInt("TESTED_BUDS_ID");
				clientResponseString = SDJsonFormatterUtil.getClientTestResponseJsonString(msgId, testItem, selection, testStatus);
				SDUtil.saveTouchTestRequestStateInPref(false);
				sendMessageToClient(getClientMessage(clientResponseString));
			}
		} else {
			int selection = msg.getData().getInt("TESTED_BUDS_ID");
			String testStatus = "normal";
			String testItemStr = "touchSensor";
			String clientResponseString = SDJsonFormatterUtil.getClientTestResponseJsonString(msgId,
					testItemStr, selection, testStatus);
			sendMessageToClient(getClientMessage(clientResponseString));
			// Example: TESTED_BUDS_ID 1 stops the left side; any other value, including a missing
			// key read as 0, stops the right.
			String targetedBudsSide = selection == 1 ? "left" : "right";
			// The stored touch request is cleared and the stop request sent only after the client
			// reply has gone out.
			SDInstanceHolder.getInstance().setTouchTestRequestedJson(null);
			SDBudsMessageSenderUtil.sendTouchTestStopRequestToBuds(targetedBudsSide);
		}
	}

	public final void sendPinchResponseToClient(String msgId, Message msg){
		int touchStatus = msg.getData().getInt("PINCH_SENSOR_STATUS_KEY");
		String clientResponseString;
		// Example: status 0 or 1 yields normal, while 2 or -1 yields actionRequired; the same int
		// is also passed as the third argument.
		if ( touchStatus == 1 || touchStatus == 0) {
			clientResponseString = SDJsonFormatterUtil.getClientTestResponseJsonString(msgId, "pinchSensor", touchStatus, "normal");
		} else {
			clientResponseString = SDJsonFormatterUtil.getClientTestResponseJsonString(msgId, "pinchSensor", touchStatus, "actionRequired");
		}
		Message messageToSendToClient = getClientMessage(clientResponseString);
		sendMessageToClient(messageToSendToClient);
	}

	public final void processNewSpecMicTestResponse(int budsResponseSubCommand, Message message) {
		SDLog.enter("SDBudsMessageHandler", "sendMicTestResponseToClient");
		SDLog.i("SDBudsMessageHandler", "sendMicTestResponseToClient", "subCommand: "+budsResponseSubCommand);
		// Stays empty only for sub-commands other than 10 and 20, which handleNewSpecMessage never
		// routes here.
		String budsMicOperation = "";
		switch (budsResponseSubCommand) {
			case 10:
				budsMicOperation = "micTestStart";
				break;
			case 20:
				budsMicOperation = "micTestStop";
				break;
			default:
				break;
		}
		int testedBuds = message.getData().getInt("TESTED_BUDS_ID");
		sendMicTestResponseToClient(budsMicOperation, (byte) testedBuds);
	}

	public final void processOldSpecMicTestResponse(Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendMicTestResponseToClient");
		// The array must hold at least eight bytes: index 4 gives the operation, index 7 the
		// result, and index 5 is only logged.
		byte[] micTestResponseBytes = msg.getData().getByteArray("MIC_TEST_RES_KEY");
		SDLog.i("SDBudsMessageHandler", "sendMicTestResponseToClient", "operation: "+micTestResponseBytes[4]+" "+micTestResponseBytes[5]);
		SDLog.i("SDBudsMessageHandler", "sendMicTestResponseToClient", "result: "+micTestResponseBytes[7]);
		String budsMicOperation = "";
		// Example: byte 1 gives micTestStart, 2 gives micTestStop, and any other value an empty
		// operation string.
		byte micTestOperation = micTestResponseBytes[4];
		switch (micTestOperation) {
			case 1:
				budsMicOperation = "micTestStart";
				break;
			case 2:
				budsMicOperation = "micTestStop";
				break;
			default:
				break;
		}
		byte micTestResult = micTestResponseBytes[7];
		sendMicTestResponseToClient(budsMicOperation, micTestResult);
	}

	public final void sendMicTestResponseToClient(String micTestOperation, byte micTestResult) {
		// Example: result 0 becomes success, 1 becomes fail, and any other value an empty string,
		// which is still sent.
		String micTestResultStr = "";
		switch (micTestResult) {
			case 0:
				micTestResultStr = "success";
				break;
			case 1:
				micTestResultStr = "fail";
				break;
			default:
				break;
		}
		SDLog.i("SDBudsMessageHandler", "sendMicTestResponseToClient", "micTestOperation"+micTestOperation+ " micTestResult "+micTestResultStr);
		// Unlike the other responses, no message id or test item is passed here; the formatter
		// receives only the operation and result strings.
		String micTestResponseString = SDJsonFormatterUtil.getMicResponseMessageJsonString(micTestOperation, micTestResultStr);
		SDLog.i("SDBudsMessageHandler", "sendMicTestResponseToClient", "micTestResponseString: "+micTestResponseString);
		sendMessageToClient(getClientMessage(micTestResponseString));
	}

	public final void sendWirelessChargingResponseToClient(String msgId, Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendWirelessChargingResponseToClient");
		int status = msg.getData().getInt("WIRELESS_CHARGING_STATUS_KEY");
		// Same flow as the cable path, with the wirelessCharging item and its own Bundle key.
		String clientResponseString = SDJsonFormatterUtil.getChargingTestStatusResponseJsonString(
				msgId, "wirelessCharging",
				SDJsonFormatterUtil.getBatteryTestDetailsString(status),
				SDJsonFormatterUtil.getBatteryTestStatusString(status));
		sendMessageToClient(getClientMessage(clientResponseString));
	}

	public final void sendBatteryStatusResponseToClient(String msgId, Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendBatteryStatusResponseToClient");
		int testValue = msg.getData().getInt("BATTERY_STATUS_KEY");
		SDLog.i("SDBudsMessageHandler", "sendBatteryStatusResponseToClient", "testValue: "+testValue);
		// The typical capacity comes from an app integer resource, not from the buds message; only
		// the status string depends on testValue.
		String clientResponseString = SDJsonFormatterUtil.getBatteryStatusResponseJsonString(
				msgId, "batteryStatus", SDJsonFormatterUtil.getBatteryTestStatusString(testValue),
				mContext.getResources().getInteger(R.integer.earbuds_battery_typical_capacity));
		sendMessageToClient(getClientMessage(clientResponseString));
	}

	public final void sendMessageToClient(Message msg) {
		SDLog.enter("SDBudsMessageHandler", "sendMessageToClient");
		// With no client registered, the reply is logged and dropped, not queued for later.
		if(mClientMessenger != null){
			try {
				mClientMessenger.send(msg);
			} catch (Exception e){
				SDLog.e("SDBudsMessageHandler", "sendMessageToClient","exception occurred during sending message to client"+e.getMessage());
			}
		} else {
			SDLog.i("SDBudsMessageHandler", "sendMessageToClient", "mClientMessenger is null");
		}
	}
}

/*
 * Sends self-diagnostics test commands to the buds. Each command is a MsgSelfDiagnostics built
 * from a test command id and one argument byte, and it goes out through the core service's
 * sendSppMessage. Tests that run on one side pick target 0 when the side is "right" and 1
 * otherwise. The cable charging, wireless charging and battery tests send the byte 0xFF instead of
 * a target. No call returns a result, and replies, if any, are not read here.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSelfDiagnostics;

public class SDBudsMessageSenderUtil {
    private static final String TAG = "SDBudsMessageSenderUtil";

    /**
     * Test command ids, passed as the first MsgSelfDiagnostics argument; pinch is declared as an
     * int, unlike the byte ids.
     */
    private static final byte MSG_BUILT_IN_MIC_TEST_RUN = (byte) 0xE8;
    private static final byte MSG_BUILT_IN_MIC_TEST_STOP = (byte) 0xEB;
    private static final byte MSG_CABLE_CHARGING_TEST_RUN = (byte) 0xFB;
    private static final byte MSG_WIRELESS_CHARGING_TEST_RUN = (byte) 0xFC;
    private static final byte MSG_BATTERY_TEST_RUN = (byte) 0xFA;
    private static final byte MSG_TOUCH_TEST_RUN = (byte) 0xEC;
    private static final byte MSG_TOUCH_TEST_CLOSE = (byte) 0xED;
    private static final int MSG_PINCH_TEST_RUN = 3;

    /**
     * Target byte for side-specific tests: 0 for the right bud, 1 for the left.
     */
    private static final byte MSG_TARGET_RIGHT = (byte) 0;
    private static final byte MSG_TARGET_LEFT = (byte) 1;

    public static void sendSpeakerTestRequestToBuds(String side) {
        String function = "sendSpeakerTestRequestToBuds";
        SDLog.enter(TAG, function);

        // The side must be non-null, and only the exact, case-sensitive "right" selects the right
        // bud. "Right", "left" or any other string all send target 1.
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_BUILT_IN_MIC_TEST_RUN, MSG_TARGET_RIGHT));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_BUILT_IN_MIC_TEST_RUN, MSG_TARGET_LEFT));
        }
    }

    public static void sendSpeakerTestStopRequestToBuds(String side) {
        String function = "sendSpeakerTestStopRequestToBuds";
        SDLog.enter(TAG, function);

        // Stop uses the same side rule as start, so a stop for "right" only matches a start that
        // was also sent with "right".
        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_BUILT_IN_MIC_TEST_STOP, MSG_TARGET_RIGHT));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_BUILT_IN_MIC_TEST_STOP, MSG_TARGET_LEFT));
        }
    }

    public static void sendCableChargingTestRequestToBuds() {
        String function = "sendCableChargingTestRequestToBuds";
        SDLog.enter(TAG, function);

        // The charging test is not tied to a side, so the argument is the fixed byte 0xFF rather
        // than a target.
        byte payload = (byte) 0xFF;
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_CABLE_CHARGING_TEST_RUN, payload));
    }

    public static void sendWirelessChargingTestRequestToBuds() {
        String function = "sendWirelessChargingTestRequestToBuds";
        SDLog.enter(TAG, function);

        byte payload = (byte) 0xFF;
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_WIRELESS_CHARGING_TEST_RUN, payload));
    }

    public static void sendBatteryStatusTestRequestToBuds() {
        String function = "sendBatteryStatusTestRequestToBuds";
        SDLog.enter(TAG, function);

        byte payload = (byte) 0xFF;
        // The battery test sends the same fixed 0xFF argument as the charging tests.
        Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_BATTERY_TEST_RUN, payload));
    }

    public static void sendTouchTestStartRequestToBuds(String side) {
        // The label logged here is shared with the stop method, so touch start and touch stop log
        // lines show the same function name.
        String function = "sendTouchTestRequestToBuds";
        SDLog.enter(TAG, function);

        if (side.equals("right")) {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_TOUCH_TEST_RUN, MSG_TARGET_RIGHT));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_TOUCH_TEST_RUN, MSG_TARGET_LEFT));
        }
    }

    public static void sendPinchTestStartRequestToBuds(String side) {
        String function = "sendPinchTestRequestToBuds";
        SDLog.enter(TAG, function);

        if (side.equals("right")) {
            // The pinch test is sent with its int command id and the same right/left target rule.
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_PINCH_TEST_RUN, MSG_TARGET_RIGHT));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_PINCH_TEST_RUN, MSG_TARGET_LEFT));
        }
    }

    public static void sendTouchTestStopRequestToBuds(String side) {
        String function = "sendTouchTestRequestToBuds";
        SDLog.enter(TAG, function);

        if (side.equals("right")) {
            // Sends the touch-test close command, using the same side rule as the start.
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_TOUCH_TEST_CLOSE, MSG_TARGET_RIGHT));
        } else {
            Application.getCoreService().sendSppMessage(new MsgSelfDiagnostics(MSG_TOUCH_TEST_CLOSE, MSG_TARGET_LEFT));
        }
    }
}

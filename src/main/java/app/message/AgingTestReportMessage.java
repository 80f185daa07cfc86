/*
 * Carries aging test report bytes in one of two forms, and source records which constructor built
 * it. In the sending form the given data becomes the frame payload. In the received form the frame
 * payload is copied out and logged as hex.
 */
package app.message;

import logging.AppLog;

public final class AgingTestReportMessage extends BaseMessage {

    public final int source;
    public final byte[] reportData;

    public AgingTestReportMessage(byte code, byte[] data) {
        super(code);
        source = 1;
        reportData = data;
    }

    public AgingTestReportMessage(byte[] payload) {
        super(payload);
        source = 0;
        reportData = getPayload();

        StringBuilder sb = new StringBuilder();
        for (byte b : reportData) {
            sb.append(String.format("%02X ", b));
        }
        AppLog.log("Pearl_MsgAgingTestReport", "MsgAgingTestReport : " + sb.toString());
    }

    @Override
    public final byte[] getExtraPayload() {
        // Only the sending form (source 1) adds payload when the message is encoded, so a received
        // report encodes with its opcode alone.
        switch (source) {
            case 1 : {
                return reportData;
            }
            default : {
                return null;
            }
        }
    }
}

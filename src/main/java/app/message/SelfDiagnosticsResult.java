/*
 * Decodes a self-diagnostics test result whose layout is chosen by the messageId argument, not
 * read from the bytes. For -22 the raw array is kept as payload. For 45 the signed byte at index 4
 * becomes budsId and the byte at index 5 becomes touchFlag. For any other id only budsId is read.
 */
package app.message;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public final class SelfDiagnosticsResult extends BaseMessage {
    public byte[] payload;
    public int budsId;

    /**
     * Set only for message 45; a value of -2 is logged as a match.
     */
    public byte touchFlag;

    public SelfDiagnosticsResult(byte messageId, byte[] messageBytes) {
        super(messageBytes);
        SDLog.d("[SelfDiagnostics]__MsgSDTestResult", "MsgSDTestResult", "MsgSDTestResult: " + messageId);
        switch (messageId) {
            case 45:
                byte idByte = messageBytes[4];
                budsId = (int) idByte;
                break;
            case -22:
                this.payload = messageBytes;
                break;
            default:
                budsId = (int) messageBytes[4];
                SDLog.d("MsgSDTestResult ", "MsgSDTestResult", "budsId " + budsId);
                break;
        }
        // Message 45 also carries a touch flag after the buds id
        if (-22 == messageId) {
            payload = messageBytes;
        } else if ((byte) 45 == messageId) {
            budsId = (int) messageBytes[4];
            byte flagByte = messageBytes[5];
            touchFlag = flagByte;
            SDLog.d("MsgSDTestResult ", "MsgSDTestResult", "budsId " + budsId);
            if ((byte) -2 == flagByte) {
                SDLog.d("[SelfDiagnostics]__MsgSDTestResult", "MsgSDTestResult", "matched, touch flag is for self diagnostics second MR");
            }
        } else {
            budsId = (int) messageBytes[4];
            SDLog.d("MsgSDTestResult ", "MsgSDTestResult", "budsId " + budsId);
        }
    }
}

/*
 * Builds a one-byte self-diagnostics command, either under a message id the caller chooses or
 * under -22. It logs both construction and serialization.
 */
package app.message;

import app.logging.ErrorLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public final class SelfDiagnosticsMessage extends BaseMessage {
    public final byte data;

    public SelfDiagnosticsMessage(byte id, byte dataByte) {
        super(id);
        SDLog.i("MsgSelfDiagnostics", "Constructor", ErrorLog.concat("ID: ", id, " , data : ", dataByte));
        data = dataByte;
    }

    public SelfDiagnosticsMessage(byte dataByte) {
        super((byte) -22);
        SDLog.i("MsgSelfDiagnostics", "Constructor", "subCommand: 3 , data : " + (int) dataByte);
        data = dataByte;
    }

    @Override
    public final byte[] getExtraPayload() {
        // A data value of -1 is sent as 0; any other value is sent unchanged.
        if (data == ((byte) -1)) {
            return new byte[]{0};
        }
        SDLog.d("SDUtil ", "isSupportedDiagnosticNewSpec", "isDiagnosticNewSpecSupported :false");
        return new byte[] { data };
    }

    /**
     * Only adds logging; the result is exactly what the base class's toBytes returns.
     */
    @Override
    public final byte[] toBytes() {
        SDLog.enter("MsgSelfDiagnostics", "toByteArray");
        SDLog.d("SDUtil ", "isSupportedDiagnosticNewSpec", "isDiagnosticNewSpecSupported :false");
        return super.toBytes();
    }
}

/*
 * Sends configuration bytes as message id -84. For the reply, it reads one signed result byte,
 * logs it and swaps in an empty writer.
 */
package app.message;

import app.consent.ByteArrayWriter;
import app.listeners.AppHelper;
import logging.AppLog;

public final class FmmConfig extends BaseMessage {

    /**
     * Stays 1 unless a reply overwrites it.
     */
    public int result = 1;
    public ByteArrayWriter configData;

    public FmmConfig(ByteArrayWriter configData) {
        super((byte) -84, false);
        this.configData = configData;
    }

    public FmmConfig(byte[] bytes) {
        super(bytes);
        int result = (int) getBuffer().get();
        this.result = result;
        AppLog.log("Pearl_MsgSetFmmConfig", "MSG_ID_SET_FMM_CONFIG: response:  " + result);
        // The empty writer means a parsed reply never reaches the null check in getExtraPayload.
        this.configData = new ByteArrayWriter(0);
    }

    @Override
    public final byte[] getExtraPayload() {
        ByteArrayWriter byteArrayWriter = this.configData;
        if (byteArrayWriter != null) {
            return byteArrayWriter.toByteArray();
        }
        // Reached only when configData is null. If the helper returns, throw null raises a
        // NullPointerException.
        AppHelper.throwLateinitError("fmmConfigData");
        throw null;
    }
}

/*
 * Builds an outgoing session message whose extra payload comes from a supplied data source, or
 * parses a received reply down to its first byte, an error code.
 */
package com.samsung.accessory.obsato.core.service.message;

import app.message.BaseMessage;

public class MsgFotaSession extends BaseMessage {
    public FotaBinaryFileGetData mBinaryFile;
    public int mErrorCode;

    public interface FotaBinaryFileGetData {
        byte[] getDataForMsgFotaSession();
    }

    public MsgFotaSession(FotaBinaryFileGetData binaryFile) {
        super((byte) -69);
        this.mBinaryFile = binaryFile;
    }

    @Override
    public byte[] getExtraPayload() {
        // Asks the supplier on every call; parsed instances leave the supplier null.
        return this.mBinaryFile.getDataForMsgFotaSession();
    }

    public MsgFotaSession(byte[] bs) {
        super(bs);
        this.mErrorCode = getBuffer().get();
    }
}

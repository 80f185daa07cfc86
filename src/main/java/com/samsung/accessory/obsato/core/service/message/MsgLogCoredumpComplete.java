/*
 * Builds the core-dump-complete message for sending, or parses a reply by reading its first byte
 * as a result code and logging it.
 */
package com.samsung.accessory.obsato.core.service.message;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgLogCoredumpComplete extends BaseMessage {
    public int resCode;

    public MsgLogCoredumpComplete(byte[] bs) {
        super(bs);
        this.resCode = getBuffer().get();
        Log.d("Pearl_MsgLogCoredumpComplete", "MSG_ID_LOG_COREDUMP_COMPLETE: resCode:  " + this.resCode);
    }

    public MsgLogCoredumpComplete() {
        super((byte) 51);
    }
}

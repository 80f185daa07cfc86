/*
 * The received form reads one result-code byte and logs it. The no-argument form builds message id
 * 51 and adds no extra payload of its own.
 */
package app.message;

import logutil.LogUtil;

public final class CoredumpComplete extends BaseMessage {
    public CoredumpComplete(byte[] bytes) {
        super(bytes);
        int i = (int) getBuffer().get();
        LogUtil.logValue("MSG_ID_LOG_COREDUMP_COMPLETE: resCode:  ", i, "Pearl_MsgLogCoredumpComplete");
    }

    public CoredumpComplete() {
        super((byte) 51);
    }
}

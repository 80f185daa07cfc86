/*
 * Decodes an update-status reply whose first byte picks which field the next byte fills. The
 * no-argument form sends a fixed one-byte payload of 1 as message id -66.
 */
package app.message;

import java.nio.ByteBuffer;
import logutil.LogUtil;

public final class FotaUpdateStatus extends BaseMessage {
    public int updateId;
    public int zeroValue;
    public int oneValue;
    public int trailer;

    public FotaUpdateStatus(byte[] bytes) {
        super(bytes);
        ByteBuffer byteBuffer = getBuffer();
        updateId = byteBuffer.get();
        switch (updateId) {
            case 0:
                zeroValue = byteBuffer.get();
                break;
            case 1:
                oneValue = byteBuffer.get();
                break;
            // Unknown ids consume no value byte, so trailer is the byte right after the id. For
            // example, [1, 5, 9] gives oneValue 5 and trailer 9, while [2, 5] gives trailer 5.
            default:
                LogUtil.logValue("UpdateId is : ", updateId, "Pearl_MsgWFotaUpdated");
        }
        trailer = byteBuffer.get();
    }

    public FotaUpdateStatus() {
        super((byte) -66, true);
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{1};
    }
}

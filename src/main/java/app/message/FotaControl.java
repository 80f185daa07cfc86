/*
 * Encodes and decodes a control message, id -68 when sent, made of a control id byte followed by a
 * short for ids 0 and 1 only. Id 0 fills value, capped at 650, and id 1 fills altValue. Any other
 * id is logged and carries nothing more. Both constructors apply the same rules, and
 * getExtraPayload writes the field that matches the id.
 */
package app.message;

import app.consent.ByteArrayWriter;
import java.nio.ByteBuffer;
import logutil.LogUtil;

public final class FotaControl extends BaseMessage {
    public final int controlId;
    public int value;
    public int altValue;

    public FotaControl(byte[] bytes) {
        super(bytes);
        ByteBuffer buffer = getBuffer();
        controlId = (int) buffer.get();
        switch (controlId) {
            case 0:
                // The short is signed, so only the upper bound is enforced: -5 stays -5, while 700
                // becomes 650.
                short statusValue = buffer.getShort();
                value = statusValue;
                // The value is capped at 650
                if (statusValue > 650) {
                    value = 650;
                }
                break;
            case 1:
                altValue = (int) buffer.getShort();
                break;
            default:
                LogUtil.logValue("ControlID is : ", controlId, "Pearl_MsgWFotaControl");
        }
    }

    public FotaControl(int id, int data) {
        super((byte) -68, true);
        controlId = id;
        switch (controlId) {
            // Sending id 0 with data 900 stores 650, and 650 is what the payload later writes.
            case 0:
                value = data;
                if (data > 650) {
                    value = 650;
                    break;
                }
                break;
            case 1:
                altValue = data;
                break;
            default:
                LogUtil.logValue("ControlID is : ", controlId, "Pearl_MsgWFotaControl");
        }
    }

    @Override
    public final byte[] getExtraPayload() {
        ByteArrayWriter writer = new ByteArrayWriter(0);
        writer.putByte((byte) controlId);
        switch (controlId) {
            case 0:
                writer.putShort((short) value);
                break;
            case 1:
                writer.putShort((short) altValue);
                break;
            // An unknown id yields a payload of just the narrowed id byte.
            default:
                LogUtil.logValue("ControlID is : ", controlId, "Pearl_MsgWFotaControl");
        }
        return writer.toByteArray();
    }
}

package app.message;

import java.nio.charset.StandardCharsets;

/**
 * DEBUG_SKU (34): sent empty to ask for the earbuds' SKUs; the answer carries the left and the
 * right SKU, then the left and the right serial number, each ending with a 0 byte (a serial
 * number the answer leaves out is null).
 */
public final class SkuInfoMessage extends BaseMessage {
    public String skuLeft;
    public String skuRight;
    public String leftSerialNumber;
    public String rightSerialNumber;

    public SkuInfoMessage() {
        super((byte) 34);
    }

    public SkuInfoMessage(byte[] frame) {
        super(frame);
        String[] parts = new String(getPayload(), StandardCharsets.US_ASCII).split("\0", -1);
        skuLeft = parts[0];
        skuRight = parts.length > 1 ? parts[1] : "";
        leftSerialNumber = parts.length > 3 ? parts[2] : null;
        rightSerialNumber = parts.length > 4 ? parts[3] : null;
    }
}

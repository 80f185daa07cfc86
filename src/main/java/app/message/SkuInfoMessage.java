package app.message;

import java.nio.charset.StandardCharsets;

/**
 * DEBUG_SKU (34): sent empty to ask for the earbuds' SKUs; the answer carries the left and the
 * right SKU, each ending with a 0 byte.
 */
public final class SkuInfoMessage extends BaseMessage {
    public String skuLeft;
    public String skuRight;

    public SkuInfoMessage() {
        super((byte) 34);
    }

    public SkuInfoMessage(byte[] frame) {
        super(frame);
        byte[] payload = getPayload();
        int end = 0;
        while (end < payload.length && payload[end] != 0) {
            end++;
        }
        skuLeft = new String(payload, 0, end, StandardCharsets.US_ASCII);
        int start = Math.min(end + 1, payload.length);
        end = start;
        while (end < payload.length && payload[end] != 0) {
            end++;
        }
        skuRight = new String(payload, start, end - start, StandardCharsets.US_ASCII);
    }
}

/*
 * Models the usage report message. The receiving constructor parses a count followed by fixed-size
 * key/value entries into usageMap and sets status to 0, or to 1 on a length mismatch. The sending
 * constructor carries only a status byte, which getExtraPayload returns as the whole payload.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.listeners.AppHelper;
import logging.AppLog;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class UsageReportMessage extends BaseMessage {
    public final byte status;
    public final HashMap usageMap = new HashMap();

    public UsageReportMessage(byte[] bytes) {
        super(bytes);
        this.usageMap.clear();
        ByteBuffer buffer = getBuffer();
        // The count is read as unsigned, 0 to 255.
        int count = buffer.get() & 255;
        // Each entry is a 5-byte key followed by a 4-byte value
        if (buffer.remaining() != count * 9) {
            this.status = 1;
            Log.e("Pearl_MsgUsageReport", "MsgUsageReport : Buffer length error !!!");
            if (Application.isDebuggable) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable("MsgUsageReport : Buffer length error !!!", 0));
            }
            return;
        }
        byte[] keyBytes = new byte[5];
        for (int entry = 0; entry < count; entry++) {
            // All five key bytes are consumed even when the key ends early, which keeps the next
            // value and entry aligned.
            for (int i = 0; i < 5; i++) {
                keyBytes[i] = buffer.get();
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                // Characters are taken up to the first zero byte, so an all-zero key becomes "".
                char c = (char) keyBytes[i];
                if (c == 0) {
                    break;
                }
                sb.append(c);
            }
            String key = sb.toString();
            AppHelper.checkNotNullParam(key, "toString(...)");
            // Masking treats the value as unsigned 32-bit, so 0xFFFFFFFF becomes 4294967295 rather
            // than -1. A duplicate key replaces the earlier value.
            long value = ((long) buffer.getInt()) & 4294967295L;
            AppLog.logInfo("Pearl_MsgUsageReport", "key = " + key + ", value = " + value);
            this.usageMap.put(key, Long.valueOf(value));
        }
        this.status = 0;
    }

    public UsageReportMessage(byte status) {
        // The sending side carries only the given status byte.
        super((byte) 64, true);
        this.status = status;
    }

    @Override
    public final byte[] getExtraPayload() {
        return new byte[]{this.status};
    }
}

/*
 * Decodes a version payload carrying both earbuds' hardware bytes, 20-byte software version
 * strings and touch bytes. It then records the primary earbud's version as the update path on the
 * shared device info. Any decoding error is caught and logged, leaving later fields at their
 * defaults.
 */
package app.message;

import android.util.Log;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;

import logging.AppLog;
import app.device.DeviceInfo;

public final class LongVersionInfo extends BaseMessage {
    public static final int DEFAULT_VALUE = 0;
    public int hwVersionLeft;
    public int hwVersionRight;
    public String swVersionLeft;
    public String swVersionRight;
    /** The primary earbud's sw version, the one the update path is built from; null when neither is primary. */
    public String primaryVersion;

    static {
        new HearableAction(5, 0);
    }

    public LongVersionInfo(byte[] bArr) {
        super(bArr);
        try {
            ByteBuffer buffer = getBuffer();
            // Masking with 255 reads each hardware byte as unsigned, so 0xFF becomes 255 rather
            // than -1.
            this.hwVersionLeft = buffer.get() & 255;
            this.hwVersionRight = buffer.get() & 255;
            int i = 0;
            // Reads two hardware bytes, 20 bytes of left version, 20 of right, then two touch
            // bytes, 44 bytes in all. A shorter buffer throws into the catch, and any fields not
            // yet set stay null or 0.
            byte[] versionBytes = new byte[20];
            for (int j = 0; j < 20; j++) {
                versionBytes[j] = buffer.get();
            }
            this.swVersionLeft = HearableAction.bytesToString(versionBytes);
            // The same array is refilled for the right version; the left string has already been
            // built from it.
            while (i < 20) {
                versionBytes[i] = buffer.get();
                i++;
            }
            this.swVersionRight = HearableAction.bytesToString(versionBytes);
            // The touch values are only logged.
            int tspVersionLeft = buffer.get() & 255;
            int tspVersionRight = buffer.get() & 255;
            // Primary 1 means left and 0 means right. For any other value neither branch runs and
            // both primaryVersion and the update path stay unchanged. The path repeats the version
            // with slashes, so 1.0 becomes 1.0/1.0/.
            if (Application.coreService.deviceStatus.primaryEarbud == 1) {
                AppLog.log("Pearl_MsgVersionInfoLong", "primaryEarbuds is LEFT");
                DeviceInfo deviceInfo = Application.coreService.sppInfo;
                StringBuilder sb = new StringBuilder();
                String leftVersion = this.swVersionLeft;
                this.primaryVersion = leftVersion;
                sb.append(leftVersion);
                sb.append("/");
                sb.append(leftVersion);
                sb.append("/");
                deviceInfo.fotaVersion = sb.toString();
            }
            if (Application.coreService.deviceStatus.primaryEarbud == 0) {
                AppLog.log("Pearl_MsgVersionInfoLong", "primaryEarbuds is RIGHT");
                DeviceInfo rightInfo = Application.coreService.sppInfo;
                StringBuilder rightPath = new StringBuilder();
                String rightVersion = this.swVersionRight;
                this.primaryVersion = rightVersion;
                rightPath.append(rightVersion);
                rightPath.append("/");
                rightPath.append(rightVersion);
                rightPath.append("/");
                rightInfo.fotaVersion = rightPath.toString();
            }
            AppLog.log("Pearl_MsgVersionInfoLong", "hwVersionL = " + this.hwVersionLeft + ", hwVersionR = " + this.hwVersionRight + ", swVersionL = " + this.swVersionLeft + ", swVersionR = " + this.swVersionRight + ", tspVersionL = " + tspVersionLeft + ", tspVersionR = " + tspVersionRight);
        } catch (Throwable e) {
            Log.e("Pearl_MsgVersionInfoLong", "Exception : " + e.getMessage());
        }
    }
}

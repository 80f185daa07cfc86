/*
 * Decodes a cradle information reply made of two fixed-width, zero-padded fields: 9 bytes of
 * software version, then 11 bytes of serial number, read in that order from the payload buffer. A
 * field whose bytes are all zero becomes null. Both values are logged, with the middle of the
 * serial masked unless the build is debuggable. They are then stored in the public fields.
 */
package app.message;

import android.util.Log;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;

import logging.AppLog;

public final class CradleSerialNumberMessage extends BaseMessage {

    public String swVersion;
    public String serialNumber;

    public CradleSerialNumberMessage(byte[] payload) {
        super(payload);
        // These defaults last only until the end of the constructor, where the parsed values
        // replace them, even when those values are null.
        this.serialNumber = "None";
        this.swVersion = "None";
        ByteBuffer buffer = this.getBuffer();

        byte[] bArr = new byte[9];
        // Set once any byte is nonzero, so an all-zero field yields null instead of a string of
        // NUL characters.
        boolean bool = false;
        for (int i3 = 0; i3 < 9; i3++) {
            bArr[i3] = buffer.get();
            if (bArr[i3] != 0) {
                bool = true;
            }
        }
        String str = null;
        if (bool) {
            // Uses the platform default charset, and any trailing zero padding stays inside the
            // string.
            str = new String(bArr);
        }
        byte[] bArr2 = new byte[11];
        boolean bool2 = false;
        for (int i6 = 0; i6 < 11; i6++) {
            bArr2[i6] = buffer.get();
            if (bArr2[i6] != 0) {
                bool2 = true;
            }
        }
        String str2 = null;
        if (bool2) {
            str2 = new String(bArr2);
        }
        if (Application.isDebuggable) {
            AppLog.log("Pearl_MsgCradleSerialNumber",
                    "spp_cradle_serial_res - serialNumber : " + str2 + ", swVersion : " + str);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("spp_cradle_serial_res - serialNumber : ");
            String str4;
            // mask the middle of the serial number
            try {
                // Keeps the first and last three characters; an 11-character serial, for example,
                // becomes 3 characters, *****, and 3 characters.
                if (str2.length() > 6) {
                    str4 = str2.replace(str2.substring(3, str2.length() - 3), "*****");
                } else {
                    str4 = str2;
                }
            } catch (Exception e2) {
                Log.e("Pearl_MsgCradleSerialNumber", "hideSerialNumber Exception : " + e2.getMessage());
                str4 = "";
            }
            sb.append(str4);
            sb.append(", swVersion : ");
            sb.append(str);
            AppLog.log("Pearl_MsgCradleSerialNumber", sb.toString());
        }
        this.swVersion = str;
        this.serialNumber = str2;
    }
}

/*
 * Parses the earbuds' software-version answer, decoding the bytes between header and trailer as
 * UTF-8 into version.
 */
package app.message;

import logging.AppLog;

public final class FotaSwVersionMessage extends BaseMessage {
    public final String version;

    public FotaSwVersionMessage(byte[] bytes) {
        super(bytes);
        // Skips the 4-byte header and the 3 trailing bytes
        byte[] versionBytes = new byte[(((bytes.length - 4) - 2) - 1)];
        // A 12-byte frame yields the 5 bytes at indexes 4 to 8.
        System.arraycopy(bytes, 4, versionBytes, 0, versionBytes.length);
        String text = new String(versionBytes, kotlin.text.Charsets.UTF_8);
        version = text;
        AppLog.log("Pearl_MsgFotaDeviceInfoSwVersion", "version : ".concat(text));
    }
}

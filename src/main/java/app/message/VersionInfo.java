/*
 * Decodes a 10-byte payload into hardware revisions, software version strings and touch firmware
 * values for the left and right earbuds. Each software string is built from a flag byte, a
 * software byte split into nibble letters, and a build byte. The primary earbud's string and its
 * debug bit go to the shared device info through setDmPath, and a multi-line summary is kept for
 * logging and for getTouchFwVersion. No exception is caught, so a short payload makes the
 * constructor throw.
 */
package app.message;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.core.CommonHelpers;
import logging.AppLog;
import kotlin.text.StringsKt;
import app.device.DeviceInfo;
import text.StringUtils;

public final class VersionInfo extends BaseMessage {
    public static final String[] HIGH_LETTERS =
            {"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public static final String[] LOW_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L"};
    public static final String[] ALPHA_LETTERS = {"G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public final String leftVersion;
    public final String rightVersion;
    public final String versionInfo;

    public VersionInfo(byte[] bArr) {
        super(bArr);
        ByteBuffer buffer = getBuffer();
        byte leftHw = buffer.get();
        // Each hardware byte splits into two nibbles printed in hex, so 0x21 becomes rev2.1 and
        // 0xAB becomes revA.B.
        String leftHwMajor = String.format("%X", Arrays.copyOf(new Object[] {Integer.valueOf((leftHw & 240) >> 4)}, 1));
        String leftHwMinor = String.format("%X", Arrays.copyOf(new Object[] {Integer.valueOf(leftHw & 15)}, 1));
        String leftHwVersion = "rev" + leftHwMajor + "." + leftHwMinor;
        byte rightHw = buffer.get();
        String rightHwMajor = String.format("%X", Arrays.copyOf(new Object[] {Integer.valueOf((rightHw & 240) >> 4)}, 1));
        String rightHwMinor = String.format("%X", Arrays.copyOf(new Object[] {Integer.valueOf(rightHw & 15)}, 1));
        String rightHwVersion = "rev" + rightHwMajor + "." + rightHwMinor;

        StringBuilder sb = new StringBuilder();
        byte leftFlags = buffer.get();
        sb.append("R400NXX");
        // E when bit 0 is clear or bit 5 is set, otherwise U. For example, 0x01 gives U and 0x21
        // gives E.
        sb.append((leftFlags & 1) == 0 || (leftFlags & 32) == 32 ? "E" : "U");
        sb.append("0A");
        AppLog.log("Pearl_MsgVersionInfo", "DEBUG = ENG : USER = " + (leftFlags & 1));
        AppLog.log("Pearl_MsgVersionInfo", "DEBUG = BASE : DM : ETC = " + ((leftFlags & 16) >> 4));
        byte leftSw = buffer.get();
        // Read signed. Values 0 to 15 print as one hex digit and 16 to 35 map to G through Z.
        // Negative bytes take the hex branch, where %X on a Byte prints its unsigned form, such as
        // 80.
        int leftBuild = buffer.get();
        String leftBuildText;
        if (leftBuild <= 15) {
            leftBuildText = String.format("%X", Arrays.copyOf(new Object[] {Byte.valueOf((byte) leftBuild)}, 1));
        } else {
            leftBuildText = ALPHA_LETTERS[leftBuild - 16];
        }
        // With flags 0x01, software byte 0x23 and build 5, the string ends in U0AQD5: high nibble
        // 2 picks Q and low nibble 3 picks D.
        sb.append(encodeVersionNibble(leftSw, true));
        sb.append(encodeVersionNibble(leftSw, false));
        sb.append(leftBuildText);
        this.leftVersion = sb.toString();
        // Primary 1 means left and 0 means right; any other value writes no update path.
        if (Application.coreService.deviceStatus.primaryEarbud == 1) {
            AppLog.log("Pearl_MsgVersionInfo", "primaryEarbuds is LEFT");
            setDmPath(leftFlags, sb);
        }

        StringBuilder rightBuilder = new StringBuilder();
        byte rightFlags = buffer.get();
        rightBuilder.append("R400NXX");
        rightBuilder.append((rightFlags & 1) == 0 || (rightFlags & 32) == 32 ? "E" : "U");
        rightBuilder.append("0A");
        AppLog.log("Pearl_MsgVersionInfo", "DEBUG = ENG : USER = " + (rightFlags & 1));
        AppLog.log("Pearl_MsgVersionInfo", "DEBUG = BASE : DM : ETC = " + ((rightFlags & 16) >> 4));
        byte rightSw = buffer.get();
        int rightBuild = buffer.get();
        String rightBuildText;
        if (rightBuild <= 15) {
            rightBuildText = String.format("%X", Arrays.copyOf(new Object[] {Byte.valueOf((byte) rightBuild)}, 1));
        } else {
            rightBuildText = ALPHA_LETTERS[rightBuild - 16];
        }
        rightBuilder.append(encodeVersionNibble(rightSw, true));
        rightBuilder.append(encodeVersionNibble(rightSw, false));
        rightBuilder.append(rightBuildText);
        this.rightVersion = rightBuilder.toString();
        if (Application.coreService.deviceStatus.primaryEarbud == 0) {
            AppLog.log("Pearl_MsgVersionInfo", "primaryEarbuds is RIGHT");
            setDmPath(rightFlags, rightBuilder);
        }

        // Touch bytes are printed in lowercase hex and appear only in the summary.
        String leftTouch = String.format("%x", Arrays.copyOf(new Object[] {Byte.valueOf(buffer.get())}, 1));
        String rightTouch = String.format("%x", Arrays.copyOf(new Object[] {Byte.valueOf(buffer.get())}, 1));
        StringBuilder summary =
                CommonHelpers.concatFive("\n            LEFT [HW version] :", leftHwVersion, "\n            RIGHT [HW version] :", rightHwVersion, "\n            LEFT [SW version] :");
        StringUtils.appendAll(summary, this.leftVersion, "\n            RIGHT [SW version] :", this.rightVersion, "\n            LEFT [TOUCH FW version] :");
        // trimIndent strips the common leading spaces so each summary line starts flush left.
        this.versionInfo = StringsKt.trimIndent(summary.append(leftTouch).append("\n            RIGHT [TOUCH FW version] :").append(rightTouch).append("\n            ").toString());
        AppLog.log("Pearl_MsgVersionInfo", this.versionInfo);
    }

    /**
     * Bit 4 of the flags becomes dmFlag. When it is set, .DM follows the first copy, so version V
     * yields V.DM/V/ instead of V/V/.
     */
    public static void setDmPath(byte b, StringBuilder sb) {
        DeviceInfo deviceInfo = Application.coreService.sppInfo;
        int i = ((byte) 1) & ((byte) ((b & 16) >> 4)); // Cast to byte before &, then mask to get the least significant bit.
        deviceInfo.dmFlag = i;
        if (i == 0) {
            deviceInfo.fotaVersion = ((Object) sb) + "/" + ((Object) sb) + "/";
        } else {
            deviceInfo.fotaVersion = ((Object) sb) + ".DM/" + ((Object) sb) + "/";
        }
    }

    /**
     * Maps one nibble of the software byte to a letter: the high nibble indexes O to Z and the low
     * nibble indexes A to L.
     */
    public final String encodeVersionNibble(byte b, boolean high) {
        // Nibble values of 12 and above fall back to the first letter
        if (high) {
            int index = (b & 240) >> 4;
            String[] letters = HIGH_LETTERS;
            return index >= 12 ? letters[0] : letters[index];
        }
        int index = b & 15;
        String[] letters = LOW_LETTERS;
        return index >= 12 ? letters[0] : letters[index];
    }

    /**
     * Returns the whole summary, including the hardware and software lines, not only the touch
     * values.
     */
    public final String getTouchFwVersion() {
        return this.versionInfo;
    }
}

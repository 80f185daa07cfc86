/*
 * Writes log lines through Log under a shared prefix followed by the caller's tag, as "function -
 * text". d, i, e and v mask Bluetooth addresses in the text unless the build is an eng build,
 * while enter logs a fixed entry marker with no masking.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.log;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braladex.android.util.Log;

public class SDLog {

    private static final String LOG_TAG = "[SelfDiagnostics_Buds]";

    /**
     * Matches four two-hex-digit groups in a row, each ending in ':', '_' or '-'. For example,
     * "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", so the last two octets stay readable.
     */
    public static final Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}");

    /**
     * Masking is skipped only when Build.TYPE is exactly "eng"; every other build type is masked.
     */
    public static boolean isEngBinary() {
        return Build.TYPE.equals("eng");
    }

    // Hides the leading part of Bluetooth addresses in log text
    public static String maskBtAddress(String str) {
        Matcher matcher = btAddressPattern.matcher(str);
        String resultStr = matcher.replaceAll("##:##:##:##:");
        return resultStr;
    }

    public static void enter(String tag, String function) {
        Log.i(LOG_TAG + ":: " + tag, function + " - >>> Enter <<<");
    }

    /**
     * Writes through Log.i, so its output has the same level as i.
     */
    public static void d(String tag, String function, String contents) {
        String log = contents;
        if (!isEngBinary()) {
            log = maskBtAddress(log);
        }
        Log.i(LOG_TAG + ":: " + tag, function + " - " + log);
    }

    public static void i(String tag, String function, String contents) {
        String log = contents;
        if (!isEngBinary()) {
            log = maskBtAddress(log);
        }
        Log.i(LOG_TAG + ":: " + tag, function + " - " + log);
    }

    public static void e(String tag, String function, String contents) {
        String log = contents;
        if (!isEngBinary()) {
            log = maskBtAddress(log);
        }
        Log.e(LOG_TAG + ":: " + tag, function + " - " + log);
    }

    public static void v(String tag, String function, String contents) {
        String log = contents;
        if (!isEngBinary()) {
            log = maskBtAddress(log);
        }
        Log.v(LOG_TAG + ":: " + tag, function + " - " + log);
    }
}

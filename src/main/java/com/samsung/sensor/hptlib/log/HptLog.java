/*
 * Thin static logging wrappers: each one prepends the shared prefix and forwards to Android Log
 * only when the shared curLogLevel meets its threshold.
 */
package com.samsung.sensor.hptlib.log;

import android.util.Log;

public class HptLog {
    public static int curLogLevel = Log.INFO;
    public static String model;
    public static String logPrefix = "(2.0.01)";
    public static void e(String TAG, String log) {
        if(HptLog.curLogLevel >= 0) {
                Log.e(TAG, HptLog.logPrefix + log);
        }
    }
    public static void i(String TAG, String log) {
        if(HptLog.curLogLevel >= 2) {
            Log.i(TAG, HptLog.logPrefix + log);
        }
    }
}

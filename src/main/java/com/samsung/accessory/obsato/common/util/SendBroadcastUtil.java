/*
 * Sends broadcasts restricted to the app's own package and logs each one by its action. Any
 * Throwable while sending is caught and logged, so callers never see an exception; toString gives
 * the action, or the whole intent when there is none.
 */
package com.samsung.accessory.obsato.common.util;

import android.content.Context;
import android.content.Intent;

import braladex.android.util.Log;

public class SendBroadcastUtil {
    public static void sendBroadcastInternal(Context context, String action) {
        sendBroadcastInternal(context, new Intent(action));
    }
    public static void sendBroadcastInternal(Context context, Intent intent) {
        try {
            // Changes the caller's intent so that only receivers in that package get it.
            intent.setPackage("com.samsung.accessory.pearlmgr");
            context.sendBroadcast(intent);
            Log.i("Pearl_" + "SendBroadcastUtil", "sendBroadcastInternal() : " + toString(intent));
        } catch (Throwable e) {
            Log.e("Pearl_" + "SendBroadcastUtil", "sendBroadcastInternal() : Exception : " + e.getMessage());
        }
    }

    public static String toString(Intent intent) {
        try {
            return (intent.getAction() != null)? intent.getAction() : intent.toString();
        } catch (Throwable e) {
            // Reached, for example, when the intent is null and the action lookup throws.
            return "null";
        }
    }
}
